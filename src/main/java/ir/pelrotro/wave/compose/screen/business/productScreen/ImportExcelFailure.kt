/*
 * Handles a failed Excel import by showing a long toast with an error prefix and the exception's
 * full stack trace, then calling the view model's search again.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ImportExcelFailure(
    private val context: Context,
    private val e: Exception,
    private val vm: AllProductsScreenVM
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        Toast.makeText(
            context, "خطایی رخ داد\n" + Log.getStackTraceString(e), Toast.LENGTH_LONG
        ).show()
        vm.search()
    }
}
