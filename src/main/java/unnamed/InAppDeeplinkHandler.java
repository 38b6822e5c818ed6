/*
 * Turns a click on an in-app notification into a DeeplinkRequest that is handed to the sink. On a
 * click it cuts JSON out of the notification data's string form, finds the action whose actionEId
 * equals the clicked id and takes its actionLink. Browser-wrapped links are unwrapped, then the
 * URI is split into scheme, host, path and a query map before it is passed on. The other three
 * callbacks do nothing or return the data unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.platform.deeplink.model.DeeplinkRequest;
import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InAppDeeplinkHandler implements InAppNotificationCallbacks {
    public final DeeplinkRequestSink handler;

    public InAppDeeplinkHandler(DeeplinkRequestSink handler) {
        this.handler = handler;
    }

    @Override // com.webengage.sdk.android.callbacks.InAppNotificationCallbacks
    public final boolean onInAppNotificationClicked(Context context, InAppNotificationData data, String actionId) {
        String actionLink;
        JSONObject action = null;
        String dataText = String.valueOf(data);
        // The clicked action is looked up in the JSON that follows "Data : " in the notification's text form
        if (actionId != null && !StringExtensions.isBlank(actionId)) {
            try {
                // Takes the text after "Data : " and stops at the first "\n}"; text of the form
                // "Data : {json}\n}" yields "{json}", with no "\n}" the whole remainder is kept,
                // and without the prefix the result is empty and the lookup is skipped.
                String afterPrefix = StringExtensions.substringAfter(dataText, "Data : ", "");
                String json = StringExtensions.substringBefore(afterPrefix, "\n}", afterPrefix);
                if (!StringExtensions.isBlank(json)) {
                    JSONArray actions = new JSONObject(json).optJSONArray("actions");
                    if (actions != null) {
                        int length = actions.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject candidate = actions.optJSONObject(i);
                            if (candidate != null && ObjectUtils.areEqual(candidate.optString("actionEId"), actionId)) {
                                action = candidate;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any parse or lookup failure is treated as no matching action, so the click ends
                // up reported as not handled.
                action = null;
            }
        }
        String optString = action != null ? action.optString("actionCategory") : null;
        if (action != null) {
            actionLink = action.optString("actionLink");
        } else {
            actionLink = null;
        }
        // A missing action, a missing actionLink and a blank link all become blank here, and this
        // method then returns false.
        String link = actionLink != null ? actionLink : "";
        if (StringExtensions.isBlank(link)) {
            return false;
        }
        // A link with this prefix carries a URL-encoded target: the prefix is removed and the rest
        // is decoded with Uri.decode before parsing.
        if (StringUtils.startsWith(link, "w://p/open_url_in_browser/", false)) {
            link = Uri.decode(StringExtensions.removePrefix(link, "w://p/open_url_in_browser/"));
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // The map is sized from the number of query names and never starts below 16; LinkedHashMap
        // keeps the parameters in URI order.
        int capacity = MathUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(queryParameterNames, 10));
        Map<String, String> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (String name : queryParameterNames) {
            String queryParameter = uri.getQueryParameter(name);
            // A parameter without a value is stored as "", so the map holds no null values.
            if (queryParameter == null) {
                queryParameter = "";
            }
            linkedHashMap.put(name, queryParameter);
        }
        // "webengage_in_app" tags the request with its source.
        DeeplinkRequest deeplinkRequest = new DeeplinkRequest(link, scheme, host, path, linkedHashMap, "webengage_in_app");
        deeplinkRequest.toString();
        this.handler.invoke(deeplinkRequest);
        return true;
    }

    @Override // com.webengage.sdk.android.callbacks.InAppNotificationCallbacks
    public final void onInAppNotificationDismissed(Context context, InAppNotificationData data) {
    }

    @Override // com.webengage.sdk.android.callbacks.InAppNotificationCallbacks
    public final InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData data) {
        return data;
    }

    @Override // com.webengage.sdk.android.callbacks.InAppNotificationCallbacks
    public final void onInAppNotificationShown(Context context, InAppNotificationData data) {
    }
}
