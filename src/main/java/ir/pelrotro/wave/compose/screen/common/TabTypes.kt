/*
 * Four tabs, each pairing a position index with its display title.
 */
package ir.pelrotro.wave.compose.screen.common

enum class TabTypes(val index: Int, val title: String) {
    TRANSACTIONS(0, "تراکنش\u200cها"),
    INVOICES(1, "فاکتور\u200cها"),
    NOTES(2, "یادداشت\u200cها"),
    BIRTHDAYS(3, "تولد\u200cها")
}
