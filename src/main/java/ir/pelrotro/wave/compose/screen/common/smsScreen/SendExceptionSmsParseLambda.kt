/*
 * When invoked, shows the server response's message in a long toast, using the captured context.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.api.model.BaseResponseModel

internal class SendExceptionSmsParseLambda(
    private val context: Context,
    private val resultException: BaseResponseModel<Unit>
) {
    operator fun invoke() {
        Toast.makeText(
            context,
            resultException.message,
            Toast.LENGTH_LONG,
        ).show()
    }
}
