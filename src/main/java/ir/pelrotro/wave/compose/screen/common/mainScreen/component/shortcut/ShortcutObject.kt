/*
 * Lists the shortcut kinds, each paired with a string value. Some values are numeric strings and
 * others are word keys.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

/**
 * All 33 values are distinct, so a stored value matches at most one constant. Comparisons must be
 * case-exact because the values mix forms such as "A1Report" and "a2Report".
 */
enum class ShortcutObject(val value: String){
    /**
     * This is the only negative value.
     */
    SH_TYPE_NONE_SET("-1"),
    SH_TYPE_NEW_TRANSACTION("1"),
    SH_TYPE_NEW_SELL_FACTOR("2"),
    SH_TYPE_NEW_BUY_FACTOR("3"),
    SH_TYPE_NEW_RECEIVE("4"),
    SH_TYPE_NEW_TRANSFER("AddTransferMoney"),
    SH_TYPE_NEW_IN_OUT_PRD("5"),
    SH_TYPE_NEW_PLOAN("6"),
    SH_TYPE_PLOANS("AllPLoan"),
    SH_TYPE_NEW_LOAN("AddLoan"),
    SH_TYPE_LOANS("AllLoan"),
    SH_TYPE_RECEIVES("8"),
    SH_TYPE_DROPBOX("9"),
    SH_TYPE_SMSBANK("10"),
    SH_TYPE_SELL_FACTORS("11"),
    SH_TYPE_BUY_FACTORS("buyFactors"),
    SH_TYPE_CUSTOMERS("12"),
    SH_TYPE_PRODUCTS("13"),
    SH_TYPE_ALL_TRANSACTIONS("14"),
    SH_TYPE_S_CUSTOMER("spsfcCustomer"),
    SH_TYPE_NOTES("Allnotes"),
    SH_TYPE_ADD_NOTE("AddNote"),
    SH_TYPE_ADD_PRD("AddPrdocut"),
    SH_TYPE_ADD_CUSTOMER("AddCustomer"),
    SH_TYPE_CUSTOMERS_ON_MAP("CustomersOnMap"),
    SH_TYPE_BUDGET("Budgets"),
    SH_TYPE_MOIEEN_REPORT("A1Report"),
    SH_TYPE_FACTOR_REPORT("invoiceReport"),
    SH_TYPE_BUY_SELL_REPORT("a2Report"),
    SH_TYPE_FACTOR_PROFIT_REPORT("a3Report"),
    SH_TYPE_BED_BES_REPORT("a5Report"),
    SH_TYPE_OTHER_REPORT("otherReport"),
    SH_TYPE_PERIOD_REPORT("a4Report"),
}
