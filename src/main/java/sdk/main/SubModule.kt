/*
 * Represents one module and drives its lifecycle. load looks up an optional lifecycle class by a
 * class name derived from name and builds the context. init and release then flip the initialized
 * flag and forward to that lifecycle. Calls must run load first, since init and release throw if
 * the context was never built. Equality and hashCode use only name, so two instances with the same
 * name but different services or versions compare equal and collide in sets and maps.
 */
package sdk.main

import android.util.Log
import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

/**
 * 子模块，serviceMap 的 key 是服务接口的全类名
 */
data class SubModule(
    val name: String,
    val optional: Boolean,
    // 插件版本
    val pluginVersion: String,
    // 模块中存在的 service
    val serviceMap: Map<String, String>
) {
    private val TAG = "Module"

    /**
     * load sets this, and init and release check it to enforce load-first ordering.
     */
    private lateinit var subModuleContext: SubModuleContext

    private var lifecycle: ModuleLifecycle? = null

    private var initialized: Boolean = false

    val isInitialized: Boolean
        get() = initialized

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubModule

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    fun load() {
        // 已经装载过了，不要再装载了
        if (lifecycle != null) {
            return
        }
        val instance = try {
            // For name "push" this loads com.bytedance.ttgame.module.push.Lifecycle; a missing
            // class only logs a warning and leaves lifecycle null.
            Class.forName("com.bytedance.ttgame.module.$name.Lifecycle")
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "在模块 $name 中没有找到生命周期组件!")
            null
        }
        if (instance != null) {
            // A class that exists but does not implement ModuleLifecycle fails load outright
            // instead of being ignored.
            if (instance !is ModuleLifecycle) {
                throw IllegalStateException("在模块 $name 中找到了生命周期组件类，但却不是 ModuleLifecycle 的子类，你确定需要这样吗？")
            }
            lifecycle = instance
        }

        val context = SdkCoreData.appContext
        val sdkConfig = SdkCoreData.getInstance().config
        subModuleContext = SubModuleContext(
            context,
            sdkConfig,
        )
    }

    @Synchronized
    fun init() {
        if (initialized) {
            Log.w(TAG, "模块 $name 已经初始化完成，无需再次调用")
            return
        }
        if (!this::subModuleContext.isInitialized) {
            throw IllegalStateException("模块 $name 还没有 load，请先调用 load()")
        }
        // The flag is set before onInit runs, so if onInit throws, the module still counts as
        // initialized.
        initialized = true
        lifecycle?.onInit(subModuleContext)
    }

    @Synchronized
    fun release() {
        if (!initialized) {
            Log.w(TAG, "模块 $name 还未初始化，release 无效")
            return
        }
        if (!this::subModuleContext.isInitialized) {
            throw IllegalStateException("模块 $name 还没有 load，请先调用 load()")
        }
        // As in init, the flag changes before the lifecycle callback runs.
        initialized = false
        lifecycle?.onRelease(subModuleContext)
    }

    /**
     * Keys are fully qualified interface names, so containsServiceClass just passes Class.name
     * here.
     */
    fun containsService(serviceName: String): Boolean {
        return serviceMap.containsKey(serviceName)
    }

    fun <T> containsServiceClass(serviceClazz: Class<T>): Boolean {
        return containsService(serviceClazz.name)
    }

}
