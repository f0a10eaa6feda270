/*
 * Builds and launches an intent that opens the system app-details screen for this app's package,
 * where the user can change its permissions by hand.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsHelper(val context: Context) {

    var packageName: String? = null

    init {
        this.packageName = context.packageName
    }

    fun openAppSettings() {
        val intent = createAppDetailsIntent(context.packageName)
        context.startActivity(intent)
    }

    fun createAppDetailsIntent(packageName: String?): Intent {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:$packageName")
            // NEW_TASK lets the settings activity start from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
