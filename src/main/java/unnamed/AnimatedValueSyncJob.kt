/*
 * Runs one of two suspendable jobs, chosen by variant. Variant 0 moves a SeekableState toward a
 * new target: it resets the seek when the target changes and checks the locked target under the
 * state's lock. It then waits for a frame and for composition, starts or reuses a SeekAnimation
 * from the current fraction, animates to the end, applies the target and notifies the
 * TransitionController. Variant 1 reads a ValueProducer inside an ObservationScope, emits that
 * value, then re-reads after each change signal and emits only values that differ. Both resume at
 * the step stored in label and keep live values across suspensions in the spilled fields, owner
 * and target.
 */
package unnamed

class AnimatedValueSyncJob : SuspendLambdaBase, TwoArgFunction {
    /**
     * Step at which invokeSuspend resumes. Variant 0 uses 0 to 5 and variant 1 uses 0 to 3; any
     * other value raises an illegal-state error.
     */
    @JvmField var label: Byte = 0
    /**
     * Holds the lock (variant 0) or the ObservationScope (variant 1) across a suspension so the
     * resumed call can restore it.
     */
    @JvmField var spilledLock: Any? = null
    /**
     * Holds the SeekableState (variant 0) or the SignalChannel (variant 1) across a suspension.
     */
    @JvmField var spilledState: Any? = null

    // 0: moves a seekable state to a new target, 1: emits observed values whenever they change
    @JvmField val variant: Byte
    /**
     * The TransitionController for variant 0 or the ValueProducer for variant 1. create passes it
     * unchanged to every new job.
     */
    @JvmField val argument: Any?
    @JvmField var owner: Any? = null
    /**
     * For variant 0, the state to move to. For variant 1, the last emitted value, saved while the
     * job is suspended.
     */
    @JvmField var target: Any? = null

    /**
     * Builds a variant 0 job; owner holds the state that invokeSuspend animates.
     */
    constructor(
        state: SeekableState?,
        target: Any?,
        controller: TransitionController?,
        completion: ContinuationHandle?,
    ) : super(2, completion) {
        variant = 0
        owner = state
        this.target = target
        argument = controller
    }

    /**
     * Builds a variant 1 job; owner stays null until create stores the collector in it.
     */
    constructor(producer: ValueProducer?, completion: ContinuationHandle?) : super(2, completion) {
        variant = 1
        argument = producer
    }

    /**
     * Makes a fresh job bound to completion. Variant 0 copies the state, target and controller and
     * ignores value. Variant 1 stores value, the ValueCollector, in owner, where step 0 of
     * invokeSuspend reads it.
     */
    override fun create(
        value: Any?,
        completion: ContinuationHandle?
    ): Any {
        when (variant.toInt()) {
            0 -> return AnimatedValueSyncJob(
                owner as SeekableState?,
                target,
                argument as TransitionController?,
                completion
            )
            else -> {
                val job = AnimatedValueSyncJob(argument as ValueProducer?, completion)
                job.owner = value
                return job
            }
        }
    }

    /**
     * Each call builds a new job through create and runs it with Unit, so every run has its own
     * label and spilled fields.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val unit = UnitValue.instance
        when (variant.toInt()) {
            0 -> return (create(
                p1 as TaskScope?,
                p2 as ContinuationHandle?
            ) as AnimatedValueSyncJob).invokeSuspend(unit)
            else -> {
                (create(
                    p1 as ValueCollector?,
                    p2 as ContinuationHandle?
                ) as AnimatedValueSyncJob).invokeSuspend(unit)
                // Variant 1 reports the suspended marker whatever the first run returned; its loop
                // only ends by suspending or throwing.
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Moves the job from the step in label to its next suspension or its end. It returns the
     * suspended marker or Unit, or it throws the failure carried in result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val argument = this.argument
        when (variant.toInt()) {
            0 -> {
                val controller = argument as TransitionController
                val target = this.target
                val state = owner as SeekableState
                // Read once. Each resumed step breaks out of the nested blocks to the code that
                // follows its own suspension point.
                val step = this.label.toInt()
                val unit = UnitValue.instance
                finished@ do {
                    ready@ do {
                        framed@ do {
                            val lockedState: SeekableState
                            val lock: SuspendLock
                            if (step != 0) {
                                if (step != 1) {
                                    if (step != 2) {
                                        if (step != 3) {
                                            if (step != 4) {
                                                // Step 5 resumes after finishTransition, and the job
                                                // is done.
                                                if (step == 5) {
                                                    RuntimeHelpers.throwOnFailure(result)
                                                    return unit
                                                }
                                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                return null
                                            }
                                            // Step 4 resumes after animateToEnd and goes on to
                                            // apply the target.
                                            RuntimeHelpers.throwOnFailure(result)
                                            break@finished
                                        }
                                        // Step 3 resumes after waitForComposition and goes on to
                                        // the target check and the animation setup.
                                        RuntimeHelpers.throwOnFailure(result)
                                        break@ready
                                    }
                                    // Step 2 resumes after the frame wait and goes on to
                                    // waitForComposition.
                                    RuntimeHelpers.throwOnFailure(result)
                                    break@framed
                                }
                                // Step 1 resumes after the lock was acquired and restores the
                                // state and lock saved before suspending.
                                lockedState = spilledState as SeekableState
                                lock = spilledLock as SuspendLock
                                RuntimeHelpers.throwOnFailure(result)
                            } else {
                                RuntimeHelpers.throwOnFailure(result)
                                // The seek is reset only when target differs from the current
                                // state. The fraction goes to 0, the controller is retargeted with
                                // play time 0, the previous state is reapplied and the current
                                // holder switches to target.
                                val previous = state.currentStateHolder.getValue()
                                if (!Equality.areEqual(target, previous)) {
                                    state.resetAnimation()
                                    state.setFraction(0.0f)
                                    controller.updateTarget(target)
                                    controller.setPlayTimeNanos(0L)
                                    state.applyState(previous)
                                    state.currentStateHolder.setValue(target)
                                }
                                // The lock and state are saved before acquire so that step 1 can
                                // restore them if acquire suspends.
                                lock = state.lock
                                spilledLock = lock
                                spilledState = state
                                label = 1
                                if (lock.acquire(this) === suspended) {
                                    return suspended
                                }
                                lockedState = state
                            }
                            // The finally block releases the lock even when reading lockedTarget
                            // throws.
                            val lockedTarget = try {
                                lockedState.lockedTarget
                            } finally {
                                lock.release(null)
                            }
                            // When the locked target already equals target, the job skips both the
                            // frame wait and waitForComposition.
                            if (Equality.areEqual(target, lockedTarget)) {
                                break@ready
                            }
                            // Cleared because the later steps read only the fields set at
                            // construction.
                            spilledLock = null
                            spilledState = null
                            label = 2
                            var frameResult: Any?
                            if (state.lastFrameNanos == Long.MIN_VALUE) {
                                // Used when lastFrameNanos is Long.MIN_VALUE: the first frame is
                                // awaited through the context's frame clock with
                                // firstFrameCallback. Otherwise awaitFrame is used.
                                val callback = state.firstFrameCallback
                                frameResult = FrameHelpers.frameClock(getContext()).withFrameNanos(callback, this)
                                // Any result other than the suspended marker is reduced to Unit,
                                // so only the suspension check below matters.
                                if (frameResult !== suspended) {
                                    frameResult = unit
                                }
                            } else {
                                frameResult = state.awaitFrame(this)
                                if (frameResult !== suspended) {
                                    frameResult = unit
                                }
                            }
                            if (frameResult === suspended) {
                                return suspended
                            }
                        } while (false)
                        label = 3
                        if (state.waitForComposition(this) === suspended) {
                            return suspended
                        }
                    } while (false)
                    // If the target holder already equals target, the job ends here without
                    // animating or notifying the controller.
                    val targetHolder = state.targetStateHolder
                    val fraction = state.fractionState
                    if (Equality.areEqual(targetHolder.getValue(), target)) {
                        return unit
                    }
                    // A seek animation is set up only while the fraction is below 1 and the
                    // current animation is absent or still has a spec.
                    if (fraction.floatValue() < 1.0f) {
                        var animation = state.currentAnimation
                        if (animation == null || !Equality.areEqual(null, animation.animationSpec)) {
                            val spec = if (animation != null) animation.animationSpec else null
                            // The starting velocity defaults to defaultVelocity. With a spec it is
                            // the spec's velocity at the current play time. With no spec but some
                            // play time, it is one full fraction per duration in seconds.
                            var velocity = SeekableState.defaultVelocity
                            if (spec != null) {
                                val playTime = animation!!.playTimeNanos
                                val valueVector = animation.valueVector
                                val lastVelocity = animation.velocityVector
                                val initialVelocity = if (lastVelocity == null) velocity else lastVelocity
                                velocity = spec.velocityAt(
                                    playTime,
                                    valueVector,
                                    SeekableState.targetVector,
                                    initialVelocity
                                ) as FloatVector
                            } else if (animation != null && animation.playTimeNanos != 0L) {
                                val duration = animation.durationNanos
                                // Example: 500,000,000 ns gives 0.5 s and a velocity of 2. A
                                // duration of Long.MIN_VALUE falls back to totalDurationNanos, and
                                // a non-positive result keeps the default velocity.
                                val seconds =
                                    (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1.0E9f
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                // A new SeekAnimation is made only when none exists; otherwise the
                                // current one is reset and reused.
                                animation = SeekAnimation()
                            }
                            val vector = animation.valueVector
                            // With the spec cleared, a later pass sees a spec-less current
                            // animation and skips this setup.
                            animation.animationSpec = null
                            animation.isComplete = false
                            animation.startValue = fraction.floatValue()
                            vector.set(0, fraction.floatValue())
                            animation.durationNanos = state.totalDurationNanos
                            val duration = animation.durationNanos
                            animation.playTimeNanos = 0L
                            animation.velocityVector = velocity
                            // The remaining time scales with the unfinished fraction. For example,
                            // fraction 0.25 with a duration of 400,000,000 ns gives 300,000,000
                            // ns.
                            animation.remainingNanos = MathHelpers.roundToLong((1.0 - fraction.floatValue()) * duration)
                            state.currentAnimation = animation
                        }
                    }
                    spilledLock = null
                    spilledState = null
                    label = 4
                    // Step 4 resumes here once animateToEnd completes.
                    if (state.animateToEnd(this) === suspended) {
                        return suspended
                    }
                } while (false)
                // After the animation, the target is applied, the fraction returns to 0 and the
                // controller is told the transition ended. finishTransition then runs as step 5.
                state.applyState(target)
                state.setFraction(0.0f)
                controller.onTransitionEnd()
                label = 5
                if (state.finishTransition(this) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                val producer = argument as ValueProducer
                val step = this.label.toInt()
                var signals: SignalChannel
                var scope: ObservationScope
                var failure: Throwable
                failed@ do {
                    var last: Any?
                    var collector: ValueCollector
                    awaited@ do {
                        if (step != 0) {
                            if (step != 1) {
                                // Step 2 resumes after a change signal. It restores the collector,
                                // scope, channel and last value, then re-reads. A failure in
                                // result goes to cleanup.
                                if (step == 2) {
                                    last = target
                                    signals = spilledState as SignalChannel
                                    scope = spilledLock as ObservationScope
                                    collector = owner as ValueCollector
                                    try {
                                        RuntimeHelpers.throwOnFailure(result)
                                        break@awaited
                                    } catch (e: Throwable) {
                                        failure = e
                                        break@failed
                                    }
                                }
                                // Any step other than 0 to 3 is an illegal resume.
                                if (step != 3) {
                                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                            }
                            // Steps 1 and 3 resume after an emit. They restore the saved values
                            // and then wait for the next signal.
                            last = target
                            signals = spilledState as SignalChannel
                            scope = spilledLock as ObservationScope
                            collector = owner as ValueCollector
                            try {
                                RuntimeHelpers.throwOnFailure(result)
                            } catch (e: Throwable) {
                                failure = e
                                break@failed
                            }
                        } else {
                            RuntimeHelpers.throwOnFailure(result)
                            collector = owner as ValueCollector
                            // A fresh manager and signal channel are made for this run, and the
                            // cleanup below unregisters and disposes them.
                            scope = ObservationScope(7.toByte(), false)
                            scope.manager = SnapshotObserverManager()
                            signals = ScopeHelpers.newChannel(1, 6, null)
                            try {
                                // The first read is emitted unconditionally, with no comparison
                                // against a previous value.
                                last = scope.readObserved(signals, producer)
                                // All live values are saved before emit so that step 1 can restore
                                // them.
                                owner = collector
                                spilledLock = scope
                                spilledState = signals
                                target = last
                                label = 1
                                if (collector.emit(last, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                failure = e
                                break@failed
                            }
                        }
                        try {
                            owner = collector
                            spilledLock = scope
                            spilledState = signals
                            target = last
                            label = 2
                            // Waits for a change signal; the job resumes at step 2.
                            if (signals.receive(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                            break@failed
                        }
                    } while (false)
                    try {
                        // Re-reads after every change signal and emits only values that differ
                        do {
                            val next = scope.readObserved(signals, producer)
                            // Equal values are skipped: reading 5 after emitting 5 emits nothing
                            // and goes straight back to waiting.
                            if (!Equality.areEqual(next, last)) {
                                owner = collector
                                spilledLock = scope
                                spilledState = signals
                                target = next
                                label = 3
                                if (collector.emit(next, this) === suspended) {
                                    return suspended
                                }
                                last = next
                            }
                            owner = collector
                            spilledLock = scope
                            spilledState = signals
                            target = last
                            // Label 2 is set before receive, so a suspension resumes at step 2; an
                            // immediate return loops back to re-read.
                            label = 2
                        } while (signals.receive(this) !== suspended)
                        // Reached only when receive suspends.
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } while (false)
                // On any failure, the channel is unregistered, the manager is disposed and
                // cleared, and the failure is rethrown. If the manager is already cleared, a
                // precondition failure is raised first.
                val manager = scope.manager as DisposableManager?
                if (manager != null) {
                    manager.unregister(signals)
                }
                val current = scope.manager as DisposableManager?
                if (current == null) {
                    Preconditions.fail("Called dispose on a manager that has been disposed of")
                }
                current!!.dispose()
                scope.manager = null
                throw failure
            }
        }
    }
}
