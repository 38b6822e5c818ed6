/*
 * Packs four single-input suspending blocks into one coroutine class, selected by kind. Kind 0
 * loads a state from a reloading source and turns any failure into a LoadError with a code from
 * the source's provider. Kind 1 reads a value from a file through its serializer, or returns the
 * serializer's default when the file does not exist. Kind 2 assembles bearer tokens from a token
 * store. Kind 3 posts a phone number and updates login state. invoke always runs a fresh instance
 * from create; label records the suspension point to resume at, and savedValue keeps what must
 * survive it.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSendOtpResponse
import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSendOtpResult
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.http.HttpMethod
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Runs one of four suspending blocks, chosen by [kind]. */
internal class SendForgetPasswordOtpCoroutine : SuspendLambdaBase, (Continuation<*>) -> Any? {

    /**
     * Resume point within the running block: 0 on first entry, then set just before each
     * suspending call to the step that consumes its result; any value a block does not know throws
     * an illegal-state error.
     */
    var label: Byte = 0
    /**
     * Fixed at construction: 0 reloading source, 1 file storage, 2 token loader, 3 view model with
     * phone number. create and invokeSuspend treat any other value like 3.
     */
    val kind: Byte
    /**
     * For kind 3 it holds the view model; for the other kinds it carries state across a
     * suspension: the failure in kind 0, the open stream in kind 1 and the access token in kind 2.
     */
    var savedValue: Any? = null
    val argument: Any?

    constructor(viewModel: LoginViewModel, phoneNumber: String, completion: Continuation<*>?) : super(1, completion) {
        // The view model goes in savedValue, which the kind 3 block only reads, and the phone
        // number goes in argument.
        kind = 3
        savedValue = viewModel
        argument = phoneNumber
    }

    /**
     * Rebuilds an instance of the same kind from argument, and for kind 3 also from savedValue, so
     * the copy starts with label 0.
     */
    override fun create(completion: Continuation<*>): Continuation<*> {
        val kind = this.kind
        val argument = this.argument
        when (kind.toInt()) {
            0 -> return SendForgetPasswordOtpCoroutine(argument as ReloadingSource, completion, 0)
            1 -> return SendForgetPasswordOtpCoroutine(argument as FileStorage, completion, 1)
            2 -> return SendForgetPasswordOtpCoroutine(argument as BearerTokenLoader, completion, 2)
            else -> return SendForgetPasswordOtpCoroutine(savedValue as LoginViewModel, argument as String, completion)
        }
    }

    /**
     * Each branch does the same thing: it creates a fresh instance and starts it with a Unit
     * result.
     */
    override fun invoke(completion: Continuation<*>): Any? {
        val kind = this.kind
        when (kind.toInt()) {
            0 -> return (create(completion) as SendForgetPasswordOtpCoroutine).invokeSuspend(Unit)
            1 -> return (create(completion) as SendForgetPasswordOtpCoroutine).invokeSuspend(Unit)
            2 -> return (create(completion) as SendForgetPasswordOtpCoroutine).invokeSuspend(Unit)
            else -> return (create(completion) as SendForgetPasswordOtpCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val argument = this.argument
        when (kind.toInt()) {
            0 -> {
                val source = argument as ReloadingSource
                // Assigned on every path that leaves hasState false, either from a caught
                // exception or restored from savedValue, so the LoadError below always has it.
                lateinit var failure: Throwable
                var failed = false
                var loaded: Any? = null
                var code: Any? = null
                // true when resuming after the error code was requested
                var recovering = false
                when (label.toInt()) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        try {
                            label = 1
                            // label becomes 1 before load, so a suspended load resumes in the
                            // result branch. An exception thrown here is recorded as the failure
                            // and is not propagated.
                            loaded = source.load(true, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            failure = e
                            failed = true
                        }
                    }
                    1 -> {
                        try {
                            ResultUtils.throwOnFailure(result)
                            loaded = result
                        } catch (e: Throwable) {
                            failure = e
                            failed = true
                        }
                    }
                    2 -> {
                        // Resuming after the error-code request: the failure saved before
                        // suspending is restored, and result holds the code.
                        failure = savedValue as Throwable
                        failed = true
                        ResultUtils.throwOnFailure(result)
                        code = result
                        recovering = true
                    }
                    else -> {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var state: LoadState? = null
                var hasState = false
                if (!failed) {
                    try {
                        // A loaded value that is neither a LoadState nor null fails the cast and
                        // is handled like a load failure.
                        state = loaded as LoadState?
                        hasState = true
                    } catch (e: Throwable) {
                        failure = e
                        failed = true
                    }
                }
                // No state: fetch a code from the source's error-code provider. The failure is
                // saved first because the request may suspend, and recovering skips this request
                // on resumption.
                if (!hasState) {
                    if (!recovering) {
                        val codeProvider = source.errorCodeProvider()
                        savedValue = failure
                        label = 2
                        code = codeProvider.currentCode(this)
                        if (code === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // The code may be any Number and is narrowed to Int; for example, 404L becomes
                    // 404.
                    val errorCode = (code as Number).toInt()
                    state = LoadError(errorCode, failure)
                }
                // Success and failure both return the state paired with true, so a load error is
                // reported as a value, not thrown.
                return ResultPair(state, true)
            }
            1 -> {
                val storage = argument as FileStorage
                var value: Any? = null
                var stream: FileInputStream? = null
                // true once the first read failed because the file was missing
                var notFound = false
                // true when resuming the second read attempt
                var retried = false
                when (label.toInt()) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // A missing file on this first open is not yet an error; it only sends
                        // control to the existence check below.
                        val opened: FileInputStream? = try {
                            val file = storage.file
                            // The plain file stream is wrapped by Sentry's file-stream factory
                            // before it is read.
                            SentryFileInputStream.Factory.create(FileInputStream(file), file)
                        } catch (e: FileNotFoundException) {
                            null
                        }
                        if (opened == null) {
                            notFound = true
                        } else {
                            stream = opened
                            try {
                                val serializer = storage.serializer
                                // The stream is saved and label set before the read, so the label
                                // 1 resumption can close it.
                                savedValue = opened
                                label = 1
                                value = serializer.readFrom(opened, this)
                                if (value === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            } catch (e: Throwable) {
                                // The stream is closed with the error attached, then the error is
                                // rethrown. Only a FileNotFoundException is caught back, and it
                                // sends control to the retry path; anything else propagates.
                                try {
                                    CloseableUtils.closeFinally(opened, e)
                                    throw e
                                } catch (missing: FileNotFoundException) {
                                    notFound = true
                                }
                            }
                        }
                    }
                    1 -> {
                        stream = savedValue as FileInputStream
                        try {
                            ResultUtils.throwOnFailure(result)
                            value = result
                        } catch (e: Throwable) {
                            try {
                                CloseableUtils.closeFinally(stream, e)
                                throw e
                            } catch (missing: FileNotFoundException) {
                                notFound = true
                            }
                        }
                    }
                    2 -> {
                        stream = savedValue as FileInputStream
                        try {
                            ResultUtils.throwOnFailure(result)
                            value = result
                        } catch (e: Throwable) {
                            try {
                                CloseableUtils.closeFinally(stream, e)
                                throw e
                            } catch (failure: Exception) {
                                // The second attempt has no further fallback: a missing file
                                // becomes the storage error built from the file's parent path, and
                                // other failures propagate unchanged.
                                throw if (failure is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, failure) else failure
                            }
                        }
                        retried = true
                    }
                    else -> {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The first read worked: close the stream and return the value. A
                // FileNotFoundException raised while closing still falls through to the retry.
                if (!notFound && !retried) {
                    try {
                        CloseableUtils.closeFinally(stream, null)
                        return value
                    } catch (e: FileNotFoundException) {
                        notFound = true
                    }
                }
                if (notFound) {
                    val file = storage.file
                    val serializer = storage.serializer
                    // A file that is absent on disk yields the serializer's default value without
                    // any read.
                    if (!file.exists()) {
                        return serializer.defaultValue
                    }
                    // The file exists even though the first attempt reported it missing, so it is
                    // opened and read once more.
                    val retryStream: FileInputStream = try {
                        val retryFile = storage.file
                        SentryFileInputStream.Factory.create(FileInputStream(retryFile), retryFile)
                    } catch (e: Exception) {
                        throw if (e is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, e) else e
                    }
                    stream = retryStream
                    try {
                        // The stream is saved and label 2 set before the read, so a suspended read
                        // resumes with the stream available to close.
                        savedValue = retryStream
                        label = 2
                        value = serializer.readFrom(retryStream, this)
                    } catch (e: Throwable) {
                        try {
                            CloseableUtils.closeFinally(retryStream, e)
                            throw e
                        } catch (failure: Exception) {
                            throw if (failure is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, failure) else failure
                        }
                    }
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached after the second read, either directly or through the label 2
                // resumption; closes the stream and returns what was read.
                try {
                    CloseableUtils.closeFinally(stream, null)
                    return value
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) StorageErrors.fileNotFound(storage.file.parent, e) else e
                }
            }
            2 -> {
                val loader = argument as BearerTokenLoader
                val accessToken: String
                val stored: Any?
                if (label.toInt() == 2) {
                    // Label 2: both reads are done, and the access token returns from savedValue.
                    accessToken = savedValue as String
                    ResultUtils.throwOnFailure(result)
                    stored = result
                } else {
                    val loaded: Any?
                    if (label.toInt() == 1) {
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    } else if (label.toInt() == 0) {
                        ResultUtils.throwOnFailure(result)
                        label = 1
                        // The access token is read first, and label 1 marks where its result
                        // arrives.
                        loaded = loader.tokenStore.accessToken(this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A null access token ends the block with null, and no refresh token is read.
                    accessToken = loaded as String? ?: return null
                    // Saved because the refresh-token read that follows may suspend and lose local
                    // variables.
                    savedValue = accessToken
                    label = 2
                    val preferences = loader.tokenStore.preferences
                    val key = PreferenceKeys.refreshToken
                    // The refresh token is read from preferences under its key with an empty
                    // default.
                    stored = (preferences as PreferencesStore).get(key, "", this)
                    if (stored === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null read becomes an empty refresh token, so the returned tokens always
                // contain a non-null string.
                val refreshToken = stored as String?
                val token = refreshToken ?: ""
                return BearerTokens(accessToken, token)
            }
            else -> {
                // savedValue holds the view model for this kind and is never overwritten, so
                // nothing extra is saved before suspending.
                val viewModel = savedValue as LoginViewModel
                val resumeStep = label.toInt()
                val handled: Any?
                if (resumeStep == 2) {
                    // Step 2: result is the Boolean returned by handleFailure.
                    ResultUtils.throwOnFailure(result)
                    handled = result
                } else {
                    val response: Any?
                    if (resumeStep == 1) {
                        // Step 1: result is the ApiResult returned by the request.
                        ResultUtils.throwOnFailure(result)
                        response = result
                    } else if (resumeStep == 0) {
                        ResultUtils.throwOnFailure(result)
                        val state = viewModel.mutableState
                        // Compare-and-set retry: a copy is rebuilt from whatever value is current
                        // until the swap succeeds, so a concurrent update between read and write
                        // is not overwritten.
                        do {
                            val current = state.value
                        } while (!state.compareAndSet(
                                current,
                                LoginState.copyDefault(
                                    current as LoginState, null, null, null, null, false, null, false, false, null,
                                    null, null, true, null, false, false, false, false, false, false, null, false,
                                    0, null, -337674241
                                )
                            )
                        )
                        val repository = viewModel.repository
                        val phone = argument as String
                        // label becomes 1 before the request, so its result is handled by the step
                        // 1 branch.
                        label = 1
                        val client = repository.httpClient.client
                        // The JSON body carries the phone number, a null email and a fixed
                        // gRecaptcha value.
                        val body = buildJsonObject {
                            put("phone", phone)
                            put("email", null as String?)
                            put("gRecaptcha", "token")
                        }
                        val method = HttpMethod.Post
                        // The POST runs on the IO dispatcher through HttpRequestBlock, with this
                        // coroutine as continuation.
                        response = Coroutines.withContext(IoDispatchers.io, HttpRequestBlock(method, client, body, null), this)
                        if (response === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val apiResult = response as ApiResult<*>?
                    if (apiResult == null) {
                        // A null result, like one that is neither success nor failure, raises a
                        // no-branch-matched error.
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    // On success, errors are cleared and the state moves to the
                    // FORGET_PASSWORD_VERIFY_OTP step with the message and length taken from the
                    // response.
                    if (apiResult is ApiSuccess<*>) {
                        val otpResponse = apiResult.data as ForgetPasswordSendOtpResponse
                        viewModel.clearErrors()
                        val state = viewModel.mutableState
                        do {
                            val current = state.value
                            val otpResult: ForgetPasswordSendOtpResult? = otpResponse.result
                            val message: String? = if (otpResult != null) otpResult.message else null
                            val otpMessage = message ?: ""
                            // A missing result gives an empty message and a length of 6; for
                            // example, a result with otpLength 4 gives 4.
                            val otpLength = (if (otpResult != null) otpResult.otpLength else 6L).toInt()
                        } while (!state.compareAndSet(
                                current,
                                LoginState.copyDefault(
                                    current as LoginState, LoginStep.FORGET_PASSWORD_VERIFY_OTP, null, null, null,
                                    false, null, false, false, null, otpMessage, null, false, null, false, false,
                                    false, false, false, false, null, false, otpLength, null, -1142985218
                                )
                            )
                        )
                        // An analytics event with a referrer path is recorded after the state
                        // update, and the block returns without reaching the failure handling.
                        val params = mapOf("ReferrerPath" to "Register")
                        ViewModelExtensions.trackEvent(viewModel, "INVI_PassChang_I_AP_EXAMPLE_PARTNER", params)
                        return Unit
                    }
                    if (apiResult !is ApiFailure) {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    label = 2
                    // A failure goes to handleFailure, which may suspend; label 2 routes its
                    // Boolean to the step 2 branch.
                    handled = ViewModelExtensions.handleFailure(viewModel, apiResult, this)
                    if (handled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // When handleFailure returns false, the state receives one more compare-and-set
                // update; when it returns true, the state is left unchanged.
                if (!(handled as Boolean)) {
                    val state = viewModel.mutableState
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            LoginState.copyDefault(
                                current as LoginState, null, null, null, null, false, null, false, false, null, null,
                                null, false, null, false, false, true, false, false, false, null, false, 0, null,
                                -270565377
                            )
                        )
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Used for kinds 0 to 2, which keep their single input in argument; savedValue starts null.
     */
    constructor(argument: Any?, completion: Continuation<*>?, kind: Byte) : super(1, completion) {
        this.kind = kind
        this.argument = argument
    }
}
