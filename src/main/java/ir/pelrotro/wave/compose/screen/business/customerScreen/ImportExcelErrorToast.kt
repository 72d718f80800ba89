/*
 * Reports a failed Excel import by showing the exception's stack trace in a long toast, then
 * reloads the customers.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.util.Log
import android.widget.Toast

internal class ImportExcelErrorToast(
    private val context: Context,
    private val e: Exception,
    private val vm: AllCustomersScreenVM
) {
    fun run() {
        Toast.makeText(
            context,
            "خطایی رخ داد\n${Log.getStackTraceString(e)}",
            Toast.LENGTH_LONG
        ).show()
        // The reload runs even after a failure, so the list is refreshed after every import
        // attempt.
        vm.reloadCustomers()
    }
}
