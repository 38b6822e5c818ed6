/*
 * Walks a list of items as a resumable suspending call and reports the outcome through a
 * ResultListener. loadItems keeps its step, index, count and current item in a LoadContinuation.
 * At step 1, a non-null result is combined with the request's transform, config and metadata into
 * the loaded holder; a null result waits for a turn and resumes at the next index. Every exit,
 * normal or failing, clears loading and passes the loaded value and the context's active flag to
 * the callback. getValue exposes the loaded holder's value.
 */
package unnamed

class ItemBatchLoader(
    @JvmField val items: List<*>,
    initial: Any?,
    @JvmField val state: RequestContext,
    checker: PermissionChecker,
    @JvmField val callback: ResultListener,
    wrapper: ContextWrapper2,
) : ReadableValue {
    /**
     * Starts as initial and is replaced by each combined result. getValue and every report read
     * it.
     */
    @JvmField val loaded: MutableHolder = RuntimeHelpers.newMutableState(initial)
    /**
     * Stays true until loadItems reports, which happens on every exit.
     */
    @JvmField var loading: Boolean = true

    /**
     * Resumes from frame.label. Step 0 starts at index 0, step 1 handles the result for the saved
     * item, and step 2 resumes after a turn and moves to the next index.
     */
    fun loadItems(
        context: Continuation2
    ): Any? {
        // Reuses the frame of a resumed call, otherwise starts a new one
        val frame = if (context is LoadContinuation && (context.label and Int.MIN_VALUE) != 0) {
            // The high bit marks a resumed frame; it is cleared before the frame is reused.
            context.label = context.label - Int.MIN_VALUE
            context
        } else {
            LoadContinuation(this, context)
        }
        val result = frame.result
        val step = frame.label
        val unit = UnitValue.instance
        val callback = this.callback
        val loaded = this.loaded
        var failure: Throwable
        failed@ do {
            var count: Int
            var items: List<*>
            var index: Int
            if (step != 0) {
                var resumedIndex: Int
                advanced@ do {
                    if (step == 1) {
                        count = frame.count
                        resumedIndex = frame.index
                        val item = frame.currentItem
                        items = frame.spilledItems as List<*>
                        completed@ do {
                            val next: Any?
                            try {
                                RuntimeHelpers.throwOnFailure(result)
                                // A non-null result is combined with the saved item and stored,
                                // and loading then finishes. A null result saves the position and
                                // awaits a turn, resuming at step 2.
                                if (result != null) {
                                    val request = this.state
                                    loaded.setValue(
                                        ResultFactory.combine(request.transform, result, item, request.config, request.metadata)
                                    )
                                    break@completed
                                }
                                frame.spilledItems = items
                                frame.currentItem = null
                                frame.index = resumedIndex
                                frame.count = count
                                frame.label = 2
                                next = FrameHelpers.awaitTurn(frame)
                            } catch (e: Throwable) {
                                failure = e
                                break@failed
                            }
                            val suspended = SuspendMarker.COROUTINE_SUSPENDED
                            if (next === suspended) {
                                return suspended
                            }
                            break@advanced
                        } while (false)
                        val active = ContextChecks.isActive(frame.getContext())
                        this.loading = false
                        val loadResult = LoadResult(loaded.getValue(), active)
                        callback.invoke(loadResult)
                        return unit
                    }
                    if (step != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    count = frame.count
                    resumedIndex = frame.index
                    items = frame.spilledItems as List<*>
                    try {
                        RuntimeHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                        break@failed
                    }
                } while (false)
                // Step 2 continues with the item after the one saved in the frame.
                index = resumedIndex + 1
            } else {
                RuntimeHelpers.throwOnFailure(result)
                try {
                    items = this.items
                    count = items.size
                    index = 0
                } catch (e: Throwable) {
                    failure = e
                    break@failed
                }
            }
            try {
                while (index < count) {
                    (items[index] as LoadableItem as SourceItem).javaClass
                    index++
                }
            } catch (e: Throwable) {
                failure = e
                break@failed
            }
            // On a normal finish, reports the loaded value together with whether the context is
            // still active.
            val active = ContextChecks.isActive(frame.getContext())
            this.loading = false
            val loadResult = LoadResult(loaded.getValue(), active)
            callback.invoke(loadResult)
            return unit
        } while (false)
        // The current value is reported even when loading failed
        val active = ContextChecks.isActive(frame.getContext())
        this.loading = false
        callback.invoke(LoadResult(loaded.getValue(), active))
        // The failure is rethrown after the report, so the callback and the caller both see the
        // outcome.
        throw failure
    }

    override fun getValue(): Any? = loaded.getValue()
}
