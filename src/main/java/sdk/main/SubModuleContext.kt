package sdk.main

import android.content.Context

/**
 * What a sub-module's lifecycle is handed: the application context and the SDK's config.
 */
class SubModuleContext(
    val context: Context,
    val config: SdkInitializer.InitConfig?,
)
