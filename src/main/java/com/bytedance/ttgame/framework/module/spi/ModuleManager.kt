package com.bytedance.ttgame.framework.module.spi

import sdk.main.SubModule

/**
 * 子模块的注册表，SubModule 按 name 判等，同名只保留一个
 */
object ModuleManager {

    /**
     * Keeps registration order, which is the order SdkInitializer.init runs sub-modules in.
     */
    private val subModules = LinkedHashSet<SubModule>()

    /**
     * The one way a game registers a sub-module, before SdkInitializer.init.
     */
    @Synchronized
    fun registerSubModule(subModule: SubModule) {
        subModules.add(subModule)
    }

    /**
     * Returns a copy, so callers can iterate while others register.
     */
    @Synchronized
    fun getAllSubModules(): Set<SubModule> = subModules.toSet()
}
