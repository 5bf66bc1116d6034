// Stand-in for the settings library, which no registry serves: where settings are kept and fetched.
package com.bytedance.news.common.settings

import android.content.Context
import com.bytedance.news.common.settings.api.RequestService

class SettingsConfig private constructor(
    val context: Context,
    val requestService: RequestService,
) {
    class Builder {
        private lateinit var context: Context
        private lateinit var requestService: RequestService

        fun context(context: Context) = apply { this.context = context }

        fun requestService(requestService: RequestService) = apply { this.requestService = requestService }

        fun build() = SettingsConfig(context, requestService)
    }
}
