/*
 * Holds the app settings as Compose observable state. On construction it reads each value once
 * from a Setting object and wraps it in mutableStateOf or mutableIntStateOf, so UI code can
 * observe and edit it. The companion getInstance hands out one shared instance, created with the
 * first context passed to it. Invoice option flags are decoded in init from positions 0 to 9 of
 * setting.invoicePrefs. The money unit label is looked up last, from a string array resource.
 */
package ir.pelrotro.wave.compose.datastore

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract

class SettingVM(context: Context): ViewModel() {

   companion object {
        /**
         * Cached shared instance; it stays null until the first getInstance call.
         */
        private var instance: SettingVM? = null
        /**
         * Later calls return the cached instance and ignore their context argument. The instance
         * is built directly with the constructor, not through a ViewModelProvider.
         */
        fun getInstance(context: Context):SettingVM {
            if (instance == null) {
                instance= SettingVM(context)
            }
            return instance!!
        }
    }

   /**
    * Kotlin runs property initializers in declaration order, so this must stay above every state
    * field that reads from setting.
    */
   val setting=Setting(context)

    var activePinScreen = mutableStateOf(setting.activePinScreen)
    var activeBiometric = mutableStateOf(setting.activeBiometric)

    var faNumApp = mutableStateOf(setting.faNumApp)
    var fontApp = mutableStateOf(setting.fontApp)
    var calendarType = mutableStateOf(setting.calendarType)
    var darkMode = mutableIntStateOf(setting.darkMode)
    var theme = mutableStateOf(setting.theme)


    var activeHideSharj = mutableStateOf(setting.activeHideSharj)
    var moneyUnit = mutableIntStateOf(setting.moneyUnit)
    /**
     * Placeholder shown only until init calls updateMoneyUnitText.
     */
    var moneyUnitText = mutableStateOf("-")
    var activeTomorrowAlarm = mutableStateOf(setting.activeTomorrowAlarm)
    /**
     * Joins the first two elements with a colon and no zero padding, so [8, 5] gives "8:5".
     */
    var tomorrowAlarmTime = mutableStateOf("${setting.tomorrowAlarmTime[0]}:${setting.tomorrowAlarmTime[1]}")
    var activeBackupAlarm = mutableStateOf(setting.activeBackupAlarm)
    var backupAlarmTime = mutableStateOf("${setting.backupAlarmTime[0]}:${setting.backupAlarmTime[1]}")

    // print
       var normalPrintShowMyInfo = mutableStateOf(setting.normalPrintShowMyInfo)
    var printSize = mutableIntStateOf(setting.printSize)
    var showSignInFactorPrint = mutableIntStateOf(setting.showSignInFactorPrint)
    var printMargin = mutableIntStateOf(setting.printMargin)
    var printFontName = mutableStateOf(setting.printFontName)

    var fishShowMyInfo = mutableStateOf(setting.fishShowMyInfo)
    var fishShowFeeClmn = mutableStateOf(setting.fishShowFeeClmn)
    var fishShowSignPlace = mutableStateOf(setting.fishShowSignPlace)
    var fishPrintSize = mutableIntStateOf(setting.fishPrintSize)

    var deActiveBsnsSection = mutableStateOf(setting.deActiveBsnsSection)
    /**
     * Inverted: this is true unless the business step wizard entry "forceClose" reads true.
     */
    var activeBsnsSteps = mutableStateOf(!setting.getBusinessStepWizard("forceClose"))
    var activeHadith = mutableStateOf(setting.activeHadith)
    var showFixDescInvoice = mutableStateOf(setting.showFixDescInvoice)
    /**
     * The true argument fills the sell field and false fills the buy field, in the same way as
     * getInvoiceColor below.
     */
    var fixDescSellInvoice = mutableStateOf(setting.getInvoiceFixDesc(true))
    var fixDescBuyInvoice = mutableStateOf(setting.getInvoiceFixDesc(false))
    var chkInventory = mutableStateOf(setting.chkInventory)
    var showRcvDtlInvoice = mutableStateOf(setting.showRcvDtlInvoice)
    var showBothPrdPrice = mutableStateOf(setting.showBothPrdPrice)
    var chkChangePrice = mutableStateOf(setting.chkChangePrice)
    var autoSaveBackFactor = mutableStateOf(setting.autoSaveBackInvoice)

    // invoice options, filled from setting.invoicePrefs in init
    var activeTransportCost: MutableState<Boolean>
    var transportTitle: MutableState<String>
    var activeTax:MutableState<Boolean>
    var taxTitle: MutableState<String>
    var activeGeneralDiscount:MutableState<Boolean>
    var generalDiscountTitle: MutableState<String>
    var activeInvoiceLeft: MutableState<Boolean>
    var activeDiscountRowPrice: MutableState<Boolean>
    var activeDiscountRowPercent: MutableState<Boolean>
    var activeProductCode: MutableState<Boolean>
    var activeSumProductCounts: MutableState<Boolean>
    var activeVisitor: MutableState<Boolean>
    var activeTotalSum: MutableState<Boolean>

    var cardAccountId=mutableIntStateOf(setting.cardAccountID)
    var cardAccountReportsID=mutableIntStateOf(setting.cardAccountReportsID)

    var activeTorchOnBarcodeScanner= mutableStateOf(setting.activeTorchOnBarcodeScanner)

    var shopName= mutableStateOf(setting.shopName)
    var shopAdrs= mutableStateOf(setting.shopAdrs)
    var shopTel= mutableStateOf(setting.shopTel)


var sellInvoiceColor= mutableIntStateOf(setting.getInvoiceColor(true))
var buyInvoiceColor= mutableIntStateOf(setting.getInvoiceColor(false))


    /**
     * This block follows all property declarations, so setting and moneyUnit are already
     * initialized when it runs. Each flag tests one index of invoicePrefs against 1, so 0 or any
     * other value reads as off. invoicePrefs needs at least 10 entries, or indexing throws.
     */
    init {
        activeTransportCost = mutableStateOf(setting.invoicePrefs[0]==1)
        // The title getters are all called with false here; the shown code does not explain what
        // that argument changes.
        transportTitle = mutableStateOf(setting.getTransportTitle(false))
        activeTax = mutableStateOf(setting.invoicePrefs[1]==1)
        taxTitle = mutableStateOf(setting.getTaxTitle(false))
        activeGeneralDiscount = mutableStateOf(setting.invoicePrefs[2]==1)
                generalDiscountTitle = mutableStateOf(setting.getGeneralDiscountTitle(false))
         activeInvoiceLeft = mutableStateOf(setting.invoicePrefs[3]==1)
         activeDiscountRowPrice = mutableStateOf(setting.invoicePrefs[4]==1)
         activeDiscountRowPercent = mutableStateOf(setting.invoicePrefs[5]==1)
         activeProductCode = mutableStateOf(setting.invoicePrefs[6]==1)
         activeSumProductCounts = mutableStateOf(setting.invoicePrefs[7]==1)
         activeVisitor = mutableStateOf(setting.invoicePrefs[8]==1)
         activeTotalSum = mutableStateOf(setting.invoicePrefs[9]==1)
        // Must run after moneyUnit is set, since it indexes the array with that value.
        updateMoneyUnitText(context)
    }

    fun updateMoneyUnitText(context: Context){
        // moneyUnit is used directly as an index into the monetary_unit array, so a value of 2
        // picks the third entry and a value past the end throws. Call this again after changing
        // moneyUnit, because moneyUnitText does not update by itself.
        moneyUnitText.value=context.resources.getStringArray(R.array.monetary_unit)[moneyUnit.intValue] }
}
