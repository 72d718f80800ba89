/*
 * Immutable form state with a source card and a destination card drawn from one card list, plus
 * category, price, wage and description kept as raw strings.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.util.calendarToString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * autoDesc starts true; date and time defaults are read from the clock per new instance, and
 * copy() carries existing values over.
 */
data class AddTransferMoneyUiState(
    val cardList: List<Card> = emptyList(),
    val fromCard: Card? = null,
    val toCard: Card? = null,
    val category: Category? = null,
    val price: String = "",
    val wage: String = "",
    val desc: String = "",
    val date: String = calendarToString(),
    val time: String = SimpleDateFormat("HH:mm" , Locale.ENGLISH).format(Calendar.getInstance().time),
    val autoDesc: Boolean = true,
)
