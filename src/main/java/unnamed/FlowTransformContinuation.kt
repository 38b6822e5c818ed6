/*
 * One transform-then-emit step of a flow: invoke makes a fresh continuation holding the collector
 * and input, runs transform on the input, and emits the result to the collector. label tracks the
 * two suspension points, 1 after transform and 2 after emit, and savedCollector carries the
 * collector across the first one because the collector field is cleared before suspending.
 */
package unnamed

class FlowTransformContinuation(
    val transform: SuspendFunction2,
    completion: Continuation2?
) : SuspendLambda(3, completion), CoroutineFunction3 {

    var savedCollector: FlowCollector? = null
    var label: Byte = 0
    var collector: FlowCollector? = null
    var value: Any? = null

    override fun invoke(receiver: Any?, input: Any?, completion: Any?): Any? {
        val target = receiver as FlowCollector?
        val continuation = completion as Continuation2?
        val next = FlowTransformContinuation(transform, continuation)
        next.collector = target
        next.value = input
        return next.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var current = collector
        val input = value
        val state = label.toInt()
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var output = result
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    Preconditions.throwOnFailure(result)
                    return Unit
                }
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume at label 1, result is the transform's output and the collector comes back
            // from savedCollector.
            current = savedCollector
            Preconditions.throwOnFailure(result)
        } else {
            Preconditions.throwOnFailure(result)
            collector = null
            value = null
            savedCollector = current
            label = 1
            output = transform.invoke(input, this)
            if (output === suspended) return suspended
        }
        collector = null
        value = null
        savedCollector = null
        label = 2
        // After emit resumes, label 2 only rethrows a failure and returns Unit.
        if (current!!.emit(output, this) === suspended) return suspended
        return Unit
    }
}
