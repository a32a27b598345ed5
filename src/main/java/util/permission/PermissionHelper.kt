package util.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Asks for the storage permission that saving into the public Downloads folder needs.
 */
object PermissionHelper {
    /**
     * Launches the permission request unless it is already granted; the launcher's callback gets
     * the answer.
     */
    fun requestStoragePermission(context: Context, launcher: ActivityResultLauncher<String>) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // When the permission is already granted nothing is launched and the launcher's callback
        // never runs, so callers must not wait for it.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(permission)
        }
    }
}
