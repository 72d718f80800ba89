package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Resolves a string resource and shows it as a system toast. */
internal fun showSaveResourceToast(context: Context, @StringRes messageRes: Int) {
    // The resource is resolved through the passed context, so the text follows that context's
    // locale and configuration.
    Toast.makeText(
        context,
        context.resources.getString(messageRes),
        Toast.LENGTH_SHORT
    ).show()
}
