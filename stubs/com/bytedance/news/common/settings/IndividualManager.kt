// Stand-in for the settings library, which no registry serves: one manager per key fetches
// settings through its config's request service, keeps them in the SharedPreferences of the
// config's context and tells the registered listeners. It fetches on the calling thread.
package com.bytedance.news.common.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.bytedance.news.common.settings.api.SettingsListener
import java.util.concurrent.CopyOnWriteArrayList

class IndividualManager private constructor(private val key: String) {

    companion object {
        private const val VALUE = "value"

        private val managers = HashMap<String, IndividualManager>()

        @Synchronized
        fun obtainManager(key: String): IndividualManager =
            managers.getOrPut(key) { IndividualManager(key) }
    }

    private var lazyConfig: LazyConfig? = null

    private var config: SettingsConfig? = null

    // A listener may unregister itself while being called.
    private val listeners = CopyOnWriteArrayList<Pair<SettingsListener, Boolean>>()

    fun init(lazyConfig: LazyConfig) {
        this.lazyConfig = lazyConfig
        config = null
    }

    private fun config(): SettingsConfig = config ?: lazyConfig!!.create().also { config = it }

    private fun preferences(): SharedPreferences =
        config().context.getSharedPreferences("settings_$key", Context.MODE_PRIVATE)

    /**
     * A listener registered with mainThread is called on the main thread.
     */
    fun registerListener(listener: SettingsListener, mainThread: Boolean) {
        listeners.add(listener to mainThread)
    }

    fun unregisterListener(listener: SettingsListener) {
        listeners.removeAll { it.first === listener }
    }

    /**
     * Fetches every time, force or not; keeps nothing and tells no one when none came.
     */
    fun updateSettings(force: Boolean) {
        val data = config().requestService.request() ?: return
        preferences().edit().putString(VALUE, data.settings.toString()).apply()
        for ((listener, mainThread) in listeners) {
            if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { listener.onSettingsChanged(data) }
            } else {
                listener.onSettingsChanged(data)
            }
        }
    }

    /**
     * The kept settings, as settingsClass built from their JSON (null before any fetch).
     */
    fun <T> obtain(settingsClass: Class<T>): T =
        settingsClass.getConstructor(String::class.java).newInstance(preferences().getString(VALUE, null))
}
