// Stand-in for the settings library, which no registry serves: told of each settings update.
package com.bytedance.news.common.settings.api

interface SettingsListener {
    fun onSettingsChanged(settings: SettingsData)
}
