/*
 * Room relation result that joins a Loan with its installments, customer, card and category, and
 * derives counts, sums and display text from them. Sums are built by joining installment amounts
 * into a plus-separated string, which is then passed to Extra.CalculatorString, and
 * leftStlmntPrice reuses the total and paid sums. Date-based values parse each maturityDate as
 * dash-separated year, month and day. getNextStlmnt and getLastStlmntDate need a Context for
 * string resources and the calendar setting.
 */
package ir.pelrotro.wave.compose.model.personal

import android.content.Context
import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.util.setDate
import ir.pelrotro.wave.compose.util.toJalali
import java.util.Calendar
import kotlin.math.abs

data class LoanWithInstallment(
    @Embedded
    val loan: Loan,

    @Relation(parentColumn = "id", entityColumn = "loanId", entity = Installment::class)
    val installments: List<Installment>,

    @Relation(parentColumn = "lenderType", entityColumn = "id", entity = Customer::class)
    val customer: Customer?,

    @Relation(parentColumn = "card_id", entityColumn = "id", entity = Card::class)
    val card: Card?,

    @Relation(parentColumn = "cat_id", entityColumn = "id", entity = Category::class)
    val category: Category?,
) {
    val paydStlmnt: Int get() {
        var i = 0
        installments.forEach {
            if (it.paystatus == 1) i++
        }
        return i
    }

    val paydStlmntPrice: String get() {
        var str = ""
        installments.forEach {
            if (it.paystatus == 1) str += "+" + it.amount
        }

        // Removing only the first plus turns "+100+250" into "100+250"; when no installment is
        // paid, the string stays empty.
        str = str.replaceFirst("\\+".toRegex(), "")
        return Extra.CalculatorString(str)
    }

    val totalStlmnt: Int get() {
        return installments.size
    }

    val totalStlmntPrice: String get() {
        var str = ""
        installments.forEach {
            str += "+" + it.amount
        }

        str = str.replaceFirst("\\+".toRegex(), "")
        return Extra.CalculatorString(str)
    }

    /**
     * Counts installments with paystatus 0 whose maturity date is before the current moment;
     * installments with other statuses are ignored.
     */
    val delayedStlmnt: Int get() {
        var i = 0
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        installments.forEach {
            if (it.paystatus == 0) {
                with(it.maturityDate.split("-")) {
                    calendar1.set(this[0].toInt(), this[1].toInt(), this[2].toInt())
                    if (calendar1.before(calendar)) i++
                }
            }
        }
        return i
    }

    val delayedStlmntPrice: String get() {
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        var str = ""
        installments.forEach {
            if (it.paystatus == 0) {
                with(it.maturityDate.split("-")) {
                    calendar1.set(this[0].toInt(), this[1].toInt(), this[2].toInt())
                    if (calendar1.before(calendar)) str += "+" + it.amount
                }
            }
        }

        str = str.replaceFirst("\\+".toRegex(), "")
        return Extra.CalculatorString(str)
    }

    /**
     * Counts every installment whose paystatus is not 1, so 12 installments with 5 paid gives 7.
     */
    val leftStlmnt: Int get() {
        return totalStlmnt - paydStlmnt
    }

    val leftStlmntPrice: String get() {
        val str = totalStlmntPrice + "-" + paydStlmntPrice
        return Extra.CalculatorString(str)
    }

    /**
     * Returns a title and a relative-day text for the first installment in list order with
     * paystatus 0, so list order, not date, decides which installment is shown.
     */
    fun getNextStlmnt(context: Context): Array<String> {
        installments.forEach {
            if (it.paystatus == 0) {
                try {
                    with(it.maturityDate.split("-")) {
                        val calendar = Calendar.getInstance()
                        calendar.set(this[0].toInt(), this[1].toInt(), this[2].toInt())
                        val calendar1 = Calendar.getInstance()
                        // whole days between now and the due date
                        val dif = (calendar.timeInMillis - calendar1.timeInMillis) / 86400000L

                        // The division truncates toward zero, so a due date 20 hours away gives 0
                        // and shows today, while one 36 hours away gives 1.
                        return arrayOf(
                            context.getString(R.string.installment_title, it.number),
                            when {
                                dif == 0L -> context.getString(R.string.today)
                                dif > 0 -> context.getString(R.string.days_later, dif)
                                else -> context.getString(R.string.days_ago, abs(dif))
                            })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any parsing or formatting failure returns a fixed pair of error strings
                    // instead of throwing.
                    return arrayOf("خطا", "خطا")
                }
            }
        }
        // Reached only when no installment has paystatus 0, and the title is then empty.
        return arrayOf("", "تکمیل شده")
    }

    /**
     * Takes the last installment in the list and returns null for an empty list or a blank date.
     * It converts the date to Jalali only when that calendar is selected in Setting.
     */
    fun getLastStlmntDate(context: Context): String? {
        installments.getOrNull(installments.size - 1)?.maturityDate?.let {
            if (it.isNullOrBlank()) {
                return null
            } else if (Setting(context).calendarType == BaseContract.CalendarType.Jalali) {
                return Calendar.getInstance().setDate(it).toJalali()
            } else return it
        }

        return null
    }

    /**
     * Builds display data by lenderType: other uses the stored lender name with a loan icon,
     * customer uses the customer's showName, bank looks up a bank image by name, and unknown types
     * get an empty name.
     */
    val lender: LoanLender get() {
        when {
            loan.lenderType == BaseContract.LoanLenderType.LENDER_TYPE_OTHER.value
            -> {
                return LoanLender(
                    loan.lender,
                    R.drawable.ic_loan,
                    this.customer,
                )
            }
            loan.lenderType == BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER.value
            -> {
                return LoanLender(
                    this.customer?.showName ?: "err5821",
                    null,
                    this.customer,
                )
            }
            this.loan.lenderType == BaseContract.LoanLenderType.LENDER_TYPE_BANK.value
            -> {
                return LoanLender(
                    loan.lender,
                    Extra.getImageBank(loan.lender, R.drawable.creditcard, true),
                    this.customer,
                )
            }
            else -> {
                return LoanLender(
                    "",
                    null,
                    this.customer,
                )
            }
        }
    }
}
