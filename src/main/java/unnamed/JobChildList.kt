package unnamed

/*
 * A job's children as LinkedEventDispatcher walks them: the job's state holds one child alone, or a
 * circular list of child nodes whose head is a node too.
 */

typealias Job = kotlinx.coroutines.Job

/** A node of a child list; the last node leads back to the head. */
open class JsonIterator {
    private var next: JsonIterator = this

    fun next(): Any = next

    fun nextNode(): JsonIterator = next

    fun addLast(node: JsonIterator) {
        var last = this
        while (last.next !== this) {
            last = last.next
        }
        node.next = this
        last.next = node
    }
}

/** The node of one child job. */
class SuspendFunctionEvent(@JvmField val child: Job) : JsonIterator()

/** The state of a job that may have several children: their list. */
class LockMarker(private val list: JsonIterator?) {
    fun list(): JsonIterator? = list
}

/** The job's state: its only child's node, the list of its children while it is active, or null once it is done. */
fun Job.state(): Any? {
    val children = children.toList()
    if (children.size == 1) {
        return SuspendFunctionEvent(children[0])
    }
    if (!isActive && children.isEmpty()) {
        return null
    }
    val head = JsonIterator()
    children.forEach { head.addLast(SuspendFunctionEvent(it)) }
    return LockMarker(head)
}
