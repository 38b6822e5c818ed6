/*
 * Ktor request hook that sets the "x-app" header on each outgoing request from the config store's
 * app id, except on the registration path.
 */
package unnamed

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.encodedPath

class AppHeaderInterceptor(private val repository: AppConfigStore) : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {
    constructor(repository: AppConfigStore, completion: Any?) : this(repository)


    override suspend operator fun invoke(context: OnRequestContext, builder: HttpRequestBuilder, content: Any) {
        val encodedPath = builder.url.encodedPath
        // The header is removed first, so the request ends up with at most one header.
        builder.headers.remove("x-app")
        if (TextChecks.matches(encodedPath, "/biometric/registration", false)) return

        val value = repository.fetchAppId()
        // A blank id leaves the request without the header.
        if (!StringExtensions.isBlank(value)) builder.headers.append("x-app", value)
    }
}
