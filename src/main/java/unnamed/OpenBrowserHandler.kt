/*
 * Serves the ui.open-browser route: it reads url and openInApp from the params and asks the
 * MessageBus to open the url.
 */
package unnamed

class OpenBrowserHandler(
  val browserOpener: MessageBus,
) : RouteHandler {
  override val path: String = "ui.open-browser"

  override suspend fun handle(event: ReadyEvent): Any? {
    val payload = event.params?.let(JsonUtils2::toObject)
    val url = payload?.get("url")?.let { JsonUtils2.stringOrNull(JsonUtils2.toPrimitive(it)) }
    val openInApp = payload?.get("openInApp")?.let { JsonUtils2.booleanOrNull(JsonUtils2.toPrimitive(it)) } ?: false

    // A missing or blank url gives the url_required failure, and openInApp defaults to false.
    return if (url.isNullOrBlank()) {
      Failure2(JsonErrorInfo("url is required", "url_required"))
    } else {
      browserOpener.openUrl(url, openInApp)
      ObjectUtils.success()
    }
  }
}
