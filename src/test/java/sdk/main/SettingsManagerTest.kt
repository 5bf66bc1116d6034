/*
 * Tests SettingsManager against a loopback SettingsService. Each test starts the service with
 * settings JSON per type, points InitConfig at its url, inits the SDK and creates a manager, and
 * stop() shuts the server afterwards. The cases cover SDK settings as type 1, APP settings as type
 * 2, and empty results before a fetch and after a refused one.
 */
package sdk.main

import com.bytedance.news.common.settings.api.SettingsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsservice.SettingsService

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {

    private lateinit var service: SettingsService

    /**
     * Every SettingsData handed to an observe callback.
     */
    private val received = mutableListOf<SettingsData>()

    /**
     * The service is started first so its url, with the port it bound, goes into InitConfig.
     */
    private fun start(settingsByType: Map<Int, String>): SettingsManager {
        service = SettingsService(settingsByType).start()
        val app = RuntimeEnvironment.getApplication()
        SdkInitializer.init(app, SdkInitializer.InitConfig(isDebug = false, settingsUrl = service.url))
        return SettingsManager.create(app)
    }

    @After
    fun stop() {
        service.stop()
    }

    @Test
    fun sdkSettingsAreFetchedObservedOnceAndRead() {
        val manager = start(mapOf(1 to """{"sdk":"on"}""", 2 to """{"app":"on"}"""))
            .initSdkSettings(sortedMapOf("aid" to "1", "channel" to "test"))

        manager.observeSdkSettings { received.add(it) }
        // A second observe without a callback must not deliver to the earlier callback again;
        // single() below checks there was only one delivery.
        manager.observeSdkSettings()

        // The first request carries type 1 plus each param given to initSdkSettings.
        assertEquals(mapOf("type" to "1", "aid" to "1", "channel" to "test"), service.requests.first())
        assertEquals("on", received.single().settings.getString("sdk"))
        assertEquals("""{"sdk":"on"}""", manager.getSdkSettings().toString())
    }

    @Test
    fun appSettingsAreFetchedObservedOnceAndRead() {
        val manager = start(mapOf(1 to """{"sdk":"on"}""", 2 to """{"app":"on"}"""))
            .initAppSettings(mapOf("aid" to "1"))

        manager.observeAppSettings { received.add(it) }
        manager.observeAppSettings()

        // Type 2 is sent for APP settings, with the params from initAppSettings.
        assertEquals(mapOf("type" to "2", "aid" to "1"), service.requests.first())
        assertEquals("on", received.single().settings.getString("app"))
        assertEquals("""{"app":"on"}""", manager.getAppSettings().toString())
    }

    @Test
    fun settingsAreEmptyBeforeAnyFetchAndAfterARefusedOne() {
        // The service knows only type 1, so an APP fetch is answered 404; before any observe, both
        // getters give an empty JSON object.
        val manager = start(mapOf(1 to """{"sdk":"on"}""")).initSdkSettings().initAppSettings()

        assertEquals(0, manager.getSdkSettings().length())
        assertEquals(0, manager.getAppSettings().length())
        manager.observeAppSettings { received.add(it) }
        // A refused fetch calls no listener and keeps nothing.
        assertEquals(0, received.size)
        assertEquals(0, manager.getAppSettings().length())
    }
}
