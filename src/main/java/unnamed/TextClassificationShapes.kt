package unnamed

/** What classifies a text's selection for its context menu; the cache is one. */
interface SelectionClassifier

/** Where a text classification cache loads what it shows from; it only holds it. */
interface SettingsState
