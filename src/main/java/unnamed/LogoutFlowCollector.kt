/*
 * FlowCollector whose kind byte picks one of seven emit behaviours over three untyped slots,
 * first, second and third, each cast to what that kind needs. They include restarting a launched
 * job per value, recomputing a boolean state, reading a preference with a default, dropping values
 * until a predicate fails, signing out, pruning contract entries and running inside a captured
 * context. Suspending kinds keep their progress in a dedicated continuation frame whose label
 * selects where to resume.
 */
package unnamed

import com.priroro.ui.navigation.RegistrationRoute

class LogoutFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Byte
) : FlowCollector {

    /**
     * Builds kind 6, the fallback branch of emit, pairing the holder with the result of
     * ContextElements.capture and a DelayedWrapper around the downstream collector.
     */
    constructor(collector: FlowCollector, context: SettingsHolder) : this(
        context,
        ContextElements.capture(context),
        DelayedWrapper(collector, null, 9),
        6
    )

    /**
     * Signs out through the source first; only after that finishes is the back stack cleared, the
     * secondary and then the primary auth logged out, and RegistrationRoute pushed onto the
     * emptied stack.
     */
    fun logout(continuation: Continuation2): Any? {
        val backStack = second as BackStack
        val frame: LogoutContinuation =
            if (continuation is LogoutContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                LogoutContinuation(this, continuation)
            }
        val result = frame.result
        val state = frame.label
        if (state != 0) {
            if (state != 1) {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Preconditions.throwOnFailure(result)
        } else {
            Preconditions.throwOnFailure(result)
            val source = first as LogoutSource
            frame.label = 1
            val outcome = source.signOut(frame)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) return suspended
        }
        backStack.clear()
        val auth = (third as DispatchHolder).auth
        try {
            auth.secondary.logout()
            auth.primary.logout()
        } catch (e: Throwable) {
            // failures while signing out are ignored
        }
        backStack.add(RegistrationRoute)
        return Unit
    }

    override fun emit(value: Any?, continuation: Continuation2): Any? {
        var item = value
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val holder = first as SharedHolder
                val frame: EmitContinuation =
                    if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        EmitContinuation(this, continuation)
                    }
                val result = frame.result
                val state = frame.label
                if (state != 0) {
                    if (state != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming after join, the pending value is read back from the frame, where it
                    // was stored before join suspended.
                    item = frame.value
                    Preconditions.throwOnFailure(result)
                } else {
                    Preconditions.throwOnFailure(result)
                    // cancel the previous job and wait for it before launching the next one
                    val job = holder.element as TaskJob?
                    if (job != null) {
                        job.cancel(JobCancellation())
                        frame.value = value
                        frame.label = 1
                        if (job.join(frame) === suspended) return suspended
                    }
                }
                val scope = second as TaskScope
                val block = LaunchBlock(third as SuspendFunction2, item, scope, null, 1)
                // The new job is kept in the holder so that the next emitted value cancels and
                // joins it first.
                holder.element = Launcher.launch(scope, null, StartMode.UNDISPATCHED, block, 1)
                return Unit
            }
            1 -> {
                val enabled = value as Boolean
                val setting = second as SettingState
                val target = first as StateSlot
                // When disabled the slot is set to false without calling the delegate; otherwise
                // the delegate's result for the controller's current value and the state value is
                // stored.
                val updated = if (enabled) {
                    ((third as DelegateRef).value as SuspendFunction2)
                        .invoke(setting.controller.current(), setting.state.value) as Boolean
                } else {
                    false
                }
                (target as StateSlotImpl).value = updated
                return Unit
            }
            2 -> {
                val frame: LookupContinuation =
                    if (continuation is LookupContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        LookupContinuation(this, continuation)
                    }
                val result = frame.result
                val state = frame.label
                if (state != 0) {
                    if (state != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Preconditions.throwOnFailure(result)
                } else {
                    Preconditions.throwOnFailure(result)
                    val collector = first as FlowCollector
                    val stored = (value as PreferenceSnapshot).get(second as FlowTransform)
                    // A missing preference falls back to third, so a snapshot without the key
                    // emits that default string.
                    val output = if (stored == null) third as String? else stored
                    frame.label = 1
                    if (collector.emit(output, frame) === suspended) return suspended
                }
                return Unit
            }
            3 -> {
                val collector = second as FlowCollector
                val flag = first as BooleanBox
                val frame: FilterContinuation =
                    if (continuation is FilterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        FilterContinuation(this, continuation)
                    }
                var result = frame.result
                val state = frame.label
                if (state != 0) {
                    // Labels 1 and 3 follow an emit, so resuming there just rethrows a failure and
                    // ends; label 2 follows the predicate and continues with its result.
                    if (state == 1) {
                        Preconditions.throwOnFailure(result)
                        return Unit
                    }
                    if (state != 2) {
                        if (state != 3) {
                            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Preconditions.throwOnFailure(result)
                        return Unit
                    }
                    item = frame.value
                    Preconditions.throwOnFailure(result)
                } else {
                    Preconditions.throwOnFailure(result)
                    // Once the flag is set every later value passes through without testing the
                    // predicate.
                    if (flag.value) {
                        frame.value = null
                        frame.label = 1
                        if (collector.emit(value, frame) === suspended) return suspended
                        return Unit
                    }
                    val predicate = third as SuspendFunction2
                    frame.value = value
                    frame.label = 2
                    result = predicate.invoke(value, frame)
                    if (result === suspended) return suspended
                }
                // The first value for which the predicate is false sets the flag and is emitted;
                // earlier true values are dropped. With predicate x < 3 and values 1, 2, 3, 1,
                // only 3 and 1 are emitted.
                if (!(result as Boolean)) {
                    flag.value = true
                    frame.value = null
                    frame.label = 3
                    if (collector.emit(item, frame) === suspended) return suspended
                }
                return Unit
            }
            4 -> {
                value as Unit
                return logout(continuation)
            }
            5 -> {
                value as Boolean?
                val current = ContractKey((first as SettingState).state.value as ServiceContract)
                val list = second as ContractList
                @Suppress("UNCHECKED_CAST")
                for (entry in CollectionUtils.toList(list.items) as List<ContractKey>) {
                    if (!ObjectUtils.areEqual(entry, current)) {
                        list.remove(entry)
                    }
                }
                // remove every weight whose key differs from the current contract
                val weights = third as WeightMap
                val metadata = weights.metadata
                // Each long in metadata packs eight one-byte slot markers, and a byte below 128
                // marks a slot holding a key.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        // A group is skipped when every byte has its high bit set and its low bit
                        // clear, since none of those can be below 128.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Eight slots are scanned for every group before the last and seven
                            // for the last: with lastIndex 3, group 1 gives 8 - 0 = 8 and group 3
                            // gives 8 - 1 = 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (i in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    val index = (group shl 3) + i
                                    val key = weights.keys[index]
                                    if (!ObjectUtils.areEqual(key as ContractKey?, current)) {
                                        weights.size--
                                        val meta = weights.metadata
                                        val capacity = weights.capacity
                                        val groupIndex = index shr 3
                                        val shift = (index and 7) shl 3
                                        // The marker byte is set to 254 and the updated long is
                                        // copied to the mirror group; for capacity 15 and index 3
                                        // the mirror is ((-4 and 15) + 7) shr 3 = 2.
                                        val mirror = (((index - 7) and capacity) + (capacity and 7)) shr 3
                                        meta[groupIndex] = (meta[groupIndex] and (255L shl shift).inv()) or (254L shl shift)
                                        meta[mirror] = meta[groupIndex]
                                        weights.keys[index] = null
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (group == lastIndex) {
                            return Unit
                        }
                        group++
                    }
                }
                return Unit
            }
            else -> {
                val result = ContextRunner.runWith(first as SettingsHolder, value, second, third as DelayedWrapper, continuation)
                return if (result === suspended) result else Unit
            }
        }
    }
}
