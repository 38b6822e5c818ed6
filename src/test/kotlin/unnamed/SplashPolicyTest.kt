package unnamed

import android.os.Looper
import backend.Backend
import ir.gallerex.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import java.io.File

class SplashPolicyTest : AppTest() {
    private fun policy(minimum: Int, latest: Int) {
        val file = File.createTempFile("app", ".json")
        file.writeText("""{"minimum_build": $minimum, "latest_build": $latest, "update_url": {"myket": "https://host.example/m", "bazar": "https://host.example/b"}, "update_msg": ["Please update"]}""")
        System.setProperty("backend.app", file.path)
    }

    @After
    fun resetPolicy() {
        System.clearProperty("backend.app")
    }

    private fun splash(): StoreConfigViewModel = KoinJavaComponent.get(StoreConfigViewModel::class.java)

    private fun settle(vm: StoreConfigViewModel, until: (StoreConfigUiState) -> Boolean): StoreConfigUiState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            val state = vm.mutableState.getValue() as StoreConfigUiState
            if (until(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError(vm.mutableState.getValue().toString())
    }

    @Test
    fun aBuildBelowTheMinimumIsBlockedWithTheStoreLink() {
        Backend.start()
        policy(minimum = 12, latest = 12)
        val state = settle(splash()) { it.isForceUpdate }
        assertEquals("https://host.example/m", state.updateLinks)
        assertEquals("Please update", state.updateMessage)
        assertFalse(state.navigate)
    }

    @Test
    fun anOfferedUpdatePutOffIsNotOfferedAgainForThisVersion() {
        Backend.start()
        policy(minimum = 11, latest = 12)
        val first = splash()
        settle(first) { it.isSoftUpdate }
        first.onEvent(InteractionStop())
        assertTrue(settle(first) { it.navigate }.navigate)

        val second = splash()
        val state = settle(second) { it.navigate || it.isSoftUpdate }
        assertTrue(state.navigate)
        assertFalse(state.isSoftUpdate)
    }
}
