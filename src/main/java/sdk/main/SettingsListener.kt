package sdk.main

/**
 * The SDK's settings listeners, as the settings library calls them.
 */
internal interface SettingsListener : com.bytedance.news.common.settings.api.SettingsListener
