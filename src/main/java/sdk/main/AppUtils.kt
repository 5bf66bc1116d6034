package sdk.main

import android.content.Context

/**
 * getPackageInfo throws NameNotFoundException for a package that is not installed.
 */
internal object AppUtils {

    /**
     * The game's versionName, empty when it has none.
     */
    fun getGameVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
