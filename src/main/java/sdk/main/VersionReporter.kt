package sdk.main

import android.content.Context
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * 组件版本 log 的上传
 */
internal class VersionReporter(private val ctx: Context) {

    companion object {
        // 可选模块
        const val OPTIONAL_MODULE_KEY = "gsdk_optional_module"

        const val VERSION_UPLOAD_EVENT = "gsdk_version_upload"
    }

    /**
     * Sends one log for "gsdk", then one per registered sub-module; config is not read here.
     */
    fun reportVersions(config: SdkInitializer.InitConfig) {
        val reportTask = {
            sendVersionLog("gsdk")
            ModuleManager.getAllSubModules().forEach {
                sendVersionLog(it.name)
            }
        }
        // The task runs off the calling thread, so this returns before any log is sent; logs still
        // go out in the order listed. shutdown lets the task finish, then ends the worker thread.
        Executors.newSingleThreadExecutor().apply {
            execute(reportTask)
            shutdown()
        }
    }

    /**
     * 发送组件相关的 log
     */
    private fun sendVersionLog(
        // 组件名称：模块名或 gsdk
        componentName: String
    ) {
        val options: Map<String, String> = mapOf(
            "platform" to "android",
            "game_version" to AppUtils.getGameVersion(ctx),
            "component_name" to componentName,
            "component_version" to "2.9.0-alpha89",
        )
        // Every value is a string, so the log holds four string fields.
        val log = JSONObject(options)
        SdkCoreData.getInstance().sendLog(VERSION_UPLOAD_EVENT, log)
    }
}
