/*
 * Provides a single-line text field with a barcode button that opens a scanner activity and passes
 * a non-empty scan result to the same onChange callback used for typing. BarCodeTextField wraps
 * WaveTextField and supplies BarcodeButton as its barCodeButton slot. BarcodeButton launches the
 * intent built by getIntentBarCode and parses the returned result with ScanContract.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R

@Composable
fun BarCodeTextField(
    defValue: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onChange: (String) -> Unit,
){
    val keyboardOptions = KeyboardOptions.Default
    // The caller's modifier is padded and then appended after the Sentry tag, so the tag still
    // applies when a caller passes its own modifier.
    WaveTextField(
        value = defValue,
        onValueChange = { onChange(it) },
        modifier = Modifier.sentryTag("BarCodeTextField").then(modifier.padding(7.dp)),
        label = stringResource(R.string.barcode),
        barCodeButton = {
            BarcodeButton { onChange(it) }
        },
        keyboardOptions = keyboardOptions,
        singleLine = true
    )
}

@Composable
fun BarcodeButton(
    onChange: (String) -> Unit
){
    val context = LocalContext.current
    // A generic StartActivityForResult contract launches the prebuilt intent from
    // getIntentBarCode, and ScanContract is only used to parse the returned result code and data.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(onChange) {
            { result: ActivityResult ->
                // Only non-empty scan contents are forwarded
                ScanContract().parseResult(result.resultCode, result.data)?.let {
                    if (!it.contents.isNullOrEmpty())
                        onChange(it.contents)
                }
            }
        }
    )

    val onClick = remember(context, launcher) {
        // Returns without launching anything when getIntentBarCode yields null.
        onClick@{
            launcher.launch(getIntentBarCode(context) ?: return@onClick)
        }
    }
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .sentryTag("BarcodeButton")
    ) {
        Icon(
            painter = painterResource(id = R.drawable.qr_code_scanner),
            contentDescription = "Icon Barcode Scanner",
            modifier = Modifier
                .size(20.dp)
        )
    }
}

fun getIntentBarCode(
    context: Context
): Intent?{
    // The prompt is read from this context's resources on each call, so it follows that context's
    // current configuration.
    val scanOptions = ScanOptions().apply {
        setPrompt(context.resources.getString(R.string.place_camera_in_front_of_barcode))
    }
    return scanOptions.createScanIntent(context)
}
