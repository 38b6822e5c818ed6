/*
 * Singleton flow collector that routes notification events to the WebEngage SDK. A registration id
 * is handed to WebEngage and saved through PushTokenStore. A received message is passed on only
 * when its source field says webengage. Other event types are ignored, and emit always completes
 * without suspending by returning Unit.
 */
package unnamed;

import com.webengage.sdk.android.AbstractWebEngage;
import com.webengage.sdk.android.WebEngage;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WebEngageEventHandler implements FlowCollector {
   public static final WebEngageEventHandler INSTANCE = new WebEngageEventHandler();

   @Override
   public final Object emit(Object event, Continuation $completion) {
      // Every emitted item must be a NotificationEvent, or this cast throws.
      NotificationEvent notificationEvent = (NotificationEvent) event;
      if (notificationEvent instanceof RegistrationIdEvent) {
         AbstractWebEngage engage = WebEngage.get();
         String registrationId = ((RegistrationIdEvent) notificationEvent).registrationId;
         engage.setRegistrationID(registrationId);
         PushTokenStore.save(registrationId);
      } else if (notificationEvent instanceof NotificationReceivedEvent) {
         Map payload = ((NotificationReceivedEvent) notificationEvent).payload.data;
         Objects.toString(payload.keySet());
         String source = (String) payload.get("source");
         String normalizedSource;
         if (source != null) {
            // Locale.ROOT keeps the lowercase mapping independent of the device locale, so
            // WebEngage or WEBENGAGE still match.
            normalizedSource = source.toLowerCase(Locale.ROOT);
         } else {
            normalizedSource = null;
         }

         // Only payloads sent by WebEngage are handed to its SDK
         if (ObjectUtils.areEqual(normalizedSource, "webengage")) {
            WebEngage.get().receive(payload);
         }
      }
      return Unit.INSTANCE;
   }
}
