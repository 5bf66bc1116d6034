// Stand-in for the settings library, which no registry serves: fetches the settings.
package com.bytedance.news.common.settings.api

interface RequestService {
    /**
     * @return the fetched settings, or null when there are none to keep
     */
    fun request(): SettingsData?
}
