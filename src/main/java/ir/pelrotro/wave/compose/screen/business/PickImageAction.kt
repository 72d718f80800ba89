/*
 * Opens ImagePickerActivity through the caller's result launcher, passing the folder path and,
 * when a folder is given, a temporary image path. The picked result comes back through that
 * launcher's callback.
 */
package ir.pelrotro.wave.compose.screen.business

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity

class PickImageAction(
    private val context: Context,
    private val dirPath: String?,
    private val tmpImgPath: String?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        val intent =
            Intent(
                context, ImagePickerActivity::class.java
            )
        if (dirPath != null) {
            intent.putExtra("imagePath", tmpImgPath)
        }

        intent.putExtra("folderPath", dirPath)

        launcher.launch(intent)

        // Zero enter and exit animations remove the transition. This is skipped when no Activity
        // is given.
        activity?.overridePendingTransition(
            0,
            0
        )
    }
}
