package unnamed

import android.content.Context
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/*
 * What KoinFactoryDefinition's kinds build. Kinds 2 to 23 are Koin definitions, each built from what
 * it resolves; kind 0 saves a colour and kind 1 merges two labelled actions.
 */

/** Kinds 2, 3, 4 and 21: the services over the API service. */
class ApiServiceWrapper(private val apiService: ApiService)

class RepositoryWrapper(private val apiService: ApiService)

class DataSourceWrapper(private val apiService: ApiService)

class CacheWrapper(private val apiService: ApiService)

/** Kind 5: over the app's stored values. */
class HttpClientWrapper(private val callerHolder: CallerHolder)

/** Kind 8: needs nothing from the scope. */
class AppViewModel : androidx.lifecycle.ViewModel()

/** Kind 11: over the bridge's message bus. */
class SessionManager(private val bus: ReadyStateRepository)

/** Kind 22: needs nothing from the scope. */
class ResourceProvider

/** Kind 14: the app's config store and the resource provider. */
class TokenUpdateHandler(private val config: AppConfigStore, private val resources: ResourceProvider)

/** Kinds 17 to 20: over the analytics tracker. */
class ListRepository(private val tracker: AnalyticsTracker)

class ListViewModel(private val tracker: AnalyticsTracker)

class ListUseCase(private val tracker: AnalyticsTracker)

class ListMapper(private val tracker: AnalyticsTracker)

/** Kind 23 builds the bridge's message bus from it: it holds the context. */
class BaseRepository(@JvmField val context: Context)

/** Kind 1: a label and its action. */
class LabeledAction(@JvmField val label: String?, @JvmField val action: TextValue?)

/** Kind 0: Compose's saver scope, and a colour packed in a Long. */
interface SaveScope : SaverScope

class PackedColor(@JvmField val value: Long)

object ColorMath {
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
