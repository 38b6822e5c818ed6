/*
 * Holds a StoreConfigUiState in an atomic state, exposed read-only as uiState, and launches a
 * loading job on construction. finishLoadingAfterDelay suspends for 250 ms, then replaces the
 * state through a compare-and-set retry loop. selectStoreValue picks one string entry from a map
 * of store values.
 */
package unnamed

import java.util.Locale

class StoreConfigViewModel(
    @JvmField val queryValue: QueryValue,
    @JvmField val paymentRequestFactory: PaymentRequestFactory,
    @JvmField val storeSource: StoreSource,
    @JvmField val dataViewFactory: DataViewFactory,
    @JvmField val serializer: ValueSerializer
) : BaseViewModel() {
    /**
     * Starts with every flag false and every nullable field null.
     */
    @JvmField val mutableState: AtomicState =
        CoroutineHelpers.newState(StoreConfigUiState(false, null, false, false, false, false, null, null))
    @JvmField val uiState: ReadOnlyState = StateHelpers.asReadOnly(mutableState)

    init {
        // Launched once per instance, in this view model's scope, as soon as it is constructed.
        CoroutineHelpers.launchJob(
            ScopeHelpers.scopeOf(this),
            null,
            null,
            StoreConfigLoadJob(this, null, 0.toByte()),
            3
        )
    }

    companion object {
        @JvmStatic
        fun selectStoreValue(stores: Map<*, *>?): String? {
            // A null or empty map gives null.
            if (stores.isNullOrEmpty()) return null

            // The key is chosen from a fixed constant, not from the map's contents; an absent key
            // yields null.
            val storeType = "MYKET".lowercase(Locale.ROOT)

            return when {
                storeType == "myket" -> stores["myket"] as String?
                storeType == "bazar" -> stores["bazar"] as String?
                else -> stores["myket"] as String?
            }
        }
    }

    /**
     * On the first call, suspends for 250 ms; when resumed at step 1, it updates the state. Any
     * other step is an illegal resume.
     */
    fun finishLoadingAfterDelay(
        continuation: Continuation2
    ): Any? {
        val frame = if (continuation is FinishLoadingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            continuation
        } else {
            FinishLoadingContinuation(this, continuation)
        }
        val result = frame.result
        val step = frame.label
        if (step != 0) {
            if (step != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            RuntimeHelpers.throwOnFailure(result)
        } else {
            RuntimeHelpers.throwOnFailure(result)
            val dispatcher = DispatcherRegistry.defaultDispatcher
            val delay = StateHelpers.toDuration(250, TimeUnitKind.MILLISECONDS)
            frame.label = 1
            val outcome = DelayHelpers.delay(delay, frame)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }

        var current: Any?
        var state: AtomicState

        // Retries until compare-and-set succeeds, so an update made between the read and the write
        // is not overwritten. The copy clears the flags and nullable fields.
        do {
            state = mutableState
            current = state.getValue()
        } while (!state.compareAndSet(
                current,
                StoreConfigUiState.copyWith(
                    current as StoreConfigUiState,
                    false,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    250
                )
            )
        )

        return UnitValue.instance
    }
}
