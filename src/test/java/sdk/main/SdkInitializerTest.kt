/*
 * Runs SdkInitializer.init end to end with two registered sub-modules. It checks the lifecycle
 * calls that result and the version events logged through SdkCoreData.sendLog.
 */
package sdk.main

import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.share.Lifecycle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkInitializerTest {

    @Test
    fun initInitsSubModulesAndReportsVersions() {
        val app = RuntimeEnvironment.getApplication()
        // Fixes versionName so every event's game_version is known.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.1.0"
        // calls is a static list shared with other tests, so it is cleared first.
        Lifecycle.calls.clear()
        ModuleManager.registerSubModule(SubModule("share", false, "1.0", emptyMap()))
        ModuleManager.registerSubModule(SubModule("push", true, "1.0", emptyMap()))
        val config = SdkInitializer.InitConfig(isDebug = false, settingsUrl = "http://localhost:1/settings")

        SdkInitializer.init(app, config)

        // Only the share Lifecycle records calls, so single() checks that share got exactly one
        // onInit with the app and the same config.
        val (call, context) = Lifecycle.calls.single()
        assertEquals("init", call)
        assertSame(app, context.context)
        assertSame(config, context.config)
        // Polls every 10 ms for up to 5 s until three version events appear, so reporting need not
        // finish before init returns.
        val deadline = System.currentTimeMillis() + 5000
        while (versionLogs().size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        // gsdk is expected first, then the sub-modules in registration order.
        assertEquals(listOf("gsdk", "share", "push"), versionLogs().map { it.getString("component_name") })
        versionLogs().forEach {
            assertEquals("android", it.getString("platform"))
            assertEquals("3.1.0", it.getString("game_version"))
            assertEquals("2.9.0-alpha89", it.getString("component_version"))
        }
    }

    /**
     * sendLog writes "<event> <json>" under tag SdkCoreData. Lines starting with the event name
     * and a space are kept, and the rest of each is parsed as JSON.
     */
    private fun versionLogs(): List<JSONObject> = ShadowLog.getLogsForTag("SdkCoreData")
        .map { it.msg }
        .filter { it.startsWith("${VersionReporter.VERSION_UPLOAD_EVENT} ") }
        .map { JSONObject(it.substringAfter(' ')) }
}
