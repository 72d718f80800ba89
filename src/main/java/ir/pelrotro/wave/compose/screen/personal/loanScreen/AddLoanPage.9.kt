package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.util.gregorianToJalali
import java.util.ArrayList
import java.util.Calendar

private fun onSaveClick(onDone: () -> Unit, addLoanVM: AddLoanPageVM, context: Context) {
    val st = addLoanVM.uiState.value
    // In edit mode only the loan row is updated and installments are never rebuilt, so the count
    // and amount checks below apply only to new loans.
    val isEdit = st.editLoan != null

    var requiredFields = ""
    if (st.type.isEmpty()) requiredFields += context.resources.getString(R.string.loan_type) + "، "
    if (st.calcAsTrans && st.reciveAmount.isEmpty()) requiredFields += context.resources.getString(R.string.loan_amount_required) + "، "
    // A count that does not parse as an integer counts as 0, so it is reported as missing just
    // like an empty field.
    if (!isEdit && (st.installmentCount.isEmpty() || (st.installmentCount.toIntOrNull() ?: 0) <= 0)) {
        requiredFields += context.resources.getString(R.string.installment_count) + "، "
    }
    if (!isEdit && st.installmentAmount.isEmpty()) requiredFields += context.resources.getString(R.string.installment_amount_required) + "، "
    if (st.installmentPeriodType == "custom" && st.installmentPeriodDays.isEmpty()) {
        requiredFields += context.resources.getString(R.string.installment_period_required) + "، "
    }
    if (st.lender.isEmpty()) requiredFields += context.resources.getString(R.string.lender) + "، "

    if (requiredFields.isNotEmpty()) {
        requiredFields = requiredFields.replace(",$", "") + " " +
                context.resources.getString(R.string.required_fields_warning)
        addLoanVM.showSnack(requiredFields)
        return
    }

    // The card, category and received amount are kept only when the loan counts as a transaction;
    // otherwise the sentinel ids and "0" are stored.
    val loan = Loan(
        id = if (isEdit) st.editLoan?.loan?.id else null,
        type = st.type,
        reciveDate = st.reciveDate,
        lenderType = st.lenderType.value,
        lender = st.lender,
        cardId = if (st.calcAsTrans && st.card != null) st.card.id.toInt() else Loan.NO_CALC_TRNAS_ID,
        description = st.desc,
        reciveAmount = if (st.calcAsTrans) st.reciveAmount else "0",
        catId = if (st.calcAsTrans && st.category != null) st.category.id.toInt() else Category.NOCATID,
    )

    if (isEdit) {
        addLoanVM.updateLoan(loan)
            .invokeOnCompletion { onDone() }
    } else {
        // Generate installments
        val calendar = Calendar.getInstance()
        val startDate = st.firstPayDate.split("-")
        // firstPayDate must be "year-month-day" with numeric parts, or toInt throws here.
        calendar.set(startDate[0].toInt(), startDate[1].toInt(), startDate[2].toInt())

        val installments = ArrayList<Installment>()
        // The count was already checked to be a positive integer.
        for (i in 1..st.installmentCount.toInt()) {
            // The month is written back exactly as it was set above, zero-padded to two digits, so
            // 3 becomes "03".
            val month = calendar.get(Calendar.MONTH).let { if (it > 9) "$it" else "0$it" }
            val day = calendar.get(Calendar.DAY_OF_MONTH).let { if (it > 9) "$it" else "0$it" }
            val dueDate = "${calendar.get(Calendar.YEAR)}-$month-$day"

            // The calendar advances only after dueDate is captured, so installment 1 falls on
            // firstPayDate.
            calcNextInstallmentDate(st.installmentPeriodType, calendar, st.installmentPeriodDays.toIntOrNull())

            installments.add(
                Installment(
                    id = null,
                    number = i,
                    payDate = null,
                    dueDate = dueDate,
                    amount = st.installmentAmount,
                    status = 0,
                    transId = -1L
                )
            )
        }

        addLoanVM.addLoan(loan, installments)
            .invokeOnCompletion { onDone() }
    }
}

private fun calcNextInstallmentDate(priodType: String, maturityDate: Calendar, customTypeDays: Int?) {
    if (priodType == "monthly") {
        val jDate = gregorianToJalali(
            maturityDate.get(Calendar.YEAR),
            maturityDate.get(Calendar.MONTH) + 1,
            maturityDate.get(Calendar.DAY_OF_MONTH)
        )
        // Adding the day count of the current Jalali month moves the date on by one Jalali month.
        maturityDate.add(
            Calendar.DAY_OF_YEAR,
            Extra.getMonthDays(jDate[1], Extra.kabiseShamsi(jDate[0]))
        )
    } else if (priodType == "weekly") {
        // A weekly period always adds exactly seven days.
        maturityDate.add(Calendar.WEEK_OF_MONTH, 1)
    } else {
        maturityDate.add(Calendar.DAY_OF_MONTH, customTypeDays ?: 0)
    }
}
