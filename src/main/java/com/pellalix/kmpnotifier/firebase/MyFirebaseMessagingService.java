/*
 * Handles incoming FCM messages and token refreshes. For each message it builds a data map, taken
 * from the message or from the bundle's non-reserved string extras. When a notification part
 * exists, it fills a NotificationData with a random id, builds a launch intent carrying the data,
 * creates channels and launches a NotificationJob on the notifier's scope to post it. Listeners
 * are told of each notification and each new token, and NotificationRegistry receives the data
 * tagged with the click marker, plus the title and body.
 */
package com.pellalix.kmpnotifier.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.BundleHolder;
import unnamed.CollectionUtils;
import unnamed.CompactMap;
import unnamed.LazyValue;
import unnamed.NotificationData;
import unnamed.NotificationExtractor;
import unnamed.NotificationJob;
import unnamed.NotificationOption;
import unnamed.NotificationPayload;
import unnamed.NotificationRegistry;
import unnamed.Notifier;
import unnamed.NotifierFactory;
import unnamed.PlatformUtils;
import unnamed.RandomProvider;
import unnamed.ReporterInterface;
import unnamed.TaskScope;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Holds the Notifier made by a NotifierFactory; it is resolved only when a message with a
     * notification part arrives.
     */
    public final LazyValue notifierLazy;

    public MyFirebaseMessagingService() {
        NotifierFactory factory = new NotifierFactory((byte) 1);
        notifierLazy = new LazyValue(factory);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        BundleHolder message = new BundleHolder(remoteMessage);
        Map dataRef;
        Bundle bundle = message.bundle;
        // With no parsed data yet, the map is rebuilt from the raw bundle and stored on the
        // holder.
        if (message.data == null) {
            // Keep only the string extras that are not reserved by FCM
            CompactMap arrayMap = new CompactMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String str = (String) value;
                    // Example: extras {"google.sent_time": "1", "from": "x", "score": "5"} yield
                    // only {"score": "5"}; non-string values are dropped whatever their key.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        arrayMap.put(key, str);
                    }
                }
            }
            message.data = arrayMap;
        }
        // Later steps work on this copy, so adding the click marker never changes message.data.
        HashMap dataCopy = new HashMap<>(message.data);
        dataRef = dataCopy;
        // A notification part is pulled from the bundle only when the holder lacks one and the
        // bundle reports having it.
        if (message.notification == null && NotificationExtractor.hasNotification(bundle)) {
            message.notification = new NotificationPayload(new NotificationExtractor(bundle, (byte) 0));
        }
        NotificationPayload notification = message.notification;
        if (notification != null) {
            String str3 = notification.body;
            String str2 = notification.title;
            Notifier availableNotifier = (Notifier) this.notifierLazy.getValue();
            // A missing title or body becomes an empty string, so the posted notification never
            // gets null text.
            String str4 = str2 == null ? "" : str2;
            String str5 = str3 == null ? "" : str3;
            RandomProvider random = RandomProvider.DEFAULT;
            // This random id in [0, Integer.MAX_VALUE) is both the notification id and the
            // PendingIntent request code, so two messages rarely share an intent.
            int id = random.nextInt(0, Integer.MAX_VALUE);
            Context context = availableNotifier.context;
            NotificationData notificationData = new NotificationData();
            random.nextInt(0, Integer.MAX_VALUE);
            notificationData.option = NotificationOption.DEFAULT;
            notificationData.id = id;
            notificationData.title = str4;
            notificationData.body = str5;
            notificationData.payloadData = dataRef;
            Context permissionContext = availableNotifier.settings.context;
            // On API 33 and above, a missing POST_NOTIFICATIONS grant only logs a warning; posting
            // still goes ahead below.
            if (Build.VERSION.SDK_INT >= 33 && PlatformUtils.checkSelfPermission(permissionContext, "android.permission.POST_NOTIFICATIONS") != 0) {
                SentryLogcatAdapter.w("AndroidNotifier",
                        "You need to ask runtime notification permission (Manifest.permission.POST_NOTIFICATIONS) in your activity");
            }
            Object systemService = context.getSystemService("notification");
            NotificationManager manager;
            if (systemService instanceof NotificationManager) {
                manager = (NotificationManager) systemService;
            } else {
                manager = null;
            }
            // Without a NotificationManager nothing is posted, but listeners are still notified
            // afterwards.
            if (manager != null) {
                Map payload = notificationData.payloadData;
                int requestCode = notificationData.id;
                Intent launchIntent = context.getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
                if (launchIntent != null) {
                    // The marker extra lets the launched activity tell a notification tap from a
                    // normal launch.
                    launchIntent.putExtra("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK",
                            "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK");
                    for (Map.Entry entry : (Set<Map.Entry>) payload.entrySet()) {
                        launchIntent.putExtra((String) entry.getKey(), (String) entry.getValue());
                    }
                    // A "URL" entry in the data also becomes the intent's data Uri.
                    String url = (String) payload.getOrDefault("URL", null);
                    if (url != null) {
                        launchIntent.setData(Uri.parse(url));
                    }
                }
                if (launchIntent != null) {
                    launchIntent.addFlags(67108864);
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, 201326592);
                // Channels are created before the job is launched, so the notification has a
                // channel to target.
                availableNotifier.channelFactory.createChannels();
                // Posting runs in the notifier's scope; this method returns without waiting for
                // it.
                PlatformUtils.launch((TaskScope) availableNotifier.scope.getValue(), null, null,
                        new NotificationJob(notificationData, availableNotifier, manager, pendingIntent, null), 3);
            }
            // Listeners hear of every message with a notification part, whether or not a manager
            // was found.
            Iterator it = CollectionUtils.toList((Iterable) NotificationRegistry.listeners).iterator();
            while (it.hasNext()) {
                ((ReporterInterface) it.next()).onMessageReceived();
            }
        }

        Map data;
        // Example: data {"a": "1"} becomes a LinkedHashMap {"a": "1", marker: marker}; empty data
        // leaves dataRef as the empty copy, so onPayloadData is skipped.
        if (!dataCopy.isEmpty()) {
            data = dataRef;
        } else {
            data = null;
        }
        if (data != null) {
            if (data.isEmpty()) {
                dataRef = Collections.singletonMap("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK",
                        "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK");
            } else {
                dataCopy = new LinkedHashMap<>(data);
                dataRef = dataCopy;
                dataCopy.put("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK",
                        "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK");
            }
        }
        if (!dataRef.isEmpty()) {
            NotificationRegistry.onPayloadData(dataRef);
        }

        // Runs for every message; title and body are null here when there was no notification
        // part, unlike the empty strings used for posting.
        NotificationRegistry.onPushNotification(notification != null ? notification.title : null,
                notification != null ? notification.body : null, dataRef);
    }

    /**
     * Forwards a refreshed registration token to each registered listener.
     */
    @Override
    public final void onNewToken(String token) {
        Iterator it = CollectionUtils.toList((Iterable) NotificationRegistry.listeners).iterator();
        while (it.hasNext()) {
            ((ReporterInterface) it.next()).onNewToken(token);
        }
    }
}
