package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.text.intl.Locale
import kotlin.coroutines.CoroutineContext

class TextClassificationCache(
    val scope: CoroutineContext,
    val context: Context,
    val assetLoader: SettingsState,
    val localeSource: androidx.compose.ui.text.intl.LocaleList?,
) : SelectionClassifier {

  /**
   * Holds the last ObjectUtils result and stays null until the first classification finishes.
   * Reads and writes go through mutex.
   */
  val resultFlow = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
  var classifier: TextClassifier? = null
  val lock = Any()
  val mutex = kotlinx.coroutines.sync.Mutex()

  /** Classifies [text] at [selection] unless the stored result already covers the same input. */
  suspend fun classifyTextSuspend(
      text: CharSequence,
      selection: Long,
      classifier: TextClassifier,
  ) {
    // The mutex is held only for this comparison, so classification never runs while the lock is
    // held.
    mutex.lock()
    try {
      val current = resultFlow.value as ObjectUtils?
      if (current != null && selection == current.selection && text == current.text) {
        return
      }
    } finally {
      mutex.unlock(null)
    }

    val request =
        TextClassification.Request.Builder(
                text,
                (selection shr 32).toInt(),
                selection.toInt(),
            )
            .setDefaultLocales(buildLocaleList())
            .build()

    // This runs outside the mutex, so two overlapping calls may both classify. Whichever finishes
    // last overwrites resultFlow.
    val classification = classifier.classifyText(request)
    val state = toClassificationResult(text, selection, classification)
    mutex.lock()
    try {
      resultFlow.value = state
    } finally {
      mutex.unlock(null)
    }
  }

  fun toClassificationResult(
      text: CharSequence,
      selection: Long,
      classification: TextClassification,
  ): ObjectUtils {
    return ObjectUtils(
        text,
        selection,
        classification,
        classification.actions.mapIndexed { index, it ->
          // The first action always gets its icon; the others only when they ask for it.
          val action = if (index == 0 || it.shouldShowIcon()) it else null
          action?.icon?.loadDrawable(context)
        },
    )
  }

  @Suppress("UNCHECKED_CAST")
  fun buildLocaleList(): LocaleList {
    // Without localeSource, the request falls back to a single locale taken from the first entry
    // of the current locale list.
    return localeSource?.let { source ->
      LocaleList(*(source.localeList as List<Locale>).map { it.platformLocale }.toTypedArray())
    } ?: LocaleList((androidx.compose.ui.text.intl.LocaleList.current.localeList[0] as Locale).platformLocale)
  }
}
