/*
 * Sets up two settings managers, one under the SDK key and one under the APP key, and reads their
 * stored values back as JSON. Each init method gives its manager a lazily built config whose
 * request service is tagged with a SettingsType. Each observe method attaches a listener that
 * removes itself after one update and asks for a refresh. The get methods parse the stored string,
 * so observe and get depend on the manager that the matching init configured. The init methods
 * return this, so calls can be chained.
 */
package sdk.main

import android.content.Context
import com.bytedance.news.common.settings.IndividualManager
import com.bytedance.news.common.settings.LazyConfig
import com.bytedance.news.common.settings.SettingsConfig
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.framework.module.settings.APPSettings
import com.bytedance.ttgame.framework.module.settings.SDKSettings
import com.bytedance.ttgame.framework.module.settings.SDKSettingsRequestServiceImpl
import org.json.JSONObject

/**
 * 提供各方获取 settings 的方法
 */
class SettingsManager private constructor(private val ctx: Context) {

    companion object {
        /**
         * 用于获取 sdk 配置
         */
        private const val SDK_SETTINGS_KEY = "gsdk_settings_SDK"

        /**
         * 用于获取 appid 对应的配置
         */
        private const val APP_SETTINGS_KEY = "gsdk_settings_APP"

        /**
         * A new instance is built on every call. The managers themselves are looked up by key, so
         * any two instances reach the same state.
         */
        fun create(ctx: Context): SettingsManager = SettingsManager(ctx)
    }

    fun initSdkSettings(customParams: Map<String, Any?>? = null): SettingsManager {
        val requestService = SDKSettingsRequestServiceImpl(SettingsType.SDK)
        IndividualManager.obtainManager(SDK_SETTINGS_KEY).init(object : LazyConfig {
            override fun create(): SettingsConfig {
                return SettingsConfig.Builder()
                    .context(ctx)
                    .requestService(requestService)
                    .build()
            }
        })
        // The config captures this same requestService object, so setting the params after init
        // still reaches it. A null or empty map leaves the service unchanged.
        customParams?.apply {
            if (isNotEmpty()) {
                requestService.setCustomParams(customParams)
            }
        }
        return this
    }

    fun initAppSettings(customParams: Map<String, Any?>? = null): SettingsManager {
        val requestService = SDKSettingsRequestServiceImpl(SettingsType.APP)
        IndividualManager.obtainManager(APP_SETTINGS_KEY).init(object : LazyConfig {
            override fun create(): SettingsConfig {
                return SettingsConfig.Builder()
                    .context(ctx)
                    .requestService(requestService)
                    .build()
            }
        })
        customParams?.apply {
            if (isNotEmpty()) {
                requestService.setCustomParams(customParams)
            }
        }
        return this
    }

    /**
     * SdkSettingsListener unregisters itself after its first callback, so each call receives one
     * update. Calling again registers a fresh listener.
     */
    fun observeSdkSettings(onSettingsReceived: ((SettingsData) -> Unit)? = null) {
        IndividualManager.obtainManager(SDK_SETTINGS_KEY)
            .registerListener(SdkSettingsListener(onSettingsReceived), true)
        // The refresh is requested only after the listener is registered, so the update it
        // produces can reach that listener.
        IndividualManager.obtainManager(SDK_SETTINGS_KEY).updateSettings(true)
    }

    fun observeAppSettings(onSettingsReceived: ((SettingsData) -> Unit)? = null) {
        IndividualManager.obtainManager(APP_SETTINGS_KEY)
            .registerListener(AppSettingsListener(onSettingsReceived), true)
        IndividualManager.obtainManager(APP_SETTINGS_KEY).updateSettings(true)
    }

    /**
     * @return 返回获取到的配置信息，有可能返回空的 {@link JSONObject}, 外部无需判断空，可直接使用。
     */
    fun getAppSettings(): JSONObject {
        val settings =
            IndividualManager.obtainManager(APP_SETTINGS_KEY).obtain(APPSettings::class.java)
        val value = settings.value
        // A null or empty stored value gives an empty object, so callers can read keys without a
        // null check. A non-empty value that is not valid JSON makes the JSONObject constructor
        // throw JSONException.
        if (value.isNullOrEmpty()) {
            return JSONObject()
        }
        return JSONObject(value)
    }

    /**
     * @return 返回获取到的配置信息，有可能返回空的 {@link JSONObject}, 外部无需判断空，可直接使用。
     */
    fun getSdkSettings(): JSONObject {
        val settings =
            IndividualManager.obtainManager(SDK_SETTINGS_KEY).obtain(SDKSettings::class.java)
        val value = settings.value
        if (value.isNullOrEmpty()) {
            return JSONObject()
        }
        return JSONObject(value)
    }

}
