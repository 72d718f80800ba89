/*
 * Holds one screen's whole state as a single immutable value: filters such as dates, price bounds,
 * description, customer, account and payment type; the loaded receive, category and card lists;
 * and flags that show dialogs. Updates come from copies with changed fields.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Only showType and showTypeName are required. When fromDate or toDate is omitted, its default
 * calls Extra.getFromToThisMonth() separately, once per field. copy() keeps the existing values
 * instead. sums starts as three empty strings.
 */
data class ReceivesScreenUiState(
    val showType: Int,
    val showTypeName: String,
    val chequeStatus: Int? = null,
    val chequeStatusName:String? = null,
    val calendarType: BaseContract.CalendarType = BaseContract.CalendarType.Gregorian,
    val month: List<List<String>> = emptyList(),
    val isRec: Int = 1,
    val receiveList: List<ReceiveWithCardAndCat> = emptyList(),
    val categories: List<Category>? = null,
    val cardList: List<Card> = emptyList(),
    val cards: List<Card> = emptyList(),
    val showDialogAccount:Boolean = false,
    val isShowExcelReportdialog:Boolean = false,
    val showCheckCategoryDialog:Boolean = false,
    val selectedChkStatuses:List<Int> = emptyList(),
    val showSearchCard:Boolean = true,
    val description : String = "",
    val priceFrom : String = "",
    val priceTo : String = "",
    val chequeCalcCreatedDateMode:Boolean = false,
    val sums: List<String> = listOf("", "", ""),
    val fromDate: String? = Extra.getFromToThisMonth()[0],
    val toDate: String? = Extra.getFromToThisMonth()[1],
    val customerID:Int? = null,
    val customer:Customer? = null,
    val typeAccount:String = "all",
    val typePayment:Int = BaseContract.RecevieType.CHECKandNAGHD.value
)
