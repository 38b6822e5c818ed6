/*
 * Stand-in for the backend's accounts: sign-up with an SMS code, password, identity check, login,
 * the profile, the forgotten-password reset and biometric login (an EC public key registered with a
 * signed challenge, then logins that sign a new challenge with it; signatures are verified). Users, codes and tokens are kept in memory; each
 * code "sent by SMS" is written to the log, where a run reads it.
 */
package backend

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object Auth {
    class User(val phone: String, var password: String?, val referralCode: String) {
        var firstName = ""
        var lastName = ""
        var nationalId: String? = null
        /** The biometric login key (X.509, Base64), once activated. */
        var publicKey: String? = null
        val id = nextId++
    }

    /** A code sent to [phone], and what checking it allows next. */
    class Pending(val phone: String, val code: String, val purpose: String) {
        var verified = false
    }

    private var nextId = 1000L
    private val random = SecureRandom()
    val users = ConcurrentHashMap<String, User>()
    private val pending = ConcurrentHashMap<String, Pending>()
    private val tokens = ConcurrentHashMap<String, String>()
    /** Refresh tokens given out, each good for one renewal of its user's access token. */
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** Biometric challenges given out and not yet used. */
    private val challenges = ConcurrentHashMap.newKeySet<String>()

    /** The code last sent to each phone, as the SMS log shows it. */
    val sentCodes = ConcurrentHashMap<String, String>()

    fun install(routes: MutableMap<String, (Call) -> Reply>) {
        routes["POST /apigw/v2/auth/register"] = ::register
        routes["POST /apigw/v2/auth/register/verifyotp"] = { verify(it, "register") }
        routes["POST /apigw/v2/auth/register/password"] = ::registerPassword
        routes["POST /apigw/v2/kyc/authorization"] = ::kyc
        routes["POST /apigw/v1/auth/login"] = ::login
        routes["GET /apigw/v1/profile"] = ::profile
        routes["POST /apigw/v1/auth/password/forgot/otp"] = ::forgotOtp
        routes["POST /apigw/v1/auth/forgot/verifyotp"] = { verify(it, "forgot") }
        routes["POST /apigw/v1/auth/password/forgot"] = ::forgotPassword
        routes["POST /apigw/v1/auth/refresh-token"] = ::refresh
        routes["GET /apigw/auth/v1/app/biometric/challenge"] = ::challenge
        routes["POST /apigw/auth/v1/app/biometric/action"] = ::biometricAction
        routes["POST /apigw/auth/v1/app/biometric/login"] = ::biometricLogin
    }

    private fun token(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun JsonObject.text(key: String): String? = (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull

    /** A phone number as accounts are keyed: its digits, the +98 country code written as the leading 0. */
    private fun normalize(phone: String): String = phone.filter { it.isDigit() }.replace(Regex("^98(?=9\\d{9}$)"), "0")

    /** The tokens given to [phone]'s user stop being accepted, as when they expire: its access tokens, and with [refresh] its refresh tokens. */
    fun expire(phone: String, refresh: Boolean = false) {
        tokens.values.removeIf { it == phone }
        if (refresh) refreshTokens.values.removeIf { it == phone }
    }

    /** The user an access token belongs to. */
    fun userOf(call: Call): User? = call.headers["authorization"]?.removePrefix("Bearer ")?.let(tokens::get)?.let(users::get)

    private fun envelope(result: JsonElement) = Reply(200, buildJsonObject {
        put("result", result)
        put("meta_data", JsonNull)
        put("status", 200)
    })

    /** Sends a new code to [phone]: the code goes to the log. */
    private fun sendCode(phone: String, purpose: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        val tempToken = token()
        pending[tempToken] = Pending(phone, code, purpose)
        sentCodes[phone] = code
        Backend.log("SMS to $phone: your code is $code")
        return tempToken
    }

    private fun codeReply(tempToken: String) = envelope(buildJsonObject {
        put("tempToken", tempToken)
        put("tempTokenExpireAt", System.currentTimeMillis() + 120_000)
        put("otpLength", 6)
        put("tempTokenExpiration", 120)
    })

    private fun register(call: Call): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val phone = normalize(body.text("phone") ?: return Backend.error(400, 400, "phone is required"))
        if (!phone.matches(Regex("09\\d{9}"))) return Backend.error(400, 3001, "invalid phone number")
        if (users[phone]?.password != null) return Backend.error(409, 3004, "this phone number is already registered")
        return codeReply(sendCode(phone, "register"))
    }

    /** Checks a code: the answer's token lets the next step (password) go on. */
    private fun verify(call: Call, purpose: String): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val entry = pending[body.text("tempToken") ?: ""]?.takeIf { it.purpose == purpose }
            ?: return Backend.error(401, 3010, "the code has expired")
        if (body.text("phoneVerificationCode") != entry.code) return Backend.error(400, 3011, "wrong code")
        entry.verified = true
        // A sign-up goes on with a new token; a reset goes on with the one that was sent with the code.
        val next = if (purpose == "register") token().also { pending[it] = Pending(entry.phone, entry.code, "register-password").apply { verified = true } }
            else body.text("tempToken")!!
        return envelope(buildJsonObject { put("otpTempToken", next) })
    }

    /** A new access token of [phone]'s user. */
    private fun accessTokenFor(phone: String): String = token().also { tokens[it] = phone }

    /** The token fields every login reply has. */
    private fun JsonObjectBuilder.putSession(user: User) {
        put("accessToken", accessTokenFor(user.phone))
        put("accessTokenExpireAt", System.currentTimeMillis() + 3_600_000)
        put("refreshToken", refreshTokenFor(user))
        put("refreshTokenExpireAt", System.currentTimeMillis() + 86_400_000)
        put("webEngageId", "user-${user.id}")
        put("canaryMode", "off")
        put("csrfToken", token())
    }

    private fun loginReply(user: User): Reply = envelope(buildJsonObject {
        putSession(user)
        put("tokenType", "Bearer")
        put("email", "")
        put("phone", user.phone)
        put("userId", user.id)
        put("referralCode", user.referralCode)
    })

    private fun registerPassword(call: Call): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val entry = pending.remove(body.text("tempToken") ?: "")?.takeIf { it.purpose == "register-password" && it.verified }
            ?: return Backend.error(401, 3010, "verify the phone number first")
        val password = body.text("password") ?: return Backend.error(400, 400, "password is required")
        if (password.length < 8) return Backend.error(400, 3012, "the password is too short")
        val user = users.getOrPut(entry.phone) { User(entry.phone, null, "R${nextId}") }
        user.password = password
        Backend.log("registered user ${user.phone}")
        return loginReply(user)
    }

    private fun kyc(call: Call): Reply {
        val user = userOf(call) ?: return Backend.error(401, 401, "not signed in")
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val nationalId = body.text("nationalId") ?: ""
        val birthday = body.text("birthday")?.split("/")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }
            ?: return Backend.error(400, 600, "birthday (yyyy/MM/dd) is required")
        if (!nationalId.matches(Regex("\\d{10}"))) return Backend.error(400, 602, "invalid national code")
        if (!adult(birthday[0], birthday[1], birthday[2])) return Backend.error(400, 601, "must be 18 or older")
        user.nationalId = nationalId
        return envelope(buildJsonObject {
            put("tempToken", "")
            put("tempTokenExpireAt", 0)
            put("tempTokenExpiration", "")
            put("refreshTokenExpireAt", 0)
            put("otpLength", 0)
        })
    }

    /** Whether one born on the solar date [year]/[month]/[day] is 18 today. */
    private fun adult(year: Int, month: Int, day: Int): Boolean {
        val eighteenth = android.icu.util.Calendar.getInstance(android.icu.util.ULocale("fa_IR@calendar=persian"))
        eighteenth.clear()
        eighteenth.set(year + 18, month - 1, day)
        return eighteenth.timeInMillis <= System.currentTimeMillis()
    }

    private fun login(call: Call): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val user = users[normalize(body.text("phone") ?: "")] ?: return Backend.error(404, 3005, "no account with this phone number")
        if (user.password == null || user.password != body.text("password")) return Backend.error(401, 3002, "wrong phone number or password")
        Backend.log("login of ${user.phone}")
        return loginReply(user)
    }

    private fun profile(call: Call): Reply {
        val user = userOf(call) ?: return Backend.error(401, 401, "not signed in")
        return envelope(buildJsonObject {
            put("phone", user.phone)
            put("firstName", user.firstName)
            put("lastName", user.lastName)
        })
    }

    private fun forgotOtp(call: Call): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val phone = normalize(body.text("phone") ?: "")
        if (users[phone]?.password == null) return Backend.error(404, 3005, "no account with this phone number")
        val tempToken = sendCode(phone, "forgot")
        return envelope(buildJsonObject {
            put("tempToken", tempToken)
            put("tempTokenExpireAt", System.currentTimeMillis() + 120_000)
            put("tempTokenExpiration", "120")
            put("refreshTokenExpireAt", 0)
            put("otpLength", 6)
        })
    }

    private fun forgotPassword(call: Call): Reply {
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        val entry = pending[body.text("tempToken") ?: ""]?.takeIf { it.purpose == "forgot" && it.verified && it.code == body.text("otpCode") }
            ?: return Backend.error(401, 3010, "verify the code first")
        val password = body.text("password") ?: return Backend.error(400, 400, "password is required")
        val user = users[entry.phone] ?: return Backend.error(404, 3005, "no account with this phone number")
        if (password == user.password) return Backend.error(400, 3013, "the new password must differ from the old one")
        pending.remove(body.text("tempToken"))
        user.password = password
        return envelope(buildJsonObject { put("accessToken", accessTokenFor(user.phone)) })
    }

    private fun refreshTokenFor(user: User): String = token().also { refreshTokens[it] = user.phone }

    /** A new token pair for a refresh token ({op_code, payload: {refreshToken}}), which is then used up. */
    private fun refresh(call: Call): Reply {
        val refreshToken = (call.body?.get("payload") as? JsonObject)?.text("refreshToken") ?: return Backend.error(400, 400, "refreshToken is required")
        val phone = refreshTokens.remove(refreshToken) ?: return Backend.error(401, 401, "the refresh token is not valid")
        Backend.log("tokens of $phone refreshed")
        return Reply(200, buildJsonObject {
            put("accessToken", accessTokenFor(phone))
            put("refreshToken", refreshTokenFor(users.getValue(phone)))
        })
    }

    private fun challenge(call: Call): Reply {
        val challenge = token()
        challenges += challenge
        return envelope(buildJsonObject {
            put("challenge", challenge)
            put("expires_at", java.time.Instant.now().plusSeconds(120).toString())
        })
    }

    /** Whether [signature] (DER, Base64) is [publicKey]'s SHA256withECDSA signature of [challenge]. */
    private fun verifies(publicKey: String, challenge: String, signature: String): Boolean = try {
        val key = java.security.KeyFactory.getInstance("EC").generatePublic(java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)))
        java.security.Signature.getInstance("SHA256withECDSA").run {
            initVerify(key)
            update(challenge.toByteArray())
            verify(java.util.Base64.getDecoder().decode(signature))
        }
    } catch (e: java.security.GeneralSecurityException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }

    /** Turns biometric login on (a public key and its signature of a challenge given out) or off. */
    private fun biometricAction(call: Call): Reply {
        val user = userOf(call) ?: return Backend.error(401, 401, "not signed in")
        val body = call.body ?: return Backend.error(400, 400, "body is required")
        when (body.text("action")) {
            "activate" -> {
                val publicKey = body.text("publicKey") ?: return Backend.error(400, 400, "publicKey is required")
                val challenge = body.text("challenge")?.takeIf { challenges.remove(it) } ?: return Backend.error(400, 3018, "unknown challenge")
                if (!verifies(publicKey, challenge, body.text("signedChallenge") ?: "")) return Backend.error(400, 3019, "the signature does not match the key")
                user.publicKey = publicKey
                Backend.log("biometric login on for ${user.phone}")
            }
            "deactivate" -> {
                user.publicKey = null
                Backend.log("biometric login off for ${user.phone}")
            }
            else -> return Backend.error(400, 400, "unknown action")
        }
        return Reply(200, buildJsonObject {
            put("meta_data", JsonNull)
            put("status", 200)
        })
    }

    /** Logs in the user whose biometric key signed one of the challenges given out. */
    private fun biometricLogin(call: Call): Reply {
        val signature = call.body?.text("signed_challenge") ?: return Backend.error(400, 400, "signed_challenge is required")
        for (challenge in challenges) {
            val user = users.values.firstOrNull { user -> user.publicKey?.let { verifies(it, challenge, signature) } == true } ?: continue
            challenges.remove(challenge)
            Backend.log("biometric login of ${user.phone}")
            return envelope(buildJsonObject { putSession(user) })
        }
        return Backend.error(401, 3019, "no biometric key matches the signature")
    }
}
