/*
 * Answers the auth.get-token ready event with one JSON object. The object holds the access,
 * refresh and CSRF tokens, the app id, the canary flag and the theme mode.
 */
package unnamed

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public class AuthTokenSource(
  private val authApi: AppConfigStore,
  private val preferences: CallerHolder
) : ReadyStateHandler {
  override val path: String = "auth.get-token"

  override suspend fun handle(event: ReadyEvent): Result {
    // The value passed as the default here is light.
    val theme = preferences.read(ThemeKeys.THEME_MODE, "light")
    val config = buildJsonObject {
      put("accessToken", authApi.accessToken())
      put("refreshToken", authApi.store.read(TokenKeys.REFRESH_TOKEN, ""))
      put("csrfToken", authApi.store.read(TokenKeys.CSRF_TOKEN, ""))
      put("appId", authApi.appId)
      put("canaryMode", authApi.canaryMode())
      put("themeMode", theme)
    }
    return Result(config)
  }
}
