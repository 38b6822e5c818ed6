package io.sentry.android.core.internal.gestures

/*
 * Not Sentry's: the Metrix facade's (ir.dorravo.analytics.MetrixAnalytics) wrapper of a listener,
 * under the name the facade calls it by. Kind 9 hands the user id Metrix gives to a UserIdListener.
 */
class a(private val listener: Any, private val kind: Byte) : (String) -> Unit {
    override fun invoke(userId: String) {
        (listener as ir.dorravo.analytics.UserIdListener).onUserIdReceived(userId)
    }
}
