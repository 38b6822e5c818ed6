/*
 * Suspend lambda with two roles selected by kind. Kind 0 takes a TextClassifier as receiver and
 * awaits runner.classify for the captured text and packed range. Kind 1 takes a ScrollScope,
 * converts the packed value to a scroll delta, and animates from 0 to that delta with a default
 * spring, passing AnimationStep as the block. Each run makes one suspending call, so a single flag
 * is enough to mark a resume.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TextLayoutCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set just before the suspending call; once it is set, a resume only rethrows a failure and
     * returns Unit.
     */
    @JvmField
    var label: Boolean = false
    /**
     * Receiver passed to create: a TextClassifier for kind 0, a ScrollScope for kind 1.
     */
    @JvmField
    var receiver: Any? = null
    /**
     * 0 for classification, 1 for scrolling; fixed by the constructor.
     */
    @JvmField
    val kind: Byte
    /**
     * A ClassificationRunner for kind 0 or a ScrollLogic for kind 1. payload is the text or the
     * FloatRef respectively, and packedValue is the range or the value handed to toScrollDelta.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val packedValue: Long

    constructor(
        packedValue: Long,
        completion: Continuation<Any?>?,
        runner: ClassificationRunner,
        text: CharSequence
    ) : super(2, completion) {
        kind = 0
        owner = runner
        payload = text
        this.packedValue = packedValue
    }

    /**
     * Copies the captures into a new instance and stores the receiver, so the instance that holds
     * the captures is never run itself.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> {
        when (kind.toInt()) {
            0 -> {
                val runner = owner as ClassificationRunner
                val text = payload as CharSequence
                val task = TextLayoutCoroutine(packedValue, completion, runner, text)
                task.receiver = value
                return task
            }
            else -> {
                val task = TextLayoutCoroutine(owner as ScrollLogic, packedValue, payload as FloatRef, completion)
                task.receiver = value
                return task
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            // The first argument is cast to the receiver type for the kind before create is
            // called.
            0 -> (create(p1 as TextClassifier, p2 as Continuation<Any?>) as TextLayoutCoroutine).invokeSuspend(Unit)
            else -> (create(p1 as ScrollScope, p2 as Continuation<Any?>) as TextLayoutCoroutine).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = Unit
        when (kind.toInt()) {
            0 -> {
                val resumed = label
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(result)
                    } else {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    val classifier = receiver as TextClassifier
                    val runner = owner as ClassificationRunner
                    val text = payload as CharSequence
                    label = true
                    // classify receives the text, the packed range, the classifier and this
                    // coroutine as its continuation.
                    if (runner.classify(text, packedValue, classifier, this) === COROUTINE_SUSPENDED) {
                        unit = COROUTINE_SUSPENDED
                    }
                }
                return unit
            }
            else -> {
                val scrollLogic = owner as ScrollLogic
                val resumed = label
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(result)
                    } else {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    throwOnFailure(result)
                    val scrollScope = receiver as ScrollScope
                    // The delta is derived from packedValue by scrollLogic; the animation starts
                    // at 0 with zero initial velocity.
                    val delta = scrollLogic.toScrollDelta(packedValue)
                    val previous = payload as FloatRef
                    // AnimationStep is built from the FloatRef, the scroll logic and the scope,
                    // and is passed as the animation's block.
                    val step = AnimationStep(previous, scrollLogic, scrollScope, 11)
                    label = true
                    if (animate(0.0f, delta, 0.0f, defaultSpring(0.0f, 0.0f, null, 7), step, this) === COROUTINE_SUSPENDED) {
                        unit = COROUTINE_SUSPENDED
                    }
                }
                return unit
            }
        }
    }

    /**
     * Kind 1 constructor, also used by create's scroll branch.
     */
    constructor(
        scrollLogic: ScrollLogic,
        packedValue: Long,
        previous: FloatRef,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 1
        owner = scrollLogic
        this.packedValue = packedValue
        payload = previous
    }
}
