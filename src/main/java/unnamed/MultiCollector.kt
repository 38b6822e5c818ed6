/*
 * Dispatches each value from a collected flow to a handler picked by `type`, casting `target` to
 * the object that handler needs: stylus handwriting, deeplink requests, notification events,
 * interaction tracking, reloads, biometric requests, slider positions, and session data for any
 * type outside 0 to 6. Every branch casts the value and the target without checking, so pairing a
 * type code with the wrong flow or target throws a ClassCastException inside emit. Biometric
 * requests go through `action`, which completes a waiting continuation with the login result.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.platform.deeplink.model.DeeplinkRequest
import kotlinx.coroutines.flow.FlowCollector
import java.util.Objects

// One collector for several flows; `type` selects what `target` is and how each value is handled.
class MultiCollector(
    val target: Any,
    val type: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type.toInt()) {
            0 -> {
                value as Unit
                (target as StateResult).let {
                    // Handwriting starts only on SDK 34 and above; on older devices the Unit
                    // emission does nothing.
                    if (Build.VERSION.SDK_INT >= 34) {
                        it.inputMethodManager().startStylusHandwriting(it.view as View)
                    }
                }
            }
            1 -> {
                value as DeeplinkRequest
                (target as DeeplinkRequestSink).invoke(value)
            }
            2 -> {
                value as NotificationEvent?
                if (value != null) {
                    when (value) {
                        is NotificationToken -> {
                            val token = value.value
                            NullChecks.handle(token)
                        }
                        is NotificationReceived -> {
                            val notification = value.notification
                            Objects.toString(notification.data.keys)
                        }
                        is NotificationOpened -> {
                            val notification = value.notification
                            // A missing "deeplink" entry becomes an empty string, and a value that
                            // is not a String fails the cast.
                            val deepLink = notification.data["deeplink"] as String? ?: ""

                            // Blank links such as "  " are skipped, so only a link with visible
                            // characters reaches the forwarder's handler.
                            if (!deepLink.isBlank()) {
                                (target as DeeplinkForwarder).handler.open(deepLink)
                            }
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                value as Interaction
                // Each end event removes the start object it refers to, so the removal only works
                // when that same start object was added earlier. An unmatched end leaves the list
                // unchanged, and interaction types not listed here are ignored.
                val interactions = target as SnapshotStateList<Interaction>
                // Track interactions that have started and not yet ended
                when (value) {
                    is HoverInteraction.Enter -> interactions.add(value)
                    is HoverInteraction.Exit -> interactions.remove(value.enter)
                    is FocusInteraction.Focus -> interactions.add(value)
                    is FocusInteraction.Unfocus -> interactions.remove(value.focus)
                    is PressInteraction.Press -> interactions.add(value)
                    is PressInteraction.Release -> interactions.remove(value.press)
                    is PressInteraction.Cancel -> interactions.remove(value.press)
                }
            }
            4 -> {
                value as Unit
                (target as RefreshableSource).let {
                    val r = it.stateHolder.currentState()
                    if (r !is SkippedState) {
                        it.reload(true)
                    }
                }
            }
            5 -> {
                value as BiometricRequest

                action(value)
            }
            6 -> {
                value as Number
                // Any Number is converted to Float, so an Int 3 is passed on as 3.0f.
                val f = value.toFloat()
                val slider = (target as SliderController).position
                slider.update(f)
            }
            else -> {
                value as SessionDataResult
                val repo = target as SessionRepository
                repo.lastResult = value
                // The flag is cleared before reset() so that one request causes one reset; refresh
                // then runs on every emission with the result's key.
                if (repo.pendingReset) {
                    repo.pendingReset = false
                    repo.reset()
                }

                repo.refresh(value.data.key, RequestCategory.GENERAL)
            }
        }
    }

    suspend fun action(value: BiometricRequest) {
        val vm = target as DeepLinkViewModel
        // Any Throwable from either login path becomes a failed ActionResult that carries its
        // message, or a fixed fallback when the message is null, so the continuation below is
        // still reached.
        val res = try {
            when (value.action) {
                AppState.LOGIN_USING_FACE_ID -> LoginCommonUtils.loginUsingFaceId(vm)
                // A null stored value is passed on as an empty PIN.
                AppState.BIOMETRIC_LOGIN_PIN -> LoginCommonUtils.loginUsingPin(vm, vm.preferencesStore.readStoredValue() ?: "")
            }
        } catch (e: Throwable) {
            ActionResult(false, e.message ?: "Biometric action failed")
        }
        val continuation = value.pending
        // Only complete the waiting caller if it is still pending
        val current = continuation.state()
        if (current is PendingState) {
            continuation.complete(res)
        }
    }
}
