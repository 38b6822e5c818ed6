package unnamed;

import android.content.Context;

import androidx.glance.session.InteractiveFrameClock;
import androidx.glance.session.Session;
import androidx.glance.session.SessionWorkerKt;
import androidx.glance.session.TimeoutOptions;
import androidx.glance.session.TimerScope;

import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.client.request.HttpRequestData;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.date.GMTDate;

import java.net.HttpURLConnection;
import java.util.Set;

/**
 * A single callback type whose behaviour depends on kind. The four captured objects mean something
 * different in each branch and are cast to that branch's types, so a kind paired with the wrong
 * arguments fails with ClassCastException.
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

   public final Object invoke(Object arg) {
      i84 unit = i84.a;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (this.kind) {
         case 0:
            return AndroidClientEngine.c((EngineCall)first, (HttpRequestData)second, (OutgoingContent)third, (GMTDate)fourth, (HttpURLConnection)arg);
         case 1: {
            ComposeState state = (ComposeState)first;
            SessionHolder holder = (SessionHolder)second;
            IntSizeValue size = (IntSizeValue)third;
            LayoutSource source = (LayoutSource)fourth;
            ActionScope scope = (ActionScope)arg;
            // The binding is set up only when state.b() holds; a ResultHolder is returned either
            // way.
            if (state.b()) {
               ViewState view = state.d;
               ValueSource valueSource = state.v;
               ValueSource secondSource = state.w;
               RunnableHolder runnableHolder = new RunnableHolder();
               ComposeWrapperLambda wrapper = new ComposeWrapperLambda(view, valueSource, runnableHolder, (byte)24);
               gx2 binder = holder.a;
               binder.e(size, source, wrapper, secondSource);
               SessionRef ref = new SessionRef(holder, binder);
               // The same ref goes to the holder, the runnable holder and the state, so all three
               // see the one binding made just above.
               holder.b.set(ref);
               runnableHolder.a = ref;
               state.e = ref;
            }

            return new ResultHolder((byte)1);
         }
         case 2: {
            Set items = (Set)first;
            Set otherItems = (Set)third;
            SettableValue value = (SettableValue)fourth;
            ActionScope scope = (ActionScope)arg;
            // second is added to the caller's set before the entry is built, so the set already
            // holds it when the entry comes back. A duplicate leaves the set unchanged.
            items.add(second);
            return new ScopeEntry(items, second, otherItems, value);
         }
         case 3: {
            StateSink previous = (StateSink)first;
            he3 interpolator = (he3)second;
            StateSink target = (StateSink)third;
            ScrollAnchor anchor = (ScrollAnchor)fourth;
            DragState drag = (DragState)arg;
            // Movement since the last seen drag value. previous.a is updated after this, so the
            // next call measures only new movement.
            float delta = ((Number)drag.e.getValue()).floatValue() - previous.a;
            float consumed = interpolator.a(delta);
            previous.a = ((Number)drag.e.getValue()).floatValue();
            target.a = ((Number)drag.a.b.invoke(drag.f)).floatValue();
            // The drag ends if the interpolator left more than half a unit of the delta
            // unconsumed. For example, delta 10 with 9 consumed leaves 1 > 0.5. The running flag
            // is cleared before the end callback runs.
            if (Math.abs(delta - consumed) > 0.5F) {
               drag.i.setValue(Boolean.FALSE);
               drag.d.invoke();
            }

            anchor.getClass();
            return unit;
         }
         case 4: {
            StateValue timeState = (SettableValue)first;
            kn1 animation = (kn1)second;
            StateSink scale = (StateSink)third;
            bi0 coroutineScope = (bi0)fourth;
            long frameTime = (Long)arg;
            StateValue override = (StateValue)timeState.getValue();
            // A non-null override time takes precedence over the frame time.
            long time = override != null ? ((Number)override.getValue()).longValue() : frameTime;
            long startTime = animation.c;
            ListenerList items = animation.a;
            // Restart all items when the clock was never started or the duration scale changed
            if (startTime == Long.MIN_VALUE || scale.a != TimeoutRunner.q(coroutineScope.getCoroutineContext())) {
               // The restart base is always the frame time, even when an override supplies the
               // current time.
               animation.c = frameTime;
               Object[] entries = items.a;
               int count = items.c;

               for (int i = 0; i < count; ++i) {
                  ((AnimatedItem)entries[i]).f = true;
               }

               scale.a = TimeoutRunner.q(coroutineScope.getCoroutineContext());
            }

            float currentScale = scale.a;
            // A zero scale snaps every item to its target value and flags it to restart.
            // animation.d is left as it was in this case.
            if (currentScale == 0.0F) {
               Object[] entries = items.a;
               int count = items.c;

               for (int i = 0; i < count; ++i) {
                  AnimatedItem item = (AnimatedItem)entries[i];
                  Object targetValue = item.d.c;
                  item.c.setValue(targetValue);
                  item.f = true;
               }
            } else {
               // Play time is elapsed time divided by scale; for example, 1000 elapsed at scale
               // 2.0 gives 500. An item flagged to restart takes this as its own start, so its
               // elapsed time begins at 0.
               long playTime = (long)((time - animation.c) / currentScale);
               Object[] entries = items.a;
               int count = items.c;
               boolean finished = true;

               for (int i = 0; i < count; ++i) {
                  AnimatedItem item = (AnimatedItem)entries[i];
                  boolean done = item.e;
                  if (!done) {
                     item.h.b.setValue(Boolean.FALSE);
                     if (item.f) {
                        item.f = false;
                        item.g = playTime;
                     }

                     long elapsed = playTime - item.g;
                     Object value = item.d.f(elapsed);
                     item.c.setValue(value);
                     done = item.d.e(elapsed);
                     item.e = done;
                  }

                  if (!done) {
                     finished = false;
                  }
               }

               // Running while any item is not yet done.
               animation.d.setValue(!finished);
            }

            return unit;
         }
         case 5: {
            StateSink offset = (StateSink)first;
            RepositoryOwner owner = (RepositoryOwner)second;
            ScrollConnectionImpl connection = (ScrollConnectionImpl)third;
            BoundsCheck boundsCheck = (BoundsCheck)fourth;
            DragState drag = (DragState)arg;
            MutableStateHolder current = drag.e;
            cd1 onEnd = drag.d;
            MutableStateHolder running = drag.i;
            float delta = ((Number)current.getValue()).floatValue() - offset.a;
            if (!EqualityUtils.v(delta)) {
               // If a nonzero delta is not fully consumed by the owner, the drag ends at once and
               // offset does not advance.
               if (!EqualityUtils.v(delta - owner.c(connection, delta))) {
                  running.setValue(Boolean.FALSE);
                  onEnd.invoke();
                  return unit;
               }

               // offset moves only after the owner consumed the whole delta.
               offset.a += delta;
            }

            // Reaching the bound also ends the drag, even when delta was zero.
            if ((Boolean)boundsCheck.invoke(offset.a)) {
               running.setValue(Boolean.FALSE);
               onEnd.invoke();
            }

            return unit;
         }
         case 6:
            return SessionWorkerKt.c((TimerScope)first, (TimeoutOptions)second, (Session)third, (InteractiveFrameClock)fourth, arg);
         case 7: {
            ed1 callback = (ed1)first;
            o71 dismissState = (o71)second;
            SettableValue selected = (SettableValue)third;
            SettableValue pending = (SettableValue)fourth;
            Boolean value = (Boolean)arg;
            // The stored selection is set and pending cleared before the callback sees the value;
            // dismissal comes last.
            selected.setValue(value);
            pending.setValue((Object)null);
            callback.invoke(value);
            ((Dismissable)dismissState).a(true);
            return unit;
         }
         default: {
            LifecycleHost host = (LifecycleHost)first;
            Context context = (Context)second;
            ObserverOptions options = (ObserverOptions)third;
            SettableValue state = (SettableValue)fourth;
            ActionScope scope = (ActionScope)arg;
            // The observer is registered immediately. The returned disposer keeps host and
            // observer so the registration can be undone.
            LifecycleCallback observer = new LifecycleCallback(host, context, options, state, (byte)1);
            host.getLifecycle().a(observer);
            return new ObserverDisposer(host, observer, (byte)7);
         }
      }
   }
}
