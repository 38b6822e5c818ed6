/*
 * Route handler for "ui.open-phone-or-email". It reads the "value" string from the request's JSON
 * object, builds a dial or send-to intent from it, and starts that intent with the IntentLauncher
 * held by the MessageBus. A missing or blank value returns a Failure with code "value_required";
 * otherwise the result is success.
 */
package unnamed

import android.content.Intent
import android.net.Uri

class OpenPhoneOrEmailAction(
    private val intentLauncher: MessageBus
) : RouteHandler {
    override val path: String = "ui.open-phone-or-email"

    override suspend fun handle(request: ReadyEvent): ChallengeValidator {
        val value = request.routePath
            ?.let(JsonPrimitiveUtils::asObject)
            ?.get("value")
            ?.let(JsonPrimitiveUtils::asPrimitive)
            ?.let(JsonPrimitiveUtils::contentOrNull)

        if (value.isNullOrBlank()) {
            return Failure(ActionError("value is required", "value_required"))
        }

        val launcher = intentLauncher.launcher as IntentLauncher
        val target = value.trim()
        if (!target.isBlank()) {
            // Explicit schemes win; otherwise an "@" means e-mail and anything else a phone number.
            val intent = if (target.startsWith("mailto:", ignoreCase = true)) {
                Intent(Intent.ACTION_SENDTO, Uri.parse(target))
            } else if (target.startsWith("tel:", ignoreCase = true)) {
                Intent(Intent.ACTION_DIAL, Uri.parse(target))
            } else if (target.contains("@")) {
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + target))
            } else {
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target))
            }
            // Lets the launcher's context start the activity even when that context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            IntentLauncher.startSafely(launcher.context, intent)
        }
        return ObjectUtils.successResult()
    }
}
