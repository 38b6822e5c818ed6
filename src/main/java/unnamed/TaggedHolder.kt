/*
 * Holds two untyped slots whose contents are chosen by a byte tag, and implements many unrelated
 * interfaces so that one object can fill one of several roles. Those roles include a
 * boundary-based text scanner, a locked work-id-to-token table, a settings-caching task step, a
 * binder call to a messaging service, an AES/RSA string encryptor, a string resource lookup, a SQL
 * argument binder and an insets-bounds printer. Each constructor fills first and second for one
 * role, and each method casts the slots to the types its own role needs. Calling a method on a
 * holder built for another role therefore fails with a cast or null-pointer exception. The
 * work-token methods lock on the first slot, and the listener maps are copied under their own
 * locks before they are iterated.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.WindowInsetsAnimation

import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileWriter

import java.io.File
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import org.json.JSONException
import org.json.JSONObject

/**
 * Holder of two values whose meaning depends on [kind]; one class serves several roles
 * (text boundaries, work tokens, settings caching, messaging calls, key encryption, ...).
 */
@OptIn(ExperimentalEncodingApi::class)
class TaggedHolder : Transformer, RemoteInvocation, TextBoundaries, ScopedFunction, BindableQuery, SuccessStep,
    TaskStep, TaskListener {

    /**
     * Set once by whichever constructor runs; after construction only toString reads it, to pick
     * the bounds format for kind 11.
     */
    @JvmField
    val kind: Byte

    /**
     * Public and mutable; what it holds depends on the constructor and tag, so any code writing it
     * must keep the type the methods for that role will cast to.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot, paired with first; some roles leave it null, for example the tag-7 constructor
     * and the IMessenger branch of the binder constructor.
     */
    @JvmField
    var second: Any? = null

    /**
     * Only tags 5, 7, 8, 10 and 14 get their own setup; every other tag falls into the else branch
     * and loads the AES-CBC and RSA algorithms, so tag 7 is the only listed one that leaves both
     * slots null.
     */
    constructor(t: Byte) {
        kind = t
        when (t) {
            5.toByte() -> {
                // lock object and work id -> token map
                first = Any()
                // An insertion-ordered map, so removeAllByName returns tokens in the order their
                // ids were first added.
                second = LinkedHashMap<Any?, Any?>()
            }
            7.toByte() -> {
            }
            8.toByte() -> {
                // Tag 8 pairs a store with a cache of capacity 16; no method here reads them.
                first = MergedStore(16.toByte())
                second = CapacityCache(16)
            }
            10.toByte() -> {
                // Tag 10 pairs 16 reference slots with a queue; no method here reads them.
                first = ReferenceSlots(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            14.toByte() -> {
                // Weak keys let entries vanish once a key is no longer referenced elsewhere; the
                // synchronized wrappers are the locks notifyListeners takes while copying them.
                first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            else -> {
                // AES-CBC and RSA-PKCS1 algorithms from the default provider
                val cfg = (CryptoProviders.DEFAULT.lazyProvider as LazyHolder).value as CryptoProvider
                // These casts run inside the constructor, so a provider that returns another type
                // fails construction rather than a later call.
                first = cfg.algorithm(AlgorithmId.AES_CBC) as AesCbcAlgorithm
                second = cfg.algorithm(AlgorithmId.RSA_PKCS1) as RsaPkcs1Algorithm
            }
        }
    }

    /**
     * Only the second slot is used; first is ignored by this role.
     */
    override fun transform(host: TransformInput): Any? = (second as UnaryFunction).invoke(host)

    /** Sends the stored request to the cloud messaging service over its binder. */
    override fun accept(event: Any?, tag: Any?) {
        // first is the client that supplies the context, tag is the handle the callback binder
        // completes, and event supplies the proxy whose remote binder receives the call.
        val messenger = first as MessagingClient
        val task = tag as TaskCompletionHandle
        val conn: MessagingServiceClient = event as MessagingServiceClient

        val messengerCompat = ResultCallbackBinder(messenger, task)

        val ctx: Context = messenger.context
        // Stays 0 when the package lookup throws NameNotFoundException, so the request is still
        // sent with version 0.
        var versionCode = 0
        try {
            val aggr = PackageManagerWrappers.of(ctx)
            val packageName: String = ctx.packageName
            versionCode = aggr.context.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }

        val msg = second as MessagingRequest
        msg.versionCode = versionCode

        val stub = conn.h() as MessagingServiceProxy
        // The options object is built twice: the first copy only carries the config and the false
        // flag into the second, which is the one actually written.
        val params = OptionsConfig(-1, -1, 0, true)
        val creator: Parcelable.Creator<RequestOptions> = RequestOptions.CREATOR
        val options = RequestOptions(params, false)
        options.enabled = false
        val enabled = options.enabled
        val sharedKey = RequestOptions(options.config, true)
        sharedKey.enabled = enabled

        val data = Parcel.obtain()
        // The parcel layout must match the order in which the receiving stub reads it: interface
        // token, callback binder, then each parcelable preceded by an int.
        data.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService")
        val marker = ParcelWriter.marker
        data.writeStrongBinder(messengerCompat)
        // The 1 before each parcelable is the presence marker, telling the reader that a non-null
        // object follows.
        data.writeInt(1)
        msg.writeToParcel(data, 0)
        data.writeInt(1)
        sharedKey.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            val remote = stub.remote
            // Transaction code 1 with flags 0 is a blocking call; readException rethrows any
            // exception the remote side wrote into the reply.
            remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Walks forward through boundaries and returns the first one whose character at that index is
     * not whitespace, or -1 at the end. For "a  b" with boundaries 1 and 3 starting from 0,
     * boundary 1 holds a space, boundary 3 holds 'b', so the result is 3.
     */
    override fun nextNonWhitespaceAt(index: Int): Int {
        var i = index
        val seq = first as CharSequence
        while (true) {
            i = (second as BoundaryIterator).following(i)
            // Reaching the text length counts as no match, since there is no character at that
            // index to test.
            if (i == -1 || i == seq.length) return -1
            if (!Character.isWhitespace(seq[i])) return i
        }
    }

    /**
     * Walks backward and tests the character just before each boundary. For "a  b" from 4,
     * boundary 3 follows a space, boundary 1 follows 'a', so the result is 1; reaching 0 gives -1.
     */
    override fun previousNonWhitespaceAt(index: Int): Int {
        var i = index
        val seq = first as CharSequence
        while (true) {
            i = (second as BoundaryIterator).preceding(i)
            if (i == -1 || i == 0) return -1
            if (!Character.isWhitespace(seq[i - 1])) return i
        }
    }

    /**
     * Only the first slot is used; the scope and state are passed straight to it.
     */
    override fun combine(scope: ScopeArgs, state: Any?): Any? =
        (first as BinaryFunction).invoke(scope, state)

    override fun getValue2(): String = first as String

    /** Fetches settings JSON, writes it to the cache file and publishes the parsed settings. */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun cacheSettings(dropped: Any?): TaskImpl {
        // The argument is only cast; its value is never read.
        dropped as Void?

        val cachedSettingsIo = second as SettingsController
        // Submits a fetch task built from this holder to the executor and blocks in get() until it
        // finishes; a failure inside that task surfaces here as ExecutionException.
        val settingsJson = ((first as Quad).fourth as ExecutorOwner).executor
            .submit(CallableTask(this, 2.toByte())).get() as JSONObject?

        if (settingsJson != null) {
            val settings = (cachedSettingsIo.settingsParser as SettingsJsonParser).parseSettingsJson(settingsJson)
            val cacheDir = cachedSettingsIo.settingsCache as CachedSettingsIo
            // The parsed expiry is written back into the JSON before caching, so the cache file
            // carries the same expires_at the parsed settings use.
            val versionTimestamp = settings.expiresAtMillis

            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }

            var writer: SentryFileWriter? = null
            // A failed write is only logged; execution continues and the settings are still
            // published by finishCache.
            try {
                settingsJson.put("expires_at", versionTimestamp)
                val cacheFile: File = cacheDir.settingsFile as File
                writer = SentryFileWriter(cacheFile)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                SentryLogcatAdapter.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs on success and failure alike, so the writer is closed or its close failure
                // logged even when creating it threw and it is still null.
                CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
            }

            SettingsController.logSettings(settingsJson, "Loaded settings: ")
            // Only a non-null fetch result updates preferences, the settings reference and the
            // pending task; a null result just yields a completed task with a null result.
            return finishCache(cachedSettingsIo, settings)
        }
        return TaskFactory.forResult(null)
    }

    private fun finishCache(
        cachedSettingsIo: SettingsController,
        settings: SettingsData,
    ): TaskImpl {
        // The instance identifier is saved to private preferences (mode 0) with apply(), which
        // writes to disk asynchronously.
        val identifier = (cachedSettingsIo.settingsRequest as SettingsRequest).instanceIdentifier
        (cachedSettingsIo.context as Context)
            .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            .putString("existing_instance_identifier", identifier)
            .apply()
        // The reference is set before the pending task is completed, so code woken by that result
        // already sees the new settings through the reference.
        @Suppress("UNCHECKED_CAST")
        (cachedSettingsIo.settings as AtomicReference<Any?>).set(settings)
        ((cachedSettingsIo.settingsTask as AtomicReference<*>).get() as TaskCompletionHandle).trySetResult(settings)
        return TaskFactory.forResult(null)
    }

    /** Resends the request when the result carries a "google.messenger" entry. */
    override fun handleMessengerTask(task: Task<*>): Any {
        // first sends requests, and second is the request bundle resent when the reply asks for
        // it.
        val messenger = first as MessagingRpc
        val arg = second as Bundle
        // Failed tasks are returned as they are, without reading their result.
        if (!task.isSuccessful) return task
        val bundle: BaseBundle? = task.result as Bundle?
        if (bundle != null && bundle.containsKey("google.messenger")) {
            // The bundle is sent again and the continuation result replaces the original task.
            return messenger.send(arg).continueWithTask(TaskExecutors.DIRECT, RpcContinuations.UNWRAP)
        }
        return task
    }

    /** Removes the stored completion handle from the owner's pending map. */
    override fun onTaskComplete(task: Task<*>) {
        // first is the handle and second is the owning holder, built by the kind-16 constructor;
        // the handle is removed from the owner's second map, which is the listener map
        // notifyListeners reads for a tag-14 owner.
        @Suppress("UNCHECKED_CAST")
        ((second as TaggedHolder).second as MutableMap<Any?, Any?>).remove(first as TaskCompletionHandle)
    }

    /**
     * Moves backward but tests the character at each boundary itself. Only -1 stops it, so
     * boundary 0 can be returned. In "a  b" from 3, boundary 1 is a space and boundary 0 is 'a',
     * giving 0.
     */
    override fun nonWhitespaceAfter(index: Int): Int {
        var i = index
        val seq = first as CharSequence
        while (true) {
            i = (second as BoundaryIterator).preceding(i)
            if (i == -1) return -1
            if (!Character.isWhitespace(seq[i])) return i
        }
    }

    /**
     * Moves forward and tests the character before each boundary; following never returns 0, so i
     * - 1 stays in range. When the text ends in a non-whitespace character, the text length itself
     * can be returned.
     */
    override fun nonWhitespaceBefore(index: Int): Int {
        var i = index
        val seq = first as CharSequence
        while (true) {
            i = (second as BoundaryIterator).following(i)
            if (i == -1) return -1
            if (!Character.isWhitespace(seq[i - 1])) return i
        }
    }

    /**
     * Every work-token method locks on the first slot, so lookups, inserts and removals on the map
     * never interleave.
     */
    fun hasEntry(mi: WorkGenerationId): Boolean =
        synchronized(first!!) { (second as LinkedHashMap<*, *>).containsKey(mi) }

    /** Decrypts "iv#ciphertext" (both Base64) with the given AES-CBC key. */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
    )
    suspend fun decryptKey(s: String, key: AesCbcKey): String {
        // Expects exactly "iv#ciphertext"; a string without '#' makes dash[1] throw
        // IndexOutOfBoundsException, and extra parts after the second are ignored.
        val dash = s.split("#")
        val iv = Base64.decode(dash[0])
        val encrypted = Base64.decode(dash[1])
        val provider = AesCbcKey.cipherParts(key)
        // Mode 2 is Cipher.DECRYPT_MODE; only the first 16 decoded IV bytes are used, so a shorter
        // IV throws instead.
        val handle = CipherHandle(provider.fourth as CipherFactory)
        (handle.cipher() as Cipher).init(
            2,
            provider.third as SecretKeySpec,
            IvParameterSpec(iv, 0, 16),
            (provider.second as JdkProviderContext).secureRandom as SecureRandom,
        )
        val decrypted = CipherFinisher(handle).doFinal(encrypted.size, encrypted)
        // The plaintext bytes are read back as UTF-8, matching encodeToByteArray in
        // encryptPayload.
        return (decrypted as ByteArray).decodeToString()
    }

    /**
     * Encrypts [s] with the AES-CBC key under a random IV, then encrypts the raw key with the
     * embedded RSA public key. Result is "encryptedKey#iv#ciphertext", each part Base64.
     */
    suspend fun encryptPayload(s: String, key: AesCbcKey): String {
        // A fresh 16-byte IV per call means equal inputs give different ciphertexts.
        val iv = RandomBytes.DEFAULT.next(16)
        val provider = AesCbcKey.cipherParts(key)
        val data: ByteArray = s.encodeToByteArray()
        val rawKey: EncodableKey = key
        // Mode 1 is Cipher.ENCRYPT_MODE, using the same key parts decryptKey uses.
        val aesHandle = CipherHandle(provider.fourth as CipherFactory)
        (aesHandle.cipher() as Cipher).init(
            1,
            provider.third as SecretKeySpec,
            IvParameterSpec(iv),
            (provider.second as JdkProviderContext).secureRandom as SecureRandom,
        )
        val encrypted = CipherFinisher(aesHandle).doFinal(data.size, data) as ByteArray

        val encoded = rawKey.encoded as ByteArray
        // The raw AES key bytes are copied here; this copy is what the RSA step encrypts.
        val keyBytes = Arrays.copyOf(encoded, encoded.size)

        val rsa = second as RsaPkcs1Algorithm
        val digest: Any = AlgorithmId.SHA256
        val rsaAlgorithm = rsa as RsaAlgorithm
        val decoder = PublicKeyDecoder(rsaAlgorithm)
        // format is fixed to PEM here, so the PEM parsing branch below is the one that produces
        // the key bytes.
        val format: Any = PublicKeyFormat.PEM
        var keyData = ("-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2Ix/AgffmOqpwJUOgfgO\n" +
            "XKLKchzJ1jgmoFsZ3ddkta7NV6ojMBU1EhDZbfzGiulLRZHBK5CSPNFRPVRcuY6N\n" +
            "6UBKxnDd22NWHFkkMQLvaHvJ0LYJm6O/ZyKINbwFn773p6RE240AlIotiAt4uWza\n" +
            "JgqvjoC3sNyCTac1fES9yp5RVBX+U7P9JoqZVlxCEdOVRwovB7yiTGOj2fSZbMf0\n" +
            "3w5T/RRD+1ivEtsaU4ujO75DfEM6hglEpoesuE9H/ZTrZ0fUx5WeNjJUff2+z/yK\n" +
            "N3pP5jhWaNShD4vG3C/AeNaWTEdlqn0tWCXSpmqeB60cqVNkEAlSPoP1w3WblxHv\n" +
            "9wIDAQAB\n-----END PUBLIC KEY-----").encodeToByteArray()
        val jwkFormat: Any = JwkFormat.INSTANCE
        val decoded: Any
        if (format != jwkFormat) {
            if (format == jwkFormat) {
                Failures.illegalState("unreachable")
            }
            if (format != PublicKeyFormat.DER) {
                // PEM: take the Base64 body between the BEGIN and END lines
                val source = ByteSlice(keyData)
                val beginPrefix = PemMarkers.BEGIN
                // Finds the BEGIN marker; if it is absent, pem becomes null and the "missing BEGIN
                // label" failure is raised.
                val beginIndex = ByteSearch.indexOf(source, beginPrefix, 0)
                val pem: PemDocument?
                if (beginIndex != -1) {
                    // Scans from just past the BEGIN marker to the first newline byte (10), which
                    // ends the BEGIN line; running off the end gives -1 and fails.
                    var beginLineEnd = Math.max(beginPrefix.size + beginIndex, 0)
                    val length = keyData.size
                    while (true) {
                        if (beginLineEnd >= length) {
                            beginLineEnd = -1
                            break
                        }
                        if (keyData[beginLineEnd] == 10.toByte()) {
                            break
                        }
                        beginLineEnd++
                    }
                    if (beginLineEnd == -1) {
                        PemMarkers.fail("missing new line after BEGIN label")
                    }
                    val suffix = PemMarkers.SUFFIX
                    val beginSuffixIndex = ByteSearch.indexOf(source, suffix, beginPrefix.size + beginIndex)
                    // The label suffix must sit on the BEGIN line itself, that is, before that
                    // line's newline.
                    if (beginSuffixIndex == -1 || beginSuffixIndex > beginLineEnd) {
                        PemMarkers.fail("missing BEGIN label suffix")
                    }
                    val beginLabelStart = beginIndex + beginPrefix.size
                    var endLabel = ByteSlice.EMPTY
                    // A suffix found right at the label start means an empty label, represented by
                    // the shared empty slice.
                    val beginLabel = if (beginLabelStart == beginSuffixIndex) {
                        endLabel
                    } else {
                        ByteSlice(keyData, beginLabelStart, beginSuffixIndex)
                    }
                    val beginLabelBytes = beginLabel.bytes
                    val endPrefix = PemMarkers.END
                    // The END search starts at the BEGIN line's newline, so the BEGIN marker
                    // cannot be matched as END.
                    val endIndex = ByteSearch.indexOf(source, endPrefix, beginLineEnd)
                    if (endIndex == -1) {
                        PemMarkers.fail("missing END label")
                    }
                    var endLineEnd = Math.max(endPrefix.size + endIndex, 0)
                    val endLength = keyData.size
                    while (true) {
                        if (endLineEnd >= endLength) {
                            endLineEnd = -1
                            break
                        }
                        if (keyData[endLineEnd] == 10.toByte()) {
                            break
                        }
                        endLineEnd++
                    }
                    val endSuffixIndex = ByteSearch.indexOf(source, suffix, endPrefix.size + endIndex)
                    // Unlike BEGIN, the END line may end at the end of the data without a newline
                    // (endLineEnd -1 is accepted).
                    if (endSuffixIndex == -1 || endLineEnd != -1 && endSuffixIndex > endLineEnd) {
                        PemMarkers.fail("missing END label suffix")
                    }
                    val endLabelStart = endPrefix.size + endIndex
                    if (endLabelStart != endSuffixIndex) {
                        endLabel = ByteSlice(keyData, endLabelStart, endSuffixIndex)
                    }
                    // BEGIN and END labels must be equal, so a block opened as one label and
                    // closed as another is rejected.
                    if (endLabel != beginLabel) {
                        PemMarkers.fail(
                            "BEGIN(" + beginLabelBytes.decodeToString() + ") and END(" +
                                endLabel.bytes.decodeToString() + ") labels mismatch"
                        )
                    }
                    val label = beginLabelBytes.decodeToString()
                    beginLineEnd++
                    val content = Base64.Mime.decode(keyData, beginLineEnd, endIndex)
                    pem = PemDocument(label, ByteSlice(content))
                } else {
                    pem = null
                }
                if (pem == null) {
                    PemMarkers.fail("missing BEGIN label")
                }
                val label = pem.label
                // Only a "PUBLIC KEY" block is accepted, so other PEM types such as certificates
                // fail here.
                if (label != "PUBLIC KEY") {
                    throw IllegalStateException(
                        "Wrong PEM label, expected PemLabel(value=PUBLIC KEY), actual " + "PemLabel(value=" + label + ")"
                    )
                }
                keyData = pem.content.bytes
            }
            // The decoded body is taken as X.509 SubjectPublicKeyInfo DER.
            decoded = decoder.decode(X509EncodedKeySpec(keyData)) as DecodedKey
        } else {
            // JWK: read the modulus and exponent from the JSON key
            val base64Url = JwkFields.base64Url
            val id: Any = rsaAlgorithm.id
            val sha512: Any = Sha512Digest.INSTANCE
            val sha384: Any = AlgorithmId.SHA384
            val expectedAlg: String? = if (id == AlgorithmId.RSA_OAEP) {
                if (digest == AlgorithmId.SHA1) {
                    "RSA-OAEP"
                } else if (digest == digest) {
                    "RSA-OAEP-256"
                } else if (digest == sha384) {
                    "RSA-OAEP-384"
                } else if (digest == sha512) {
                    "RSA-OAEP-512"
                } else {
                    null
                }
            } else if (id == AlgorithmId.RSA_PSS) {
                if (digest == digest) {
                    "PS256"
                } else if (digest == sha384) {
                    "PS384"
                } else if (digest == sha512) {
                    "PS512"
                } else {
                    null
                }
            } else if (id == AlgorithmId.RSA_PKCS1) {
                if (digest == digest) {
                    "RS256"
                } else if (digest == sha384) {
                    "RS384"
                } else if (digest == sha512) {
                    "RS512"
                } else {
                    null
                }
            } else {
                null
            }
            val jwk = JsonParsers.instance.decodeFromString(JsonObject.serializer(), keyData.decodeToString()) as JsonObject
            val kty: JsonElement? = jwk["kty"]
            // The key's kty must be the string "RSA"; a missing or non-string kty also fails.
            if ((if (kty != null) JsonElements.contentOrNull(JsonElements.primitive(kty)) else null) != "RSA") {
                Requirements.failed("'kty' should be 'RSA'")
            }
            if (expectedAlg != null) {
                val alg: JsonElement? = jwk["alg"]
                val actualAlg: String? = if (alg != null) {
                    JsonElements.contentOrNull(JsonElements.primitive(alg))
                } else {
                    null
                }
                // An alg entry is checked only when present; a missing alg passes.
                if (actualAlg != null && actualAlg != expectedAlg) {
                    throw IllegalArgumentException("Wrong 'alg': expected '$expectedAlg', actual '$actualAlg'")
                }
            }
            val modulus = JwkFields.readBytes(jwk, "n")
            if (modulus == null) {
                Failures.missingValue("'n' is required")
            }
            val exponent = JwkFields.readBytes(jwk, "e")
            if (exponent == null) {
                Failures.missingValue("'e' is required")
            }
            // Signum 1 makes n and e positive even when their first byte has the high bit set.
            decoded = decoder.decode(RSAPublicKeySpec(BigInteger(1, modulus), BigInteger(1, exponent))) as DecodedKey
        }

        val rsaKey = decoded as RsaPublicKeyHandle
        val context = rsaKey.owner.context
        val publicKey: PublicKey = rsaKey.publicKey
        // RSA with PKCS#1 v1.5 padding; mode 1 below is encryption with the decoded public key.
        val rsaFactory = JdkProviderContext.cipherFactory(context, "RSA/ECB/PKCS1Padding")
        val rsaHandle = CipherHandle(rsaFactory)
        (rsaHandle.cipher() as Cipher).init(1, publicKey, context.secureRandom as SecureRandom)
        val encryptedKey = CipherFinisher(rsaHandle).doFinal(keyBytes.size, keyBytes) as ByteArray
        // The Base64 output has no line breaks, so '#' cannot appear inside a part and splitting
        // on '#' recovers the three parts.
        return Base64.encode(encryptedKey) + "#" + Base64.encode(iv) + "#" + Base64.encode(encrypted)
    }

    /** Looks up a string resource by name in the stored package; null if it does not exist. */
    fun getString(s: String): String? {
        val packageName = second as String
        val resources = first as Resources
        // getIdentifier returns 0 when no string resource with that name exists in the package,
        // and that case maps to null.
        val identifier = resources.getIdentifier(s, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Returns null when the id has no token.
     */
    fun removeEntry(mi: WorkGenerationId): WorkRunToken? =
        synchronized(first!!) { (second as LinkedHashMap<*, *>).remove(mi) as WorkRunToken? }

    fun removeAllByName(name: String): List<Any> = synchronized(first!!) {
        @Suppress("UNCHECKED_CAST")
        val map = second as LinkedHashMap<WorkGenerationId, WorkRunToken>
        // Matching entries are copied first, so the map is not changed while it is being filtered.
        // For ids (A,0), (B,0), (A,1) and name A, the tokens for (A,0) and (A,1) are removed and
        // returned in that order.
        val filtered = LinkedHashMap(map.filterKeys { it.workSpecId == name })
        filtered.keys.forEach { (second as LinkedHashMap<*, *>).remove(it) }
        filtered.values.toList()
    }

    fun getOrCreate(mi: WorkGenerationId): WorkRunToken = synchronized(first!!) {
        @Suppress("UNCHECKED_CAST")
        val map = second as LinkedHashMap<WorkGenerationId, WorkRunToken>
        // Repeated calls with an equal id return the same token until it is removed.
        map[mi] ?: WorkRunToken(mi).also { map[mi] = it }
    }

    /** Fails every matching pending completion handle with [status]. */
    fun notifyListeners(initialStateLoaded: Boolean, status: Status) {
        @Suppress("UNCHECKED_CAST")
        val firstTimeMap = first as Map<Any, Boolean>
        @Suppress("UNCHECKED_CAST")
        val listenerMap = second as Map<TaskCompletionHandle, Boolean>

        // Both maps are copied under their own locks, so completing a handle below can remove it
        // from the live map (through onTaskComplete) without disturbing this loop.
        val listeners = synchronized(firstTimeMap) { HashMap(firstTimeMap) }
        val unsynchListeners = synchronized(listenerMap) { HashMap(listenerMap) }

        for (entry in listeners.entries) {
            // The hook runs for each matching entry of the first map.
            if (initialStateLoaded || entry.value) {
                // The key is only touched for its class; the hook does not receive it.
                entry.key.javaClass
                PendingResultHook.run()
            }
        }
        for (entry in unsynchListeners.entries) {
            // With initialStateLoaded false, only handles whose flag is true fail; with it true,
            // every handle fails.
            if (initialStateLoaded || entry.value) {
                entry.key.trySetException(StatusException(status))
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 11, built from insets bounds, has a custom format; other kinds use the
            // default object string.
            11.toByte() -> "Bounds{lower=" + (first as InsetsValue) + " upper=" + (second as InsetsValue) + "}"
            else -> super.toString()
        }
    }

    override fun bindAll(statement: StatementBinder) {
        // The args array comes from the kind-4 constructor, which stores the query in first.
        @Suppress("UNCHECKED_CAST")
        CommonHelpers.bindArgs(statement, second as Array<Any?>)
    }

    /** Stores the values in swapped order. */
    constructor(o: Any?, o1: Any?, t: Byte, flag: Boolean) {
        // flag is never read; it only tells this constructor apart from the three-argument one,
        // which stores the values in order.
        kind = t
        second = o
        first = o1
    }

    constructor(owner: TaggedHolder, completion: TaskCompletionHandle) {
        // Kind 16 links a completion handle to the tag-14 holder whose listener map onTaskComplete
        // removes it from.
        kind = 16
        first = completion
        Objects.requireNonNull(owner)
        second = owner
    }

    constructor(context: Context) {
        kind = 6
        // checkNotNull rejects a null context before its resources are read.
        CommonHelpers.checkNotNull(context)
        val resources = context.resources
        first = resources
        // Stores the name of the package that owns the fixed resource id, so getString searches
        // that package.
        second = resources.getResourcePackageName(2131689523)
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 18
        val interfaceDescriptor = binder.interfaceDescriptor
        // For kind 18 exactly one slot is set: a Messenger in first for the IMessenger descriptor,
        // or a compat proxy in second; any other descriptor is logged and rejected with
        // RemoteException.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                SentryLogcatAdapter.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: " + interfaceDescriptor
                )
                throw RemoteException()
            }
            second = MessengerCompatProxy(binder)
            first = null
        }
    }

    constructor(o: Any?, o1: Any?, t: Byte) {
        kind = t
        first = o
        second = o1
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 13
        first = database
        // Tag 3 selects the adapter's behaviour; no method here reads these slots.
        second = DatabaseAdapter(database, 3.toByte())
    }

    constructor(query: String, args: Array<Any?>) {
        kind = 4
        first = query
        second = args
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 11
        // Bounds are converted to compat insets at construction, and toString prints them as lower
        // and upper.
        first = InsetsValue.toCompatInsets(bounds.lowerBound)
        second = InsetsValue.toCompatInsets(bounds.upperBound)
    }
}
