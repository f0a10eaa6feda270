/*
 * A single lookup that returns the raw value in its manifest type, or null when the application
 * has no meta-data bundle or the key is absent.
 */
package metadata

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads a <meta-data> value of the application from the manifest.
 */
object MetaDataUtils {
    fun getValue(context: Context, key: String): Any? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get(key)
}
