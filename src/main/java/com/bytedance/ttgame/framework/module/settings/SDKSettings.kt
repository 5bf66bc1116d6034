package com.bytedance.ttgame.framework.module.settings

/**
 * The SDK settings kept by the settings library, as JSON; null before any fetch.
 */
class SDKSettings(val value: String?)
