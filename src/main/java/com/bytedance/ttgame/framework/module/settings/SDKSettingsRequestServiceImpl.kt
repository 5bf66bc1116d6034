/*
 * Fetches one type of settings from the settings service over HTTP for the settings library.
 * request() sends a GET to InitConfig's settingsUrl with the type and any custom params, and turns
 * a 200 answer into SettingsData. SdkInitializer.init must have stored the config before request()
 * runs. setCustomParams must come before request() for its params to be sent.
 */
package com.bytedance.ttgame.framework.module.settings

import android.net.Uri
import com.bytedance.news.common.settings.api.RequestService
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import org.json.JSONObject
import sdk.main.SettingsType
import java.net.HttpURLConnection
import java.net.URL

/**
 * 向 settings 服务请求某一类型的配置
 */
class SDKSettingsRequestServiceImpl(private val settingsType: SettingsType) : RequestService {

    /**
     * Empty by default, so only type is sent; setCustomParams replaces the whole map rather than
     * merging into it.
     */
    private var customParams: Map<String, Any?> = emptyMap()

    fun setCustomParams(params: Map<String, Any?>) {
        customParams = params
    }

    /**
     * Asks the settings service at InitConfig's address with GET ?type=<type> and the custom
     * params.
     *
     * @return 服务返回的配置；服务拒绝时返回 null
     */
    override fun request(): SettingsData? {
        // The !! throws NullPointerException when no InitConfig has been stored yet.
        val uri = Uri.parse(SdkCoreData.getInstance().config!!.settingsUrl).buildUpon()
            .appendQueryParameter("type", settingsType.type.toString())
        // Params follow type in map order: type 1 with aid=1 gives ?type=1&aid=1. A null value
        // goes out as the text "null", and a custom "type" key adds a second type parameter.
        customParams.forEach { (key, value) -> uri.appendQueryParameter(key, value.toString()) }
        val connection = URL(uri.build().toString()).openConnection() as HttpURLConnection
        try {
            // Any other status, such as the 404 for an unknown type, gives null, which the library
            // takes as nothing to keep.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return null
            }
            // The body must be a JSON object, or JSONObject throws.
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return SettingsData(JSONObject(body))
        } finally {
            // Runs on both returns and on any exception.
            connection.disconnect()
        }
    }
}
