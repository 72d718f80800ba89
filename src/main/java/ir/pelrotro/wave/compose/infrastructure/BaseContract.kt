/*
 * Groups the app's shared enumerations as nested enums of one holder class, which has no members
 * of its own. Most constants carry a raw value (string key, integer code or resource id) that is
 * sent, stored or compared elsewhere, so those values must stay stable. InvoiceStatus is the only
 * enum here that can be looked up from a number, through its category id, and it takes its display
 * title from Android string resources. CustomerTypes gives both an inline label and a string
 * resource id for each constant.
 */
package ir.pelrotro.wave.compose.infrastructure

import android.content.Context
import ir.pelrotro.wave.R

class BaseContract {


    /**
     * Each title is the snake-case key string for that kind of dynamic data.
     */
    enum class DynamicServerData(val title : String){
        BANNER_ADS("banner_ads"),
        USER_PLANS("user_plans"),
        PLANS("plans"),
        SMS_PATTERN("sms_pattern"),
        MENUS("menus"),
        SMS_CONFIG("sms_config"),
    }

    enum class SmsPatternParam(val value : String){
        KEY_PERSON_SHOP_NAME("person_shop_name"),
        KEY_PERSON_DISPLAY_NAME("person_display_name"),
        KEY_INVOICE_TOTAL("invoice_total"),
        KEY_INVOICE_CODE("invoice_code"),
        KEY_PERSON_BALANCE("person_balance"),
        KEY_PERSON_ADDRESS1("person_address1"),
        KEY_SHOP_NAME("shop_name"),
        KEY_SHOP_UNIT("shop_unit"),
        KEY_PERSON_NAME("person_name"),
        KEY_CURRENT_TIME("current_time"),
        KEY_INVOICE_RECORD_AT("invoice_record_at")
    }

    /**
     * Each constant carries two separate numbers that never match, for example BEDEHKAR is status
     * 1 but category 3, so callers must pick the right field; ALLINVOICE uses -1 for both.
     */
    enum class InvoiceStatus(val statue : Int, val categoryId : Int){
        TASVIYESHODE(0, 2),
        BEDEHKAR(1,3),
        BESTANKAR(2,4),
        PREINVOICE(-85,1),
        ALLINVOICE(-1,-1);

        /**
         * The when covers all five constants with no else branch, so adding a constant stops
         * compilation until it gets a title here.
         */
        fun getTitle(context: Context) : String {
            return when(this) {
                TASVIYESHODE -> context.getString(R.string.settled)
                BEDEHKAR -> context.getString(R.string.debtor)
                BESTANKAR -> context.getString(R.string.creditor)
                PREINVOICE -> context.getString(R.string.proforma_invoice)
                ALLINVOICE -> context.getString(R.string.all)
            }
        }

        companion object {
            /**
             * Scans entries in declaration order and returns the first match, or null when none
             * matches. The category ids are all distinct, so 4 gives BESTANKAR, -1 gives
             * ALLINVOICE, and 0 gives null.
             */
            fun fromCategoryId(categoryId: Int): InvoiceStatus? {
                return entries.firstOrNull { it.categoryId == categoryId }
            }
        }
    }

    enum class WalletLoadingStatus {
        Balance,
        BalanceError,
        Sending,
        Processing,
        Done,
        Error,
        None
    }

    enum class SectionType{
        STEP_BUSINESS,
    }


    enum class InvoiceType(val type: Int){
        SALE(1),
        BUY(2),
        RETURN_SELL(3),
        RETURN_BUY(4)
    }

    /**
     * title is a fixed display label, not a resource id, so it is not localized through resources.
     */
    enum class CalendarType(val title: String) {
        Jalali("شمسی (Jalali)"),
        Gregorian("میلادی (Gregorian)")
    }

    enum class RecevieType(val value : Int){
        NAGHD(1),
        CHECK(2),
        CHECKandNAGHD(-1)
    }


    enum class FontType {
        IRANSANS,
        KALAMEH,
    }

    enum class ThemeType {
        PURPLE_BLUE,
        PINK_GREEN,
        DYNAMIC,
    }

    enum class ShortcutStatus {
        ERROR,
        WARNING,
        NORMAL,
        HIDDEN
    }


    enum class PersonalLoanFromType(val value : Int){
        FROM_OTHER(0),
        FROM_CUSTOMER(1)
    }

    enum class PersonalLoanType(val value : String){
        T_MONEY("money"),
        T_OBJECT("object")
    }

    enum class LoanLenderType(val value : Int){
        LENDER_TYPE_OTHER(0),
        LENDER_TYPE_BANK(1),
        LENDER_TYPE_CUSTOMER(2)
    }

    enum class PersonalLoanReturnStaus(val value : Int){
        S_RETUREND(0),
        S_NO_RETURN(1)
    }

    enum class ProductType(val value : Int){
        TYPE_PRD(1),
        TYPE_SRVC(0)
    }


    /**
     * icon holds a drawable resource id, and Android resource ids can change between builds, so it
     * suits display only and should not be persisted.
     */
    enum class WizardStepStatus(val icon : Int){
        DONE(R.drawable.ic_done_c),
        RUNNING(R.drawable.loading_new),
        WAITING(R.drawable.wizard_wating)
    }
    enum class WizardStatus{
        OPEN,
        CLOSE,
        COMPLETE
    }
    enum class CustomerTypes {
        ALL,
        SELLER,
        BUYER,
        VISITOR;


        /**
         * Overriding toString makes string templates and logging show the inline label instead of
         * the constant name. Matching on name rather than on the constant is why an else branch is
         * needed.
         */
        override fun toString(): String {
            return when (name) {
                SELLER.name -> "فروشنده"
                ALL.name -> "همه"
                BUYER.name -> "خریدار"
                VISITOR.name -> "ویزیتور"
                else -> ""
            }
        }

        /**
         * Gives the same mapping as a string resource id, so callers can resolve a localized label
         * through a Context instead of the fixed text.
         */
        fun toStringResource(): Int {
            return when (name) {
                SELLER.name -> R.string.seller
                ALL.name -> R.string.all
                BUYER.name -> R.string.buyer
                VISITOR.name -> R.string.visitor
                else -> R.string.empty
            }
        }
    }

    enum class FetchStrategy{
        OnlineFirst,
        OfflineFirst,
        OnlyOnline,
        OnlyOffline
    }

    enum class CachingType(val value: String){
        BANNER("banner"),
        UNREAD("unread"),
        CHECKLASTVERSION("checkLastVersion")
    }

    enum class PersonSelectMode(val value: Int){
        NONE(0),
        SINGLE(1),
        MULTIPLE(2)
    }

    /**
     * The values are fixed codes, not ordinals: the subscription-code pair is 4230 and 4231, and
     * stock follows at 4232.
     */
    enum class ProductOrderBy(val value: Int){
        SORT_AS_ALPHABET(5823),
        SORT_AS_SUBSCODE(4230),
        SORT_AS_SUBSCODE_DESC(4231),
        SORT_AS_NEWST(3269),
        SORT_AS_STOCK(4232)
    }

    /**
     * This has the same constants and values as PersonSelectMode, but it is a separate type, so
     * one cannot be passed where the other is expected.
     */
    enum class ProductSelectMode(val value: Int){
        NONE(0),
        SINGLE(1),
        MULTIPLE(2)
    }


}
