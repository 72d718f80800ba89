/*
 * Passes the stored server response's entity, which may be null, to the submit callback when
 * invoked.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BaseResponseModel

internal class SaveNewBankNumberLambda(
    private val onSubmit: (BankSmsAddNumberResponse?) -> Unit,
    private val result: BaseResponseModel<BankSmsAddNumberResponse>
) {
    operator fun invoke() {
        onSubmit.invoke(result.entity)
    }
}
