/*
 * Gets a count from an EmissionSource, stores it in an IntCounter, runs a ScopeBlock in the given
 * ClosableScope, and can post an EmissionEvent. invokeSuspend resumes at label: step 0 awaits the
 * count task, step 1 resumes with its result, and step 2 resumes after the scope block. create
 * copies the constructor values into a fresh job and keeps the scope argument in scopeArg.
 */
package unnamed

class ScopedEmissionJob(
    @JvmField val emission: IntCounter,
    @JvmField val value: EmissionSource,
    @JvmField val flag: Any?,
    @JvmField val target: Boolean,
    cont: ContinuationHandle?,
) : SuspendLambdaBase(2, cont), TwoArgFunction {
    @JvmField var spilledCounter: IntCounter? = null
    @JvmField var label: Byte = 0
    /**
     * The ClosableScope passed to create; it is cleared once the count has been stored.
     */
    @JvmField var scopeArg: Any? = null

    override fun create(value: Any?, completion: ContinuationHandle?): Any {
        val flag = this.flag
        val target = this.target
        val zm = ScopedEmissionJob(emission, this.value, flag, target, completion)
        zm.scopeArg = value
        return zm
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ClosableScope?, p2 as ContinuationHandle?) as ScopedEmissionJob).invokeSuspend(UnitValue.instance)

    override fun invokeSuspend(result: Any?): Any? {
        val step = this.label.toInt()
        val unit = UnitValue.instance
        val flag = this.flag
        val value = this.value
        val emission = this.emission
        val ci = SuspendMarker.COROUTINE_SUSPENDED
        var outcome = result

        emitted@ do {
            val counter: IntCounter?
            val scope: ClosableScope?
            if (step != 0) {
                if (step != 1) {
                    if (step == 2) {
                        RuntimeHelpers.throwOnFailure(outcome)
                        break@emitted
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                counter = this.spilledCounter
                scope = this.scopeArg as ClosableScope?
                RuntimeHelpers.throwOnFailure(outcome)
            } else {
                RuntimeHelpers.throwOnFailure(outcome)
                scope = this.scopeArg as ClosableScope?
                val countTask = value.countTask()
                this.scopeArg = scope
                this.spilledCounter = emission
                this.label = 1
                // The scope and counter are saved before awaiting so that step 1 can restore them.
                val awaited = countTask.await(this)
                if (awaited === ci) {
                    return ci
                }
                outcome = awaited
                counter = emission
            }
            // The awaited result must be a Number, and its Int value becomes the count; for
            // example, 12L becomes 12.
            counter!!.count = (outcome as Number).toInt()
            this.scopeArg = null
            this.spilledCounter = null
            this.label = 2
            // A closed scope stops the job with an illegal-state error before the block runs.
            if (scope!!.closed.get()) {
                Errors.illegalState("This scope has already been closed.")
                return null
            }
            val launched = CoroutineHelpers.runIn(scope.context, ScopeBlock(scope, flag, null), this)
            if ((if (launched !== ci) unit else launched) === ci) {
                return ci
            }
        } while (false)

        // When target is true, the event carries flag's hash code (0 for a null flag), the stored
        // count and the flag itself.
        if (target) {
            value.events.post(EmissionEvent(if (flag != null) flag.hashCode() else 0, emission.count, flag))
        }
        return unit
    }
}
