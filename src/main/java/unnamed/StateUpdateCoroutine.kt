/*
 * Runs the classification step for a TextSelectionState and then marks it done. It first awaits
 * owner.prepare, then reads the current selection. If both a selection and a classification
 * handler exist, it runs a TextLayoutCoroutine for the text and range on the runner's context.
 * classificationDone is set on every path that ends without failure, including a resume after the
 * classification.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateUpdateCoroutine(
        @JvmField val owner: TextSelectionState,
        completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    @JvmField
    var label: Byte = 0

    override fun create(completion: Continuation<Any?>): Continuation<Unit> {
        return StateUpdateCoroutine(owner, completion)
    }

    /**
     * Each call creates a fresh instance and starts it.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<Any?>) as StateUpdateCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val unit: Any? = Unit
        val owner = this.owner
        // Label 2 is a resume after classification and label 1 a resume after prepare; any other
        // label is rejected.
        if (state.toInt() != 0) {
            if (state.toInt() != 1) {
                if (state.toInt() == 2) {
                    throwOnFailure(result)
                    owner.classificationDone = true
                    return unit
                }
                throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            label = 1
            if (owner.prepare(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val selection = owner.selection()
        if (selection != null) {
            val text = selection.first as String
            val range = (selection.second as TextRange).packedValue
            val handler = owner.classificationHandler
            if (handler != null) {
                // Label is set to 2 before the context switch so that a resume lands in the branch
                // that marks completion.
                label = 2
                val runner = handler as ClassificationRunner
                val outcome: Any?
                if (text.length == 0 || TextRange.isCollapsed(range)) {
                    outcome = unit
                } else {
                    val task = TextLayoutCoroutine(range, null, runner, text)
                    outcome = withContext(runner.context, ContextBlock(runner, task, null, 4), this)
                }
                if ((if (outcome !== COROUTINE_SUSPENDED) unit else outcome) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        owner.classificationDone = true
        return unit
    }
}
