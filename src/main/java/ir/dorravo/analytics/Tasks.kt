/*
 * Defines the listener interfaces and the Runnable tasks whose run reads or changes the Metrix
 * core's state. Most attribute tasks are UserAttributeTask with a fixed key, so they write into
 * Metrix.profile, which every later event and revenue message copies. The channel tasks add to or
 * remove from disabledChannels, and n hands the push token to the post office.
 */
package ir.dorravo.analytics

import ir.dorravo.Metrix
import ir.dorravo.analytics.messaging.MessageChannel
import ir.dorravo.analytics.messaging.RevenueCurrency
import ir.dorravo.analytics.messaging.UserGender

/*
 * The facade's tasks, run on the SDK's CPU pool: each hands its call to the Metrix core.
 */

fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}

class x(private val listener: SessionIdListener) : Runnable {
    /**
     * Reads the session id at run time. That id is set once when Metrix is first loaded, so every
     * run reports the same value.
     */
    override fun run() = listener.onSessionIdChanged(Metrix.sessionId)
}

class z(private val listener: SessionNumberListener) : Runnable {
    /**
     * Metrix.sessionNumber is the constant 1, so the listener always gets 1.
     */
    override fun run() = listener.onSessionNumberChanged(Metrix.sessionNumber)
}

/** An event by its slug. */
class d(private val slug: String, private val attributes: Map<String, Any?>?) : Runnable {
    /**
     * Null attributes become an empty map in newEvent.
     */
    override fun run() = Metrix.newEvent(slug, attributes)
}

/** An event by its name in the panel; sent the same way. */
class e(private val slug: String, private val attributes: Map<String, Any?>?) : Runnable {
    override fun run() = Metrix.newEvent(slug, attributes)
}

class f(private val slug: String, private val amount: Double, private val currency: RevenueCurrency) : Runnable {
    override fun run() = Metrix.newRevenue(slug, amount, currency)
}

class g(private val slug: String, private val amount: Double, private val currency: RevenueCurrency) : Runnable {
    override fun run() = Metrix.newRevenue(slug, amount, currency)
}

class b(private val channel: MessageChannel) : Runnable {
    override fun run() {
        // The set keeps one entry however often a channel is added, and c removes that entry
        // again.
        Metrix.disabledChannels += channel
    }
}

class c(private val channel: MessageChannel) : Runnable {
    override fun run() {
        Metrix.disabledChannels -= channel
    }
}

/** Sets a profile attribute. */
open class UserAttributeTask(private val key: String, private val value: Any?) : Runnable {
    override fun run() = Metrix.setUserAttribute(key, value)
}

class h(birthday: Long) : UserAttributeTask("birthday", birthday)

class i(city: String) : UserAttributeTask("city", city)

class j(country: String) : UserAttributeTask("country", country)

/**
 * Any key, including one of the fixed keys used below, overwrites the earlier value in the
 * profile.
 */
class k(key: String, value: Any) : UserAttributeTask(key, value)

/**
 * Has the same effect as setUserCustomId with a non-null id, and deleteUserCustomId removes it.
 */
class l(customId: String) : UserAttributeTask("customId", customId)

class m(email: String) : UserAttributeTask("email", email)

/** The push token, sent as its own message. */
class n(private val fcmToken: String) : Runnable {
    /**
     * Goes through the post office's courier instead of the profile, so the token is not part of
     * later messages' user map.
     */
    override fun run() = Metrix.pushTokenReceived(fcmToken)
}

class o(name: String) : UserAttributeTask("firstName", name)

/**
 * The enum's name is stored; for example, FEMALE is stored as the string "FEMALE".
 */
class p(gender: UserGender) : UserAttributeTask("gender", gender.name)

class q(hashedEmail: String) : UserAttributeTask("hashedEmail", hashedEmail)

class r(hashedPhoneNumber: String) : UserAttributeTask("hashedPhoneNumber", hashedPhoneNumber)

class s(name: String) : UserAttributeTask("lastName", name)

class t(locality: String) : UserAttributeTask("locality", locality)

class u(phoneNumber: String) : UserAttributeTask("phoneNumber", phoneNumber)

class v(region: String) : UserAttributeTask("region", region)
