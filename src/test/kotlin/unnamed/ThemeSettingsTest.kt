package unnamed

import android.app.LocaleManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import ir.gallerex.AppTest
import ir.gallerex.MainActivity
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The theme and language sheet, opened from the auth screen's header. */
class ThemeSettingsTest : AppTest() {
    private fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()

    /** The semantics nodes of every window: the activity's and the sheet's. */
    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.flatMap { roots(windows.getRootView(it)) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun shows(text: String) = nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Taps what reads [label]; false while nothing clickable does. */
    private fun tap(label: StringResource): Boolean {
        val text = runBlocking { getString(label) }
        val node = nodes().firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    private fun themeMode(): String? = runCatching {
        runBlocking { KoinJavaComponent.get<CallerHolderImpl>(CallerHolderImpl::class.java).read(ThemeKeys.THEME_MODE, "") }
    }.getOrNull()

    private fun choose(row: StringResource) {
        settle { tap(Res.string.select_theme) }
        settle { tap(row) }
    }

    @Test
    fun theHeaderOpensTheSheetAndEachChoiceIsKeptWhereItIsRead() {
        Backend.start()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        choose(Res.string.theme_dark)
        settle { themeMode() == "dark" }
        assertEquals("dark", themeMode())
        // The screen follows the stored mode: the sheet, opened again, marks it.
        val dark = runBlocking { getString(Res.string.theme_dark) }
        settle { tap(Res.string.select_theme) }
        settle { shows("✓ $dark") }
        assertTrue(shows("✓ $dark"))
        settle { tap(Res.string.theme_light) }
        settle { themeMode() == "light" }
        assertEquals("light", themeMode())

        choose(Res.string.english)
        val locales = RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)!!
        settle { locales.applicationLocales.toLanguageTags() == "en" }
        assertEquals("en", locales.applicationLocales.toLanguageTags())
        assertEquals("light", themeMode())
    }
}
