package com.bytedance.ttgame.framework.module.settings

/**
 * The APP settings kept by the settings library, as JSON; null before any fetch.
 */
class APPSettings(val value: String?)
