package sdk.main

/**
 * Version data plus the module's services, each service name mapped to a class name.
 */
internal data class MainModule(
    val versionName: String,
    val versionCode: Int,
    // 模块中存在的 service <Name, ClassName>
    val serviceMap: Map<String, String>,
)
