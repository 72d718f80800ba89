package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import android.content.Context
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanReturnStaus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanType
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import java.io.File

// Validates the form, then adds or updates the loan and moves its image file to the loan's name.
private fun onSaveClick(
    context: Context,
    onDone: () -> Unit,
    pageVM: AddPLoanPageVM,
    uiState: AddPLoanUiState,
) {
    val isEdit = (uiState.editPLoan != null)
    var errorTxt = ""
    // Each missing field's name is appended with a separator, so one message lists them all.
    if (uiState.value.isEmpty()) errorTxt += context.resources.getString(R.string.loan_amount) + "، "
    if (uiState.lenderOtherOrCId.isEmpty()) errorTxt += context.resources.getString(R.string.person) + "، "
    if (errorTxt.isNotEmpty()) {
        errorTxt = errorTxt.replace(",$", "") + " " + context.resources.getString(R.string.required_fields_warning)
        pageVM.showSnack(errorTxt)
        return
    }
    // An edited loan keeps its return state, while a new one starts as not returned. A transaction
    // is recorded only for money loans.
    val tr = PersonalLoan(
        id = uiState.editPLoan?.pLoan?.id,
        lent = if (uiState.isLent) 1 else 0,
        type = uiState.type.value,
        value = uiState.value,
        who = uiState.lenderType.value,
        oId = uiState.lenderOtherOrCId,
        regDate = uiState.startDate,
        returnDate = uiState.returnDate,
        returnState = uiState.editPLoan?.pLoan?.returnState ?: PersonalLoanReturnStaus.S_NO_RETURN.value,
        desc = uiState.desc,
        doRegTr = if (uiState.calcAsTrans && uiState.type == PersonalLoanType.T_MONEY) 1 else 0,
        doRegTrCatId = if (uiState.calcAsTrans && uiState.category != null) uiState.category.id.toInt() else Category.NOCATID,
        doRegTrAccId = if (uiState.calcAsTrans && uiState.card != null) uiState.card.id.toInt() else -1,
    )
    // Money loans carry no image, so both the temporary file and any image already saved under
    // this loan's id are deleted. For money loans the rename that follows finds no temporary file.
    if (tr.type == PersonalLoanType.T_MONEY.value)
        removeImage(context, tr.id, pageVM.tmpNamePng)

    if (isEdit) {
        // The rename and onDone run once the update job finishes, whether or not it completed
        // normally.
        pageVM.updatePLoan(tr).invokeOnCompletion { updateImage(context, tr.id, pageVM.tmpNamePng); onDone() }
    } else {
        // A new loan's id exists only after the insert, so the rename waits for the callback that
        // supplies it.
        pageVM.addPLoan(tr) { id -> updateImage(context, id, pageVM.tmpNamePng); onDone() }
    }
}

private fun updateImage(context: Context, ploanId: Long?, tmpNamePng: String) {
    // With a null id nothing is renamed and the temporary file stays under its temporary name.
    ploanId?.apply {
        File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng)
            .renameTo(File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + ploanId + ".png"))
    }
}

private fun removeImage(context: Context, ploanId: Long?, tmpNamePng: String) {
    File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng).delete()
    ploanId?.apply {
        File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + ploanId + ".png").delete()
    }
}
