/*
 * Registers the device with the backend and turns the reply into a startup decision held in the
 * view model's state flow. Device info is built on the IO dispatcher and posted as JSON; a failure
 * writes the error into the state and stops. On success the returned app id and store-branch flag
 * are stored, then after a one-second wait the code shows a forced update, shows a soft update
 * unless that version was dismissed, or calls proceed(). Every state change is a compare-and-set
 * retry loop on RegisterUiState copies, so a concurrent write is not lost.
 */
package unnamed

import com.platform.authentication.data.entity.registerApp.RegisterAppResponse
import com.platform.common.domain.model.DeviceInfoRegister
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

class AppVersionCheckCoroutine(
    val repository: StoreConfigViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val stateFlow = repository.mutableState
        val storeConfig = repository.configSource
        // isFirst is true when no app id is stored yet, whether null or empty, and is passed to
        // buildDeviceInfo.
        val isFirst = storeConfig.fetchAppId().isNullOrEmpty()
        val deviceInfoSource = repository.appContext
        val register = withContext(Dispatchers.IO) { deviceInfoSource.buildDeviceInfo(isFirst) }

        val client = repository.referrerSource.api.client
        val body = Json.encodeToJsonElement(DeviceInfoRegister.serializer(), register).jsonObject
        val method = HttpMethod.Post
        val response = withContext(Dispatchers.IO) { client.sendRequest(method, body) }

        val data = when (response) {
            is ApiSuccess<*> -> (response.data as RegisterAppResponse).result
            is ApiFailure -> {
                // Re-reads the value and retries until compareAndSet succeeds, so a change made
                // between the read and the write is not overwritten; the cast assumes the flow
                // holds a RegisterUiState.
                do {
                    val value = stateFlow.getValue()
                } while (!stateFlow.compareAndSet(
                        value,
                        (value as RegisterUiState).copy(errorMessage = response.error, hasError = true)
                    )
                )
                return
            }
            else -> return
        }

        // A null result or null appId is stored as an empty string in both the cached field and
        // the preferences.
        val resolvedId = data?.appId ?: ""
        storeConfig.cachedAppId = resolvedId
        storeConfig.preferences.put(AuthPreferenceKeys.APP_ID, resolvedId)

        val isStoreBranch = data?.isStoreBranch ?: false
        storeConfig.saveStoreBranch(isStoreBranch)
        // The seen flag is only ever set to true here and is never cleared.
        if (isStoreBranch) {
            storeConfig.saveStoreBranchSeen(true)
        }

        val remoteMessage = data?.messages?.joinToString(separator = "\n")
        // The delay falls after storage but before any update state is published or proceed() is
        // called.
        delay(1000.milliseconds)

        // Uppercasing with Locale.ROOT lets "force_update" match too; a null data or updateType
        // never matches, so data is non-null whenever this branch runs.
        if (data?.updateType?.uppercase(Locale.ROOT) == "FORCE_UPDATE") {
            val links = data!!.updateLinks
            do {
                val value = stateFlow.getValue()
            } while (!stateFlow.compareAndSet(
                    value,
                    (value as RegisterUiState).copy(
                        isLoading = false,
                        hasError = false,
                        isForceUpdate = true,
                        isSoftUpdate = false,
                        updateMessage = remoteMessage
                            ?: "\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u062f \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f.",
                        updateLinks = StoreConfigViewModel.mapUpdateLinks(links)
                    )
                )
            )
            return
        }

        // Any update type other than FORCE_UPDATE and SOFT_UPDATE, including null, goes straight
        // to proceed().
        if (data?.updateType?.uppercase(Locale.ROOT) != "SOFT_UPDATE") {
            repository.proceed()
            return
        }

        val dismissedVersion = Flows.firstValue(
            repository.analytics.observe(UpdatePreferenceKeys.DISMISSED_VERSION, "")
        )
        // A stored dismissed version equal to this literal skips the soft-update prompt and runs
        // proceed(); any other value shows it with isForceUpdate cleared.
        if (dismissedVersion != "2.0.0.1") {
            val links = data!!.updateLinks
            do {
                val value = stateFlow.getValue()
            } while (!stateFlow.compareAndSet(
                    value,
                    (value as RegisterUiState).copy(
                        isLoading = false,
                        hasError = false,
                        isForceUpdate = false,
                        isSoftUpdate = true,
                        updateMessage = remoteMessage
                            ?: "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0627\u0633\u062a.",
                        updateLinks = StoreConfigViewModel.mapUpdateLinks(links)
                    )
                )
            )
            return
        }

        repository.proceed()
    }
}
