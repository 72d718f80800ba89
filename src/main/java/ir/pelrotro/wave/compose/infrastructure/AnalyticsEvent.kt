/*
 * Maps each tracked app event to the token string reported for it.
 */
package ir.pelrotro.wave.compose.infrastructure

enum class AnalyticsEvent(val token: String) {
    REGISTER("register"),
    LOGIN("login") ,
    CREATE_INVOICE("1kreq3") ,
    PURCHASE("purchase")
}
