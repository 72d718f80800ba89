/*
 * Bundles a personal loan with its installments and optional customer, card and category, and
 * derives display values from them. lender picks a name and icon by source type, and getLeftPrice
 * subtracts the installment amounts from the loan value.
 */
package ir.pelrotro.wave.compose.model.personal

import android.content.Context
import android.util.Log
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.util.getLeftDays
import ir.pelrotro.wave.compose.util.getLeftDaysString

data class PersonalLoanWithInstallment(
  val pLoan: PersonalLoan,
  val installments: List<PersonalInstallment>,
  val customer: Customer?,
  val card: Card?,
  val category: Category?

) {

  //get who is the lender
  val lender: LoanLender get() {
    var resultName: String
    // image stays null for customer lenders, so only FROM_OTHER lenders get the generic loan icon.
    var image: Int? = null
    // Any other fromType uses the customer's showName, or "err" when no customer is attached.
    if (pLoan.fromType == BaseContract.PersonalLoanFromType.FROM_OTHER.value) {
      resultName = pLoan.from
      image = R.drawable.ic_personal_loan
    } else resultName = customer?.showName ?: "err"

    return LoanLender(resultName, image, customer)
  }

  fun getLeftReturnDaysString(context: Context): String =
    getLeftDaysString(pLoan.returnDate, context, false)

  val leftReturnDays: Int get() =
    getLeftDays(pLoan.returnDate)

  //get the money left to return //if not money type return zero
  //returns zero for a returned loan when zeroIfReturned is set
  fun getLeftPrice(zeroIfReturned: Boolean = true): String {
    var result = "0"
    if (pLoan.type == BaseContract.PersonalLoanType.T_MONEY.value) {
      if (zeroIfReturned && pLoan.returnState == BaseContract.PersonalLoanReturnStaus.S_RETUREND.value) result = "0"
      else {
        // Amounts 100 and 50 give "0+100+50", and an empty list leaves just "0".
        val installmentStr = installments.fold("0") { init, item ->
          "$init+${item.amount}"
        }
        Log.d("leftp", "${pLoan.value} - $installmentStr")
        // The parentheses make every installment a subtraction, so a value of 500 gives "500 -
        // (0+100+50)".
        result = Extra.CalculatorString("${pLoan.value} - ($installmentStr)")
      }
    }
    return result
  }

  override fun toString(): String {
    // This uses getLeftPrice's default, so a returned money loan shows 0 here.
    return "${lender.name}/${pLoan.from}/${getLeftPrice()}/${pLoan.value}"
  }

}
