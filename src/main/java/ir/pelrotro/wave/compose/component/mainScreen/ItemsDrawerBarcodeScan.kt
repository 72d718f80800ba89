/*
 * Drawer item action that closes the drawer and starts a ZXing barcode scan with a prompt, a beep
 * and a torch state taken from saved settings.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.app.Activity
import android.content.Context
import androidx.compose.material3.DrawerState
import com.google.zxing.integration.android.IntentIntegrator
import ir.pelrotro.wave.Other.Setting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsDrawerBarcodeScan(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit
{

    override fun invoke() {
        // Closing runs in its own coroutine, so the scanner opens without waiting for the drawer
        // animation to finish.
        coroutineScope.launch { drawerState.close() }
        val types = IntentIntegrator.PRODUCT_CODE_TYPES
        // The cast throws ClassCastException unless the context is an Activity, which the
        // integrator needs to launch the scan screen.
        val barcodeScannerActivity = context as Activity
        val integrator = IntentIntegrator(barcodeScannerActivity)
        // Prompt text shown on the scanner screen.
        integrator.setPrompt("\u062f\u0648\u0631\u0628\u06cc\u0646 \u0631\u0627 \u062f\u0631 \u0645\u0642\u0627\u0628\u0644 \u0628\u0627\u0631\u06a9\u062f \u0645\u0648\u0631\u062f\u0646\u0638\u0631 \u0642\u0631\u0627\u0631 \u062f\u0647\u06cc\u062f.")
        integrator.setBeepEnabled(true)
        // The torch preference is read again on each tap, so a changed setting applies to the next
        // scan.
        val status = Setting(context).getActiveTorchOnBarcodeScanner()
        integrator.setTorchEnabled(status)
        // Starts the scanner for a result, and the scanned code comes back through the host
        // activity's onActivityResult rather than to this class.
        integrator.initiateScan()
    }
}
