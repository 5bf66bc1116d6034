package com.bytedance.ttgame.framework.module.spi

import sdk.main.SubModuleContext

/**
 * Implemented by each sub-module as com.bytedance.ttgame.module.<name>.Lifecycle.
 */
interface ModuleLifecycle {
    /**
     * A second init before release makes no call, as SubModuleTest shows.
     */
    fun onInit(context: SubModuleContext)

    fun onRelease(context: SubModuleContext)
}
