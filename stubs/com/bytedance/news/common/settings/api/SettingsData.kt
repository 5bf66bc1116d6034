// Stand-in for the settings library, which no registry serves: settings as the service answered.
package com.bytedance.news.common.settings.api

import org.json.JSONObject

class SettingsData(val settings: JSONObject)
