/*
 * Shows a short toast of one fixed string resource when the object is invoked like a function.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.content.Context
import android.widget.Toast

class ReceiveToast(private val context: Context, private val messageId: Int) {

    suspend operator fun invoke() {
        Toast.makeText(
            context, messageId,
            Toast.LENGTH_SHORT
        ).show()
    }
}
