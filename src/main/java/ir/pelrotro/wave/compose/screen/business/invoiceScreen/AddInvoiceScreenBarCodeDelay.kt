/*
 * Suspends for one second, then asks getIntentBarCode for a scanner intent and hands it to the
 * activity-result launcher. It must run inside a coroutine. If the coroutine is cancelled during
 * the delay, nothing is launched.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ir.pelrotro.wave.compose.component.core.getIntentBarCode
import kotlinx.coroutines.delay

internal suspend fun showBarCodeAfterDelay(
    context: Context,
    barCodeLauncher: ManagedActivityResultLauncher<Intent?,ActivityResult>
) {
                // Wait a second before opening the barcode scanner
                delay(1000)
                // A null intent is skipped silently.
                getIntentBarCode(context)?.let {
                    barCodeLauncher.launch(it)
                }
}
