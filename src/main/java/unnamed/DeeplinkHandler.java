/*
 * Turns a raw link string into a DeeplinkRequest and routes it through the injected dispatcher.
 * Blank input is ignored. If the dispatcher's scheme regex finds a scheme, its lowercase form must
 * be in ALLOWED_SCHEMES; strings with no match pass the check. The trimmed URL is then split by
 * hand into scheme, host, path and query parameters. Unless the URL is the bare root address
 * matched by the inline pattern, the dispatcher's channel gets an opened event, the dispatcher's
 * request handler runs, and a routed event follows. Every other path returns without any effect.
 */
package unnamed;

import com.platform.deeplink.model.DeeplinkRequest;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class DeeplinkHandler {
    public final DeeplinkDispatcher dispatcher;

    /**
     * The getClass() call dereferences the argument, so a null dispatcher fails here with
     * NullPointerException rather than on first use.
     */
    public DeeplinkHandler(DeeplinkDispatcher deeplinkDispatcher) { deeplinkDispatcher.getClass(); this.dispatcher = deeplinkDispatcher; }

    public final void handleDeeplink(String str) {
        DeeplinkDispatcher deeplinkDispatcher = this.dispatcher;
        ChannelBuffer flow = deeplinkDispatcher.channel;
        if (!StringExtensions.isBlank(str)) {
            // Group 1 of the match is treated as the scheme. When the regex finds nothing, allowed
            // stays true and the string goes on to parsing.
            RegexMatch regexMatch = RegexMatcher.findFirst(DeeplinkDispatcher.SCHEME_REGEX, StringExtensions.trim(str).toString());
            boolean allowed = true;
            if (regexMatch != null) {
                String matchedScheme = (String) ((MatchGroupList) regexMatch.getGroupValues()).get(1);
                if (matchedScheme != null) {
                    Set allowedSchemes = DeeplinkDispatcher.ALLOWED_SCHEMES;
                    // Locale.ROOT keeps the lowercase conversion independent of the device locale,
                    // so a scheme written as MYAPP matches an allowed myapp entry.
                    String lowerCase = matchedScheme.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    allowed = allowedSchemes.contains(lowerCase);
                }
            }
            if (allowed) {
                String url = StringExtensions.trim(str).toString();
                String scheme = StringExtensions.substringBefore(url, "://", "");
                if (StringExtensions.isBlank(scheme)) {
                    scheme = null;
                }
                String rest = StringExtensions.substringAfter(url, "://", "");
                String host = StringExtensions.substringBefore(StringExtensions.substringBefore(rest, "/", ""), "?", "");
                if (StringExtensions.isBlank(host)) {
                    host = null;
                }
                String path;
                if (StringExtensions.contains(rest, "/", false)) {
                    String afterSlash = StringExtensions.substringAfter(rest, "/", rest);
                    path = StringExtensions.substringBefore(afterSlash, "?", afterSlash);
                } else {
                    path = "";
                }
                String query = StringExtensions.substringAfterChar('?', url, "");
                Map params;
                if (StringExtensions.isBlank(query)) {
                    params = EmptyMap.EMPTY;
                } else {
                    Iterable parts = (Iterable) StringExtensions.split(query, 6, new String[]{"&"});
                    ArrayList pairs = new ArrayList<>();
                    for (String part : (Iterable<String>) parts) {
                        // A part without = gets an empty key and is dropped, and so is =v. In the
                        // trace above, x is discarded and only id maps to 7, while k= would map k
                        // to an empty value.
                        String key = StringExtensions.substringBefore(part, "=", "");
                        String value = StringExtensions.substringAfter(part, "=", "");
                        ValuePair pair;
                        if (StringExtensions.isBlank(key)) {
                            pair = null;
                        } else {
                            pair = new ValuePair(key, value);
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }
                    params = MapUtils.toMap(pairs);
                }
                DeeplinkRequest deeplinkRequest = new DeeplinkRequest(url, scheme, host, path, params, "notification_clicked");
                // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE. A matching link falls through
                // without emitting events or calling the handler. Such a link is an http or https
                // address of the root host, with an optional trailing slash and an optional query
                // or fragment.
                Pattern pattern = Pattern.compile("^https?://app[.]sample[.]example/?(?:[?#].*)?$", 66);
                pattern.getClass();
                String trimmedUrl = StringExtensions.trim(url).toString();
                trimmedUrl.getClass();
                if (!pattern.matcher(trimmedUrl).matches()) {
                    // The opened event is sent before the handler runs and the routed event after
                    // it returns, so listeners see the two around the handling.
                    flow.trySend(new DeeplinkOpened(deeplinkRequest));
                    deeplinkDispatcher.requestHandler.handle(deeplinkRequest);
                    flow.trySend(new DeeplinkRouted(deeplinkRequest));
                    return;
                }
            }
        }
    }
}
