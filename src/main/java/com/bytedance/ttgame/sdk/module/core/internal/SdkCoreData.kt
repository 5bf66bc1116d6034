package com.bytedance.ttgame.sdk.module.core.internal

import android.content.Context
import android.util.Log
import org.json.JSONObject
import sdk.main.SdkInitializer

/**
 * The SDK's core data, set by SdkInitializer.init: the application context and the InitConfig.
 */
class SdkCoreData private constructor() {

    companion object {
        private const val TAG = "SdkCoreData"

        private val instance = SdkCoreData()

        /**
         * Reading it before SdkInitializer.init throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        fun getInstance(): SdkCoreData = instance
    }

    /**
     * The InitConfig given at start, null before.
     */
    var config: SdkInitializer.InitConfig? = null

    /**
     * False before SdkInitializer.init.
     */
    val isDebug: Boolean
        get() = config?.isDebug == true

    /**
     * No event-upload service here: the event and its fields go to the Android log.
     */
    fun sendLog(event: String, params: JSONObject) {
        // The tests split this at the first space and parse the rest as the params.
        Log.i(TAG, "$event $params")
    }
}
