package unnamed

/** Compose's locale list. */
typealias e62 = androidx.compose.ui.text.intl.LocaleList

/** Compose's locale. */
typealias d62 = androidx.compose.ui.text.intl.Locale

/** A flow of the last classification. */
typealias bt2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/** What classifies a text's selection for its context menu; the cache is one. */
interface SelectionClassifier

/** Where a text classification cache loads what it shows from; it only holds it. */
interface SettingsState
