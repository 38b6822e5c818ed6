/*
 * Drives the theme and language sheet, which is opened from the screens the base class starts.
 * Each choice is checked in the store it lands in: the theme mode is read through CallerHolderImpl
 * under ThemeKeys.THEME_MODE, and the language through the platform LocaleManager's application
 * locales. choose opens the sheet and taps a row. Every check first passes its condition to settle
 * and then asserts it, because the value may be stored after the tap returns.
 */
package unnamed

import android.app.LocaleManager
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment

/** The theme and language sheet, opened from the auth screen's header. */
class ThemeSettingsTest : AuthScreensTest() {
    /**
     * runCatching turns a failed read into null, so a settle condition treats it as not yet stored
     * instead of throwing.
     */
    private fun themeMode(): String? = runCatching {
        runBlocking { KoinJavaComponent.get<CallerHolderImpl>(CallerHolderImpl::class.java).read(ThemeKeys.THEME_MODE, "") }
    }.getOrNull()

    /**
     * The row is awaited before it is tapped, so the tap is not made before the sheet shows it.
     */
    private fun choose(row: StringResource) {
        tap(Res.string.select_theme)
        await(row)
        tap(row)
    }

    @Test
    fun theHeaderOpensTheSheetAndEachChoiceIsKeptWhereItIsRead() {
        start()
        choose(Res.string.theme_dark)
        settle { themeMode() == "dark" }
        assertEquals("dark", themeMode())
        // The screen follows the stored mode: the sheet, opened again, marks it.
        val dark = runBlocking { getString(Res.string.theme_dark) }
        tap(Res.string.select_theme)
        settle { shows("✓ $dark") }
        assertTrue(shows("✓ $dark"))
        tap(Res.string.theme_light)
        settle { themeMode() == "light" }
        assertEquals("light", themeMode())

        choose(Res.string.english)
        val locales = RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)!!
        // With one locale chosen, toLanguageTags gives just its tag, so English reads as "en".
        settle { locales.applicationLocales.toLanguageTags() == "en" }
        assertEquals("en", locales.applicationLocales.toLanguageTags())
        // Choosing the language leaves the stored theme as the earlier tap set it.
        assertEquals("light", themeMode())
    }
}
