package sdk.main

import android.content.Context
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

/**
 * SDK 的启动入口
 */
object SdkInitializer {

    /**
     * The debug flag and the address of the settings service.
     */
    data class InitConfig(
        val isDebug: Boolean,
        val settingsUrl: String,
    )

    /**
     * Keeps the application context and config in SdkCoreData, loads and inits every registered
     * sub-module, then reports the versions.
     */
    fun init(context: Context, config: InitConfig) {
        /**
         * Keeping the application context, not the given one, avoids holding an Activity.
         */
        val appContext = context.applicationContext
        SdkCoreData.appContext = appContext
        /**
         * Set before sub-modules run, since their context and the settings requests read it.
         */
        SdkCoreData.getInstance().config = config
        ModuleManager.getAllSubModules().forEach {
            it.load()
            it.init()
        }
        /**
         * Versions are reported only after every sub-module has been inited.
         */
        VersionReporter(appContext).reportVersions(config)
    }
}
