/*
 * Passes the first settings update from the APP manager to the optional callback, then unregisters
 * itself from that manager.
 */
package sdk.main

import com.bytedance.news.common.settings.IndividualManager
import com.bytedance.news.common.settings.api.SettingsData

internal class AppSettingsListener(private val callback: ((SettingsData) -> Unit)?) :
    SettingsListener {

    override fun onSettingsChanged(settings: SettingsData) {
        callback?.invoke(settings)
        IndividualManager.obtainManager("gsdk_settings_APP").unregisterListener(this)
    }
}
