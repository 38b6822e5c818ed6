/*
 * Packs four captured objects and a kind byte into one single-argument callback, and invoke picks
 * a branch by kind. Each branch casts the captures and the argument to its own types. The branches
 * read an HTTP response, start a text input session while focused, register an item in a set,
 * drive a scroll from animation frames, advance a transition clock on each frame, store a dismiss
 * result, and attach a lifecycle observer. Kinds 1, 2 and the default return a handle object,
 * kinds 0 and 6 return what their delegate returns, and the others return Unit; any kind above 7
 * takes the default branch.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.TextInputSession;

import androidx.glance.session.InteractiveFrameClock;
import androidx.glance.session.Session;
import androidx.glance.session.SessionWorkerKt;
import androidx.glance.session.TimeoutOptions;
import androidx.glance.session.TimerScope;
import androidx.lifecycle.LifecycleOwner;

import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.client.request.HttpRequestData;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.date.GMTDate;

import java.net.HttpURLConnection;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * What first through fourth hold depends entirely on kind: if the captured types do not match the
 * kind, the casts in invoke throw ClassCastException.
 */
public final class ActionDispatcher2 implements ed1 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ActionDispatcher2(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * The argument's type also depends on kind: an HttpURLConnection for kind 0, a
    * DisposableEffectScope for kinds 1, 2 and the default, an AnimationScope for kinds 3 and 5, a
    * frame time Long for kind 4, and a Boolean for kind 7.
    */
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (this.kind) {
         case 0:
            // The captured context, request data, outgoing body and date are passed to the
            // receiver unchanged, together with the open connection.
            return AndroidEngineResponses.receive((CoroutineContext)first, (HttpRequestData)second, (OutgoingContent)third, (GMTDate)fourth, (HttpURLConnection)arg);
         case 1: {
            ComposeState state = (ComposeState)first;
            TextInputService holder = (TextInputService)second;
            TextFieldValue size = (TextFieldValue)third;
            ImeOptions source = (ImeOptions)fourth;
            DisposableEffectScope scope = (DisposableEffectScope)arg;
            // The binding is set up only when state.hasFocus() holds; a ResultHolder is returned either
            // way.
            if (state.hasFocus()) {
               DataProcessor view = state.processor;
               Function1 valueSource = state.onValueChange;
               Function1 secondSource = state.onImeActionPerformed;
               // The holder is created empty and receives the session only after startInput
               // returns, so the wrapper built around it can reach the session through the holder
               // even though it is built first.
               RunnableHolder runnableHolder = new RunnableHolder();
               ComposeWrapperLambda wrapper = new ComposeWrapperLambda(view, valueSource, runnableHolder, (byte)24);
               TextInputSession ref = holder.startInput(size, source, (Function1)wrapper, secondSource);
               runnableHolder.value = ref;
               // The session is also recorded on the shared state, so code holding state can reach
               // the active session.
               state.inputSession = ref;
            }

            return new ResultHolder((byte)1);
         }
         case 2: {
            Set items = (Set)first;
            Set otherItems = (Set)third;
            SettableValue value = (SettableValue)fourth;
            DisposableEffectScope scope = (DisposableEffectScope)arg;
            // The second capture is added to the first set before the entry is built, and
            // ScopeEntry receives both sets, the item and the value.
            items.add(second);
            return new ScopeEntry(items, second, otherItems, value);
         }
         case 3: {
            StateSink previous = (StateSink)first;
            ScrollScope interpolator = (ScrollScope)second;
            StateSink target = (StateSink)third;
            FlingBehavior anchor = (FlingBehavior)fourth;
            AnimationScope drag = (AnimationScope)arg;
            // previous.value holds the animation value seen on the last frame, so delta covers
            // only this frame's movement; for example, previous 10 and current 25 give a delta of
            // 15.
            float delta = ((Number)drag.getValue()).floatValue() - previous.value;
            float consumed = interpolator.scrollBy(delta);
            // The stored value is refreshed after scrolling, so the next frame's delta starts from
            // this frame's value.
            previous.value = ((Number)drag.getValue()).floatValue();
            target.value = ((Number)drag.getVelocity()).floatValue();
            // If scrollBy used less than the delta by more than half a unit (for example delta 15
            // and consumed 10), the scroll could not take the rest of the movement and the
            // animation is cancelled.
            if (Math.abs(delta - consumed) > 0.5F) {
               drag.cancelAnimation();
            }

            anchor.getClass();
            return unit;
         }
         case 4: {
            StateValue timeState = (SettableValue)first;
            TransitionClock animation = (TransitionClock)second;
            StateSink scale = (StateSink)third;
            CoroutineScope coroutineScope = (CoroutineScope)fourth;
            long frameTime = (Long)arg;
            // A non-null override state supplies the time to use in place of the frame time. A
            // restart still records the real frame time as its start.
            StateValue override = (StateValue)timeState.getValue();
            long time = override != null ? ((Number)override.getValue()).longValue() : frameTime;
            long startTime = animation.startTimeNanos;
            ListenerList items = animation.animations;
            // Restart all items when the clock was never started or the duration scale changed
            if (startTime == Long.MIN_VALUE || scale.value != AnimationClocks.durationScale(coroutineScope.getCoroutineContext())) {
               animation.startTimeNanos = frameTime;
               Object[] entries = items.items;
               int count = items.size;

               // Each item is flagged so that it sets its own play-time offset on its next update.
               for (int i = 0; i < count; ++i) {
                  ((AnimatedItem)entries[i]).startOnTheNextFrame = true;
               }

               // The scale is stored here, so the restart fires again only when the context's
               // scale next differs.
               scale.value = AnimationClocks.durationScale(coroutineScope.getCoroutineContext());
            }

            float currentScale = scale.value;
            // A scale of zero means no animation time passes: every item jumps straight to its
            // target value and stays flagged for restart, and isRunning is left unchanged.
            if (currentScale == 0.0F) {
               Object[] entries = items.items;
               int count = items.size;

               for (int i = 0; i < count; ++i) {
                  AnimatedItem item = (AnimatedItem)entries[i];
                  Object targetValue = item.animation.getTargetValue();
                  item.value.setValue(targetValue);
                  item.startOnTheNextFrame = true;
               }
            } else {
               // Play time is the elapsed nanoseconds divided by the scale; for example, 1,000,000
               // ns elapsed at scale 2.0 gives 500,000 ns.
               long playTime = (long)((time - animation.startTimeNanos) / currentScale);
               Object[] entries = items.items;
               int count = items.size;
               boolean finished = true;

               for (int i = 0; i < count; ++i) {
                  AnimatedItem item = (AnimatedItem)entries[i];
                  boolean done = item.isFinished;
                  if (!done) {
                     item.transition.refreshChildNeeded.setValue(Boolean.FALSE);
                     if (item.startOnTheNextFrame) {
                        item.startOnTheNextFrame = false;
                        // An item starting now takes the current play time as its zero point, so
                        // its animation begins at 0 ns.
                        item.playTimeNanosOffset = playTime;
                     }

                     // For example, a play time of 800 with an offset of 300 puts the item 500 ns
                     // into its animation.
                     long elapsed = playTime - item.playTimeNanosOffset;
                     Object value = item.animation.getValueFromNanos(elapsed);
                     item.value.setValue(value);
                     done = item.animation.isFinishedFromNanos(elapsed);
                     item.isFinished = done;
                  }

                  // An item that finished on an earlier frame is not updated and does not keep the
                  // clock running.
                  if (!done) {
                     finished = false;
                  }
               }

               // isRunning stays true while any item is unfinished; with no items at all, finished
               // stays true and isRunning becomes false.
               animation.isRunning.setValue(!finished);
            }

            return unit;
         }
         case 5: {
            StateSink offset = (StateSink)first;
            ScrollStepOwner owner = (ScrollStepOwner)second;
            ScrollConnectionImpl connection = (ScrollConnectionImpl)third;
            Function1 boundsCheck = (Function1)fourth;
            AnimationScope drag = (AnimationScope)arg;
            // offset holds the part of the animation already applied, so delta is the change that
            // remains for this frame.
            float delta = ((Number)drag.getValue()).floatValue() - offset.value;
            if (!EqualityUtils.isZero(delta)) {
               // Any shortfall between the delta and what scrollBy used cancels the animation
               // before offset moves, so offset only ever advances by deltas that were fully used.
               if (!EqualityUtils.isZero(delta - owner.scrollBy(connection, delta))) {
                  drag.cancelAnimation();
                  return unit;
               }

               offset.value += delta;
            }

            // The check receives the updated offset; if it returns true, the animation ends even
            // when the scroll fully succeeded.
            if ((Boolean)boundsCheck.invoke(offset.value)) {
               drag.cancelAnimation();
            }

            return unit;
         }
         case 6:
            // The timer scope, timeout options, session, frame clock and raw argument are passed
            // to SessionEvents.receive unchanged.
            return SessionEvents.receive((TimerScope)first, (TimeoutOptions)second, (Session)third, (InteractiveFrameClock)fourth, arg);
         case 7: {
            ed1 callback = (ed1)first;
            Dismissable dismissState = (Dismissable)second;
            SettableValue selected = (SettableValue)third;
            SettableValue pending = (SettableValue)fourth;
            Boolean value = (Boolean)arg;
            // The chosen value is stored and the pending value cleared before the callback runs
            // and before the dismissal starts.
            selected.setValue(value);
            pending.setValue((Object)null);
            callback.invoke(value);
            dismissState.dismiss(true);
            return unit;
         }
         default: {
            LifecycleOwner host = (LifecycleOwner)first;
            Context context = (Context)second;
            ObserverOptions options = (ObserverOptions)third;
            SettableValue state = (SettableValue)fourth;
            DisposableEffectScope scope = (DisposableEffectScope)arg;
            // The observer is added to the host's lifecycle right away, and the returned disposer
            // is built from that same host and observer.
            LifecycleCallback observer = new LifecycleCallback(host, context, options, state, (byte)1);
            host.getLifecycle().addObserver(observer);
            return new ObserverDisposer(host, observer, (byte)7);
         }
      }
   }
}
