package com.bytedance.ttgame.module.plain

/**
 * A "plain" sub-module's Lifecycle class that is no ModuleLifecycle.
 */
class Lifecycle
