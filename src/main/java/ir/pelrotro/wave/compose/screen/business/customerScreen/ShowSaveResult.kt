package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * Outcome handler for the SMS save call. Resets the loading state and
 * shows the server-supplied message as a system toast.
 */
internal fun showSaveResult(
    screenVM: SmsPatternDialogVM,
    context: Context,
    result: BaseResponseModel<Unit>
) {
    // Loading is reset before the toast, so the indicator clears whatever message the server
    // returns.
    screenVM.loadingStatus.value = BaseContract.WalletLoadingStatus.None
    // The server's message is shown unchanged, so the toast text comes from the response, not from
    // app resources.
    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
}
