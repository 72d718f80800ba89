/*
 * Immutable form state for adding a transaction: the loaded card list, the chosen card and
 * category, and price, wage and description as raw strings, plus an optional existing transaction
 * and its rows.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionRow
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat
import ir.pelrotro.wave.compose.util.calendarToString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date and time defaults are evaluated on each construction that omits them, so copy() keeps
 * earlier values while a new instance reads the clock; time is 24-hour HH:mm with English digits,
 * e.g. 14:05.
 */
data class AddTransactionUiState(
    val cardList: List<Card> = emptyList(),
    val editTrans: PersonalTransactionWithCardAndCat? = null,
    val card: Card? = null,
    val category: Category? = null,
    val price: String = "",
    val wage: String = "",
    val desc: String = "",
    val transType: String = "-",
    val date: String = calendarToString(),
    val time: String = SimpleDateFormat("HH:mm" , Locale.ENGLISH).format(Calendar.getInstance().time),
    val transactionRows: List<PersonalTransactionRow> = emptyList(),
    val showRemoveDialog: Boolean = false,
)
