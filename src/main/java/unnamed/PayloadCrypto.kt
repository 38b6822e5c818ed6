package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.KeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/*
 * The payload cryptography of the app: AES-CBC for payloads, RSA-PKCS1 to wrap the AES key for the
 * server, on the platform's javax.crypto provider.
 */

/** Four values, as a tuple. */
class Quad(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
)

enum class AlgorithmId { AES_CBC, RSA_PKCS1, RSA_OAEP, RSA_PSS, SHA1, SHA256, SHA384 }

object Sha512Digest {
    val INSTANCE: Sha512Digest get() = this
}

/** Where ciphers, key factories and randomness come from. */
class JdkProviderContext {
    @JvmField
    val secureRandom = SecureRandom()

    companion object {
        @JvmField
        val DEFAULT = JdkProviderContext()

        @JvmStatic
        fun cipherFactory(context: JdkProviderContext, transformation: String): CipherFactory = CipherFactory(context, transformation)
    }
}

/** Makes ciphers of one transformation. */
class CipherFactory(@JvmField val context: JdkProviderContext, @JvmField val transformation: String) {
    fun create(): Cipher = Cipher.getInstance(transformation)
}

/** One cipher from a factory, made on first use. */
class CipherHandle(private val factory: CipherFactory) {
    private var instance: Cipher? = null

    fun cipher(): Any = instance ?: factory.create().also { instance = it }
}

/** Runs the last step of a cipher. */
class CipherFinisher(private val handle: CipherHandle) {
    fun doFinal(size: Int, input: ByteArray): Any = (handle.cipher() as Cipher).doFinal(input, 0, size)
}

/** A key whose raw bytes can be read. */
interface EncodableKey {
    val encoded: Any
}

/** An AES-CBC key. */
class AesCbcKey(private val bytes: ByteArray) : EncodableKey {
    override val encoded: Any get() = bytes.copyOf()

    companion object {
        /** What a cipher over this key needs: the provider context, the key spec and the cipher factory. */
        @JvmStatic
        fun cipherParts(key: AesCbcKey): Quad {
            val context = JdkProviderContext.DEFAULT
            return Quad(key, context, SecretKeySpec(key.bytes, "AES"), CipherFactory(context, "AES/CBC/PKCS5Padding"))
        }

        /** A key from its Base64 text, as the server hands out session keys. */
        @OptIn(ExperimentalEncodingApi::class)
        @JvmStatic
        fun fromBase64(text: String): AesCbcKey = AesCbcKey(Base64.decode(text))
    }
}

typealias SessionKey = AesCbcKey

open class RsaAlgorithm(@JvmField val id: AlgorithmId)

class RsaPkcs1Algorithm : RsaAlgorithm(AlgorithmId.RSA_PKCS1)

class AesCbcAlgorithm

class CryptoProvider {
    fun algorithm(id: AlgorithmId): Any = when (id) {
        AlgorithmId.AES_CBC -> AesCbcAlgorithm()
        AlgorithmId.RSA_PKCS1 -> RsaPkcs1Algorithm()
        else -> RsaAlgorithm(id)
    }
}

class LazyHolder(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

class CryptoProviders(@JvmField val lazyProvider: LazyHolder) {
    companion object {
        @JvmField
        val DEFAULT = CryptoProviders(LazyHolder { CryptoProvider() })
    }
}

/** A decoded key. */
interface DecodedKey

/** An RSA public key from a provider context. */
class RsaPublicKeyHandle(@JvmField val owner: PublicKeyDecoder, @JvmField val publicKey: PublicKey) : DecodedKey

class PublicKeyDecoder(private val algorithm: RsaAlgorithm) {
    @JvmField
    val context = JdkProviderContext.DEFAULT

    fun decode(spec: KeySpec): Any = RsaPublicKeyHandle(this, KeyFactory.getInstance("RSA").generatePublic(spec))

    val owner: PublicKeyDecoder get() = this
}

enum class PublicKeyFormat { PEM, DER }

object JwkFormat {
    val INSTANCE: JwkFormat get() = this
}

object RandomBytes {
    @JvmField
    val DEFAULT = this

    fun next(size: Int): ByteArray = ByteArray(size).also { JdkProviderContext.DEFAULT.secureRandom.nextBytes(it) }
}

/** A range of bytes; equal when their bytes are. */
class ByteSlice(bytes: ByteArray, from: Int = 0, to: Int = bytes.size) {
    val bytes: ByteArray = bytes.copyOfRange(from, to)

    override fun equals(other: Any?) = other is ByteSlice && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()

    companion object {
        @JvmField
        val EMPTY = ByteSlice(ByteArray(0))
    }
}

object ByteSearch {
    /** The first index at or after [start] where [pattern] occurs in [source], or -1. */
    @JvmStatic
    fun indexOf(source: ByteSlice, pattern: ByteArray, start: Int): Int {
        val data = source.bytes
        var i = maxOf(start, 0)
        while (i + pattern.size <= data.size) {
            var match = true
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) {
                    match = false
                    break
                }
            }
            if (match) return i
            i++
        }
        return -1
    }
}

object PemMarkers {
    @JvmField
    val BEGIN = "-----BEGIN ".encodeToByteArray()

    @JvmField
    val END = "-----END ".encodeToByteArray()

    @JvmField
    val SUFFIX = "-----".encodeToByteArray()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException("Invalid PEM format: $message")
}

class PemDocument(val label: String, val content: ByteSlice)

object JwkFields {
    @OptIn(ExperimentalEncodingApi::class)
    @JvmField
    val base64Url = Base64.UrlSafe

    /** A Base64url member of a JWK, or null when absent. */
    @OptIn(ExperimentalEncodingApi::class)
    @JvmStatic
    fun readBytes(jwk: JsonObject, name: String): ByteArray? =
        (jwk[name] as? JsonPrimitive)?.contentOrNull?.let { Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(it) }
}

object JsonParsers {
    @JvmField
    val instance = Json
}

object JsonElements {
    @JvmStatic
    fun jsonPrimitive(value: String?): kotlinx.serialization.json.JsonPrimitive = kotlinx.serialization.json.JsonPrimitive(value)

    @JvmStatic
    fun primitive(element: JsonElement): JsonPrimitive = element as? JsonPrimitive ?: throw IllegalArgumentException("Element is not a JsonPrimitive")

    @JvmStatic
    fun contentOrNull(primitive: JsonPrimitive): String? = primitive.contentOrNull
}

object Requirements {
    @JvmStatic
    fun failed(message: String): Nothing = throw IllegalArgumentException(message)
}

object Failures {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun missingValue(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
