/*
 * Creates a service implementation through assets rather than ServiceLoader. It reads the first
 * line of the asset services/<interface name>, loads the class with that name and instantiates it
 * with its no-argument constructor. A missing asset or an unknown class gives null and an error
 * log, while any other exception propagates to the caller.
 */
package sdk.main

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 模拟 ServiceLoader 的服务加载器
 */
class AssetServiceLoader {
    companion object {
        fun <T : Any> loadService(context: Context, clazz: Class<T>): T? {
            if (SdkCoreData.getInstance().isDebug) {
                Log.d("ModuleManager", "通过 assets 装载服务: ${clazz.name}")
            }
            var stream: InputStream? = null
            val result: T? = try {
                // For a service class a.b.Foo, the asset path is services/a.b.Foo.
                stream = context.assets.open("services/${clazz.name}")
                val reader = BufferedReader(InputStreamReader(stream))
                // 实现类的名称
                val implementClassName = reader.readLine()
                Class.forName(implementClassName).newInstance() as? T
            } catch (e: Exception) {
                // Only IOException and ClassNotFoundException are swallowed here; everything else
                // is rethrown.
                when (e) {
                    is IOException,
                    is ClassNotFoundException -> {
                        // ignore
                    }

                    else -> {
                        throw e
                    }
                }
                null
            } finally {
                // This closes the stream on every path, including a rethrow; the reader wraps the
                // same stream, so it needs no separate close.
                stream?.close()
            }

            if (result == null) {
                Log.e("ModuleManager", "通过 assets 装载服务: ${clazz.name} 失败了！")
            }

            return result
        }
    }
}
