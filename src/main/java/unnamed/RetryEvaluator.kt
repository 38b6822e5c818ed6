/*
 * Turns a repository call into a result paired with a code, as a suspend lambda that takes a
 * Boolean flag. Mode 0 calls repository.load, wraps any failure in a LoadFailure and returns an
 * OkPair. Any other mode runs a RunnerBlock through the repository's TaskRunner and returns a
 * HashedResult. In both modes a set flag makes the code come from repository.codeProvider,
 * otherwise retries is used. The state, success and cached fields let invokeSuspend continue after
 * each suspending call.
 */
package unnamed

class RetryEvaluator(
    val repository: RetryRepository,
    val retries: Int,
    continuation: Continuation<*>?,
    val mode: Byte
) : SuspendLambda2(2, continuation), TwoArgLambda {
    /**
     * Resume point: 0 before the repository call, 1 after it, 2 after fetchCode; other values
     * reach Errors.illegalState.
     */
    var state: Byte = 0
    var success: Boolean = false
    /**
     * Holds the load error in mode 0 or the runner's value in mode 1 while fetchCode is suspended.
     */
    var cached: Any? = null

    /**
     * Carries repository and retries over, keeps mode 0 and turns every other mode into 1, and
     * stores value as the flag; a non-Boolean value fails the cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val retries = this.retries
        val repository = this.repository
        return when (mode.toInt()) {
            0 -> {
                val evaluator = RetryEvaluator(repository, retries, completion, 0)
                evaluator.success = value as Boolean
                evaluator
            }
            else -> {
                val evaluator = RetryEvaluator(repository, retries, completion, 1)
                evaluator.success = value as Boolean
                evaluator
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Boolean
        val completion = p2 as Continuation<*>
        return when (mode.toInt()) {
            0 -> (create(value, completion) as RetryEvaluator).invokeSuspend(MainViewController.INSTANCE)
            else -> (create(value, completion) as RetryEvaluator).invokeSuspend(MainViewController.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Default code, replaced only by a fetched code.
        var code = retries
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val repository = this.repository
        when (mode.toInt()) {
            0 -> {
                val success: Boolean
                var value: Any? = result
                var error: Throwable? = null
                var outcome: LoadResult? = null
                when (state.toInt()) {
                    0 -> {
                        AppHelpers.throwOnFailure(result)
                        success = this.success
                        // Exceptions from load are kept in error rather than thrown, so they
                        // become a LoadFailure.
                        try {
                            this.success = success
                            this.state = 1
                            value = repository.load(success, this)
                            if (value === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    }

                    1 -> {
                        success = this.success
                        try {
                            AppHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            error = e
                        }
                    }

                    // Resumed with the fetched code: for code 9 the result is an OkPair of
                    // LoadFailure(9, saved error) and the flag.
                    2 -> {
                        success = this.success
                        val savedError = this.cached as Throwable
                        AppHelpers.throwOnFailure(result)
                        code = (result as Number).toInt()
                        return OkPair(LoadFailure(code, savedError), success)
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A non-null value that is not a LoadResult is also treated as a load error.
                if (error == null) {
                    try {
                        outcome = value as LoadResult?
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                if (error != null) {
                    // A failed load takes its code from the repository when the flag is set.
                    if (success) {
                        val provider = repository.codeProvider()
                        this.cached = error
                        this.success = success
                        this.state = 2
                        val fetched = provider.fetchCode(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        code = (fetched as Number).toInt()
                    }
                    // With the flag clear and retries 3, a failed load yields an OkPair of
                    // LoadFailure(3, error) and false.
                    outcome = LoadFailure(code, error)
                }
                return OkPair(outcome, success)
            }

            else -> {
                val success: Boolean
                val value: Any?
                when (state.toInt()) {
                    0 -> {
                        AppHelpers.throwOnFailure(result)
                        success = this.success
                        this.success = success
                        this.state = 1
                        // Unlike mode 0, failures from the runner are not caught and leave
                        // invokeSuspend.
                        value = (repository.runner.value as TaskRunner).run(RunnerBlock(3, null), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        success = this.success
                        AppHelpers.throwOnFailure(result)
                        value = result
                    }

                    2 -> {
                        val savedValue = this.cached
                        AppHelpers.throwOnFailure(result)
                        code = (result as Number).toInt()
                        // Resumed with the fetched code; the hash comes from the value saved
                        // before fetchCode.
                        return HashedResult(savedValue?.hashCode() ?: 0, code, savedValue)
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (success) {
                    val provider = repository.codeProvider()
                    this.cached = value
                    this.state = 2
                    val fetched = provider.fetchCode(this)
                    if (fetched === suspended) {
                        return suspended
                    }
                    code = (fetched as Number).toInt()
                }
                // A null value with the flag clear and retries 3 gives HashedResult(0, 3, null).
                return HashedResult(value?.hashCode() ?: 0, code, value)
            }
        }
    }
}
