/*
 * Checks SubModule's lifecycle using the share and plain Lifecycle classes. Load then init must
 * call onInit once, even when init repeats. Release must call onRelease and clear isInitialized.
 * Services are looked up by interface name in the map given to the constructor.
 */
package sdk.main

import com.bytedance.ttgame.module.share.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubModuleTest {

    @Before
    fun start() {
        // The SDK is inited first, then calls is cleared so that init's records don't count.
        val config = SdkInitializer.InitConfig(isDebug = false, settingsUrl = "http://localhost:1/settings")
        SdkInitializer.init(RuntimeEnvironment.getApplication(), config)
        Lifecycle.calls.clear()
    }

    @Test
    fun loadInitReleaseCallTheLifecycleOnce() {
        val module = SubModule("share", false, "1.0", mapOf("sdk.main.Service" to "sdk.main.ServiceImpl"))

        module.load()
        module.init()
        // A repeated init must not call onInit again.
        module.init()
        module.release()

        assertEquals(listOf("init", "release"), Lifecycle.calls.map { it.first })
        assertFalse(module.isInitialized)
        assertTrue(module.containsService("sdk.main.Service"))
        assertFalse(module.containsServiceClass(Runnable::class.java))
    }

    @Test
    fun initBeforeLoadAndAForeignLifecycleThrow() {
        // init before load must throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { SubModule("push", true, "1.0", emptyMap()).init() }
        // plain's Lifecycle is not a ModuleLifecycle, so load must throw.
        assertThrows(IllegalStateException::class.java) { SubModule("plain", true, "1.0", emptyMap()).load() }
    }
}
