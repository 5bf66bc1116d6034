// Stand-in for the settings library, which no registry serves: builds the config when first needed.
package com.bytedance.news.common.settings

interface LazyConfig {
    fun create(): SettingsConfig
}
