package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.widget.Toast

/** Shows the given message as a system toast. */
internal fun showSmsToast(context: Context, message: String) {
    // LENGTH_SHORT keeps the toast brief; makeText alone shows nothing until show() is called.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
