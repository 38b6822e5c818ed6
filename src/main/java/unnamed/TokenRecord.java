package unnamed;

import android.text.TextUtils;

import io.sentry.android.core.SentryLogcatAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A token with its app version and timestamp, serialized as JSON under the keys token, appVersion
 * and timestamp.
 */
public final class TokenRecord {

  public final Object token;
  public final Object appVersion;
  public long timestamp;

  public TokenRecord() {
    token =
    new FloatTrack();
    appVersion =
    new FloatTrack();
  }

  public TokenRecord(String token, String appVersion, long timestamp) {
    this.token = token;
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  /**
   * Returns null when encoding fails. The error is logged, not thrown.
   */
  public static String encodeToken(String token, String appVersion, long timestamp) {
    try {
      JSONObject rawJson = new JSONObject();
      rawJson.put("token", token);
      rawJson.put("appVersion", appVersion);
      rawJson.put("timestamp", timestamp);
      return rawJson.toString();
    } catch (JSONException e) {
      SentryLogcatAdapter.w("FirebaseMessaging", "Failed to encode token: " + e);
    }
    return null;
  }

  /**
   * Decodes a serialized token into a {@link TokenRecord}.
   *
   * @param encodedToken The serialized token to decode.
   * @return A {@link TokenRecord} containing the encoded information, or null if the value is
   *     empty or malformed JSON.
   */
  public static TokenRecord decodeToken(String encodedToken) {
    if (TextUtils.isEmpty(encodedToken)) {
      return null;
    }

    // Only values starting with a brace are parsed as JSON. Such a value lacking any of the three
    // keys yields null.
    if (encodedToken.startsWith("{")) {
      try {
        JSONObject json = new JSONObject(encodedToken);
        return new TokenRecord(
            json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
      } catch (JSONException e) {
        SentryLogcatAdapter.w("FirebaseMessaging", "Failed to parse token: " + e);
      }
      return null;
    } else {
      // a value that isn't JSON is taken as the bare token
      return new TokenRecord(encodedToken, null, 0);
    }
  }
  
  /**
   * Splits timestamp into two 32-bit halves, each reinterpreted as float bits. The high half goes
   * to the first track and the low half to the second.
   */
  public void addSample(long window, long timestamp) {
    ((FloatTrack) token).a(Float.intBitsToFloat((int) (timestamp >> 32)), window);
    ((FloatTrack) appVersion).a(Float.intBitsToFloat((int) (timestamp & 0xFFFFFFFF)), window);
  }
}
