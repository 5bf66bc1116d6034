package com.bytedance.ttgame.module.share

import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import sdk.main.SubModuleContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The "share" sub-module's lifecycle, as a game supplies it: records each call.
 */
class Lifecycle : ModuleLifecycle {

    companion object {
        /**
         * Static and shared by all tests, so each test clears it before acting.
         */
        val calls = CopyOnWriteArrayList<Pair<String, SubModuleContext>>()
    }

    override fun onInit(context: SubModuleContext) {
        calls.add("init" to context)
    }

    override fun onRelease(context: SubModuleContext) {
        calls.add("release" to context)
    }
}
