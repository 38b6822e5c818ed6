/*
 * Packs thirteen suspendable bodies (kinds 0 to 11 plus a default) into one continuation class,
 * and the kind byte fixed at construction picks the body that invokeSuspend runs. The four untyped
 * slots, first to fourth, carry each body's inputs. Bodies that suspend save their locals back
 * into those slots so a later resume can read them. invoke builds a fresh instance through create,
 * copying the captured slots and for some kinds storing the invoke argument in first, then runs
 * invokeSuspend on that copy. The resumed flag tells a fresh start from a resume.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import com.platform.widget.platform.battery.shouldShowWidgetBatteryExemption
import java.util.function.Consumer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.IntRect
import androidx.compose.foundation.gestures.DragScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs one of several coroutine bodies; [kind] selects which one. */
@Suppress("MagicNumber")
class WidgetCoroutine : fv3, sd1 {
  /**
   * Set to true right before each body's first suspending call; invokeSuspend copies it into
   * started to choose between starting the body and continuing after a suspension.
   */
  var resumed = false
  /**
   * Selects the body. Because it is a val, an instance runs one body for its whole life, and
   * create passes the same kind to every copy.
   */
  val kind: Byte
  var third: Any? = null
  /**
   * The only slot no body writes after construction, so it holds each kind's fixed input, such as
   * the model, node, observer or state.
   */
  val fourth: Any?
  var first: Any? = null
  var second: Any? = null

  /**
   * Kind 10: the pointer scope goes in third, the gesture block in fourth and the event callback
   * in second, which leaves first for the scope passed to invoke.
   */
  constructor(pointerScope: PointerInputScope, onGesture: (suspend PressGestureScope.(Offset) -> Unit), onEvent: ed1, completion: ug0) : super(2, completion) {
    kind = 10
    third = pointerScope
    fourth = onGesture
    second = onEvent
  }

  /**
   * Kind 3: third is the RunnableHolder the drain loop reads and writes, and fourth is the drag
   * gesture node.
   */
  constructor(ref: RunnableHolder, source: DragGestureNode, completion: ug0?) : super(2, completion) {
    kind = 3
    third = ref
    fourth = source
  }

  /**
   * Kind 9 captures only the screen model; the other slots are filled while the body runs.
   */
  constructor(model: ScreenModel, completion: ug0) : super(2, completion) {
    kind = 9
    fourth = model
  }

  /**
   * Used for kinds 0, 4, 5 and 6, whose invoke argument create writes into first afterwards, and
   * for kind 11, which leaves first empty.
   */
  constructor(second: Any?, third: Any?, fourth: Any?, completion: ug0?, kind: Byte) : super(2, completion) {
    this.kind = kind
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  /**
   * Used for kinds that capture all four slots up front and ignore the invoke argument: 1, 2, 7, 8
   * and the default.
   */
  constructor(
      first: Any?,
      second: Any?,
      third: Any?,
      fourth: Any?,
      completion: ug0,
      kind: Byte,
  ) : super(2, completion) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  /**
   * Returns a new instance for every invoke, so resumed starts false while the captured slots are
   * reused. Example: for kind 4, second to fourth are copied and value goes into first; for kind
   * 1, all four slots are copied and value is dropped.
   */
  override fun create(value: Any?, completion: ug0): ug0 {
    when (kind.toInt()) {
      0, 4, 5, 6 -> {
        val coroutine = WidgetCoroutine(second, third, fourth, completion, kind)
        coroutine.first = value
        return coroutine
      }
      1, 2, 7, 8 -> return WidgetCoroutine(first, second, third, fourth, completion, kind)
      3 -> {
        val coroutine = WidgetCoroutine(third as RunnableHolder, fourth as DragGestureNode, completion)
        coroutine.first = value
        return coroutine
      }
      9 -> return WidgetCoroutine(fourth as ScreenModel, completion)
      10 -> {
        val coroutine = WidgetCoroutine(third as PointerInputScope, fourth as (suspend PressGestureScope.(Offset) -> Unit), second as ed1, completion)
        coroutine.first = value
        return coroutine
      }
      11 -> return WidgetCoroutine(second, third, fourth, completion, kind)
      else -> return WidgetCoroutine(first, second, third, fourth, completion, 12)
    }
  }

  /**
   * Two-argument entry: p2 is the caller's continuation, and p1 is the argument create may store
   * in first.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    val unit = i84.a
    val coroutine = create(p1, p2 as ug0) as WidgetCoroutine
    return when (kind.toInt()) {
      // These bodies never complete normally.
      0, 7 -> {
        // The body's own return value is dropped, so the caller always sees the suspended marker
        // for these kinds.
        coroutine.invokeSuspend(unit)
        suspended
      }
      else -> coroutine.invokeSuspend(unit)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun invokeSuspend(result: Any?): Any? {
    val unit = i84.a
    val suspended = COROUTINE_SUSPENDED
    // Snapshot of resumed, taken before any branch changes it; true means this call continues a
    // body after a suspension.
    val started = resumed
    when (kind.toInt()) {
      0 -> {
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          Preconditions.throwOnFailure(result)
        } else {
          Preconditions.throwOnFailure(result)
          val receiver = first as PlatformTextInputSession
          val block = ac(receiver, second as ed1, third as AndroidLegacyPlatformTextInputServiceAdapter, fourth as LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode, null, 0)
          // Setting resumed before the suspending call makes the next invokeSuspend take the
          // resume branch instead of starting the body again.
          resumed = true
          if (x94.u(block, this) === suspended) {
            return suspended
          }
        }
        gk1.o()
        return null
      }
      1 -> {
        val target = first
        val animatable = second as Animatable
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          Preconditions.throwOnFailure(result)
        } else {
          Preconditions.throwOnFailure(result)
          // When target equals animatable.e.value, the body ends at once, skipping both the
          // animation and the callback.
          if (target == animatable.e.value) {
            return unit
          }
          // The spec is read from its state when the body starts, so the latest value at that
          // moment drives the animation.
          val spec = (third as MutableState<Any?>).value as AnimationSpec<Any?>
          resumed = true
          if (suspendFrameCall(this) { animatable.animateTo(target, spec) } === suspended) {
            return suspended
          }
        }
        // Runs once the animation returns, either directly or after a resume; a null callback is
        // skipped.
        val callback = (fourth as MutableState<Any?>).value as ed1?
        if (callback != null) {
          callback.invoke(animatable.d())
        }
        return unit
      }
      2 -> {
        val outcome: Any?
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          Preconditions.throwOnFailure(result)
          // On resume, the awaited result is the IntRect the capture callback produced.
          outcome = result
        } else {
          Preconditions.throwOnFailure(result)
          val callback = first as ComposeScrollCaptureCallback
          val session = second as ScrollCaptureSession
          val rect = third as Rect
          // The platform Rect becomes an IntRect by copying its four edges unchanged; for example,
          // (0, 10, 200, 410) stays (0, 10, 200, 410).
          val bounds = IntRect(rect.left, rect.top, rect.right, rect.bottom)
          resumed = true
          outcome = callback.a(session, bounds, this)
          if (outcome === suspended) {
            return suspended
          }
        }
        val bounds = outcome as IntRect
        (fourth as Consumer<Any?>).accept(is1.J(bounds))
        return unit
      }
      3 -> {
        val ref = third as RunnableHolder
        val onDelta: ed1
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          // A resume means a receive finished, so the received event is stored into the holder
          // saved in second, and the delta callback is read back from first.
          val pending = second as RunnableHolder
          onDelta = first as ed1
          Preconditions.throwOnFailure(result)
          pending.a = result as DragEvent?
        } else {
          Preconditions.throwOnFailure(result)
          onDelta = first as ed1
        }
        // Drains events until one is DragEvent.DragStopped or DragEvent.DragCancelled.
        // DragEvent.DragDelta events go to onDelta, and other events are passed over.
        while (true) {
          val event = ref.a
          if (event is DragEvent.DragStopped || event is DragEvent.DragCancelled) {
            break
          }
          val delta = event as? DragEvent.DragDelta
          if (delta != null) {
            onDelta.invoke(delta)
          }
          val channel = (fourth as DragGestureNode).g
          val next: DragEvent?
          if (channel != null) {
            // The callback and holder are saved in first and second because locals do not survive
            // the suspension.
            first = onDelta
            second = ref
            resumed = true
            val received = channel.k(this)
            if (received === suspended) {
              return suspended
            }
            next = received as DragEvent?
          } else {
            next = null
          }
          ref.a = next
        }
        return unit
      }
      4 -> {
        if (started) {
          if (started) {
            Preconditions.throwOnFailure(result)
          } else {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        } else {
          Preconditions.throwOnFailure(result)
          val scope = first as DragScope
          // The nested block is a WidgetCoroutine, so block.invoke goes through its create and
          // runs on a fresh copy.
          val block = second as WidgetCoroutine
          val node = third as DraggableNode
          val orientation = fourth as Orientation
          // The result of n(scope, node, orientation) becomes the receiver for the nested block.
          val dragScope = n(scope, node, orientation)
          resumed = true
          if (block.invoke(dragScope, this) === suspended) {
            return suspended
          }
        }
        return unit
      }
      5 -> {
        if (started) {
          if (started) {
            Preconditions.throwOnFailure(result)
          } else {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        } else {
          Preconditions.throwOnFailure(result)
          val scope = first as kotlinx.coroutines.CoroutineScope
          val onStopped = (second as DraggableNode).y
          val velocity = (third as DragEvent.DragStopped).a * 1.0f
          val orientation = fourth as Orientation
          // One velocity component is chosen by orientation. Example: a velocity of (120, -300)
          // gives -300 for Vertical and 120 for Horizontal.
          val speed = if (orientation == Orientation.Vertical) velocity.y else velocity.x
          resumed = true
          if (onStopped.invoke(scope, speed, this) === suspended) {
            return suspended
          }
        }
        return unit
      }
      6 -> {
        val target = third as MutableStateFlow<*>
        val command = first as SharingCommand
        if (started) {
          if (started) {
            Preconditions.throwOnFailure(result)
            return unit
          }
          t6.g("call to 'resume' before 'invoke' with coroutine")
        } else {
          Preconditions.throwOnFailure(result)
          // Ordinals follow SharingCommand: START collects upstream into the target flow, STOP
          // does nothing, STOP_AND_RESET_REPLAY_CACHE resets the target using fourth, and any
          // other value reaches gk1.b().
          val ordinal = command.ordinal
          if (ordinal == 0) {
            val upstream = second as Flow<Any?>
            // first is cleared before the long collection, so this instance no longer holds the
            // command while collecting.
            first = null
            resumed = true
            if (upstream.collect(target, this) === suspended) {
              return suspended
            }
            return unit
          }
          if (ordinal == 1) {
            return unit
          }
          if (ordinal == 2) {
            val initial = fourth as Float?
            if (initial === d64.f) {
              throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            }
            target.j(null, initial)
            return unit
          }
          gk1.b()
        }
        return null
      }
      7 -> {
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
          } else {
            Preconditions.throwOnFailure(result)
            gk1.o()
          }
          return null
        } else {
          Preconditions.throwOnFailure(result)
          // Kind 7 builds a collector from second, third and fourth and collects the shared source
          // from first. It returns the suspended marker even if collect comes back.
          val shared = (first as ze4).c
          val collector = d7(second as wo, third as ip3, fourth as dj1, 4)
          resumed = true
          shared.a.collect(collector, this)
        }
        return suspended
      }
      8 -> {
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
          } else {
            Preconditions.throwOnFailure(result)
            gk1.o()
          }
          return null
        } else {
          Preconditions.throwOnFailure(result)
          // Kind 8 collects only when first and its o field are both non-null; otherwise it ends
          // at once with unit.
          val source = first as dj1?
          if (source != null) {
            val shared = source.o
            if (shared != null) {
              val collector = c60(second as fw2, source, third as MutableState<Any?>, fourth as MutableState<Any?>, 3)
              resumed = true
              shared.a.collect(collector, this)
              return suspended
            }
          }
        }
        return unit
      }
      // Kind 9 rewrites uiState with a copy that carries the loaded status message. It retries
      // while flow.h(current, copy) returns false, each time rereading flow.value and loading the
      // string again.
      9 -> {
        var state: ScreenState
        var current: Any?
        val flow: MutableStateFlow<*>
        var message: Any?
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          // On resume, the state, current value and flow saved in third, first and second before
          // the suspension are restored.
          state = third as ScreenState
          current = first
          flow = second as MutableStateFlow<*>
          Preconditions.throwOnFailure(result)
          message = result
        } else {
          Preconditions.throwOnFailure(result)
          flow = (fourth as ScreenModel).uiState
          current = flow.value
          state = current as ScreenState
          val resource = AppStrings.statusMessage.value as StringResource
          // The flow, value and state are parked in the slots before the string load, because the
          // load may suspend.
          second = flow
          first = current
          third = state
          resumed = true
          message = suspendFrameCall(this) { getString(resource) }
          if (message === suspended) {
            return suspended
          }
        }
        do {
          if (flow.h(
              current,
              ScreenState.copyWith(
                  state, null, null, null, null, false, null, false, false, null, null, null, false,
                  null, false, false, true, false, false, false, message as String?, false, 0, null,
                  -367034369))) {
            return unit
          }
          current = flow.value
          state = current as ScreenState
          val resource = AppStrings.statusMessage.value as StringResource
          second = flow
          first = current
          third = state
          resumed = true
          // A load that returns at once goes straight into another attempt. A suspending load
          // returns here and later resumes at the top of this case with the string as result.
          message = suspendFrameCall(this) { getString(resource) }
        } while (message !== suspended)
        return suspended
      }
      10 -> {
        val pointerScope = third as PointerInputScope
        if (started) {
          if (started) {
            Preconditions.throwOnFailure(result)
          } else {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        } else {
          Preconditions.throwOnFailure(result)
          val scope = first as kotlinx.coroutines.CoroutineScope
          // The pointer scope is wrapped in a PressGestureScopeImpl, and that wrapper, the invoke
          // scope, the gesture and the callback build the block passed to hk4.k.
          val wrapper = PressGestureScopeImpl(pointerScope)
          val block = nx3(scope, wrapper, fourth as (suspend PressGestureScope.(Offset) -> Unit), second as ed1, null)
          resumed = true
          if (hk4.k(pointerScope, block, this) === suspended) {
            return suspended
          }
        }
        return unit
      }
      11 -> {
        val state: MutableState<Any?>
        val shouldShow: Any?
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          state = first as MutableState<Any?>
          Preconditions.throwOnFailure(result)
          shouldShow = result
        } else {
          Preconditions.throwOnFailure(result)
          // Kind 11 asks shouldShowWidgetBatteryExemption for the context and settings and writes
          // the Boolean answer into the state from fourth. The state is parked in first so it
          // survives a suspension.
          state = fourth as MutableState<Any?>
          val context = second as Context
          val settings = third as WidgetSettings
          first = state
          resumed = true
          shouldShow = suspendFrameCall(this) { shouldShowWidgetBatteryExemption(context, settings) }
          if (shouldShow === suspended) {
            return suspended
          }
        }
        val visible = shouldShow as Boolean
        state.value = visible
        return unit
      }
      else -> {
        // The default kind runs recomposer.O and calls owner.lifecycle.b(observer) on each way the
        // body finishes: normal completion, a failure passed in on resume, or an exception thrown
        // while starting.
        val observer = fourth as LifecycleObserver
        val owner = third as LifecycleOwner
        val recomposer = second as Recomposer
        if (started) {
          if (!started) {
            t6.g("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          try {
            Preconditions.throwOnFailure(result)
          } catch (e: Throwable) {
            owner.lifecycle.b(observer)
            throw e
          }
        } else {
          Preconditions.throwOnFailure(result)
          // Only when first's holder value is non-null is its b field set from recomposer.y,
          // before the recomposer runs.
          val holder = (first as RunnableHolder).a as qe2?
          if (holder != null) {
            holder.b = x94.b(recomposer.y)
          }
          try {
            resumed = true
            if (recomposer.O(this) === suspended) {
              return suspended
            }
          } catch (e: Throwable) {
            owner.lifecycle.b(observer)
            throw e
          }
        }
        // Reached after a normal finish, whether or not the recomposer suspended first.
        owner.lifecycle.b(observer)
        return unit
      }
    }
  }
}
