/*
 * Sends tracking events to the AdTrace SDK. initialize must run first: it stores the application
 * context and starts the SDK. After that, each send method builds an AdTraceEvent from the site
 * token and passes it to AdTrace.trackEvent. The two sendEvent overloads attach the signed-in
 * user's id when getUserId can read one from TinyDB, while trackPurchase attaches revenue in IRR
 * instead.
 */
package ir.pelrotro.wave.compose.services

import android.content.Context
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import io.adtrace.sdk.AdTraceEvent
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.User

/**
 * Helper برای ارسال رویدادها به AdTrace.
 */
object AdTraceManager {
    private var appContext: Context? = null
    
    fun initialize(context: Context) {
        // Keeping the application context rather than the caller's context lets getUserId read
        // storage later without holding an Activity; until this runs, getUserId returns null.
        appContext = context.applicationContext
        val adtraceConfig = AdTraceConfig(context, "", "production")
        AdTrace.onCreate(adtraceConfig)
    }
    
    /**
     * ارسال رویداد با token و userId در صورت وجود.
     */
    fun sendEvent(
        googlePlay: String,
        myket: String,
        bazar: String,
        site: String
    ) {
        val token = getToken(googlePlay, myket, bazar, site) ?: return
        val adtraceEvent = AdTraceEvent(token)
        val userId = getUserId()
        if (userId != null) {
            adtraceEvent.addEventParameter("userId", userId.toString())
        }
        AdTrace.trackEvent(adtraceEvent)
    }
    
    /**
     * ارسال رویداد با پارامترهای اضافی.
     */
    fun sendEvent(
        googlePlay: String,
        myket: String,
        bazar: String,
        site: String,
        params: Map<String, String>
    ) {
        val token = getToken(googlePlay, myket, bazar, site) ?: return
        val adtraceEvent = AdTraceEvent(token)
        val userId = getUserId()
        if (userId != null) {
            adtraceEvent.addEventParameter("userId", userId.toString())
        }
        // Extra params are added after userId, each key and value passed through as given; an
        // empty map adds nothing beyond userId.
        params.forEach { (key, value) ->
            adtraceEvent.addEventParameter(key, value)
        }
        AdTrace.trackEvent(adtraceEvent)
    }
    
    /**
     * ارسال رویداد خرید.
     */
    fun trackPurchase(
        googlePlay: String,
        myket: String,
        bazar: String,
        site: String,
        amount: Double
    ) {
        val token = getToken(googlePlay, myket, bazar, site) ?: return
        val adtraceEvent = AdTraceEvent(token)
        // The amount is sent as given in IRR, and no userId is attached to purchase events.
        adtraceEvent.setRevenue(amount, "IRR")
        AdTrace.trackEvent(adtraceEvent)
    }
    
    /**
     * دریافت userId از TinyDB.
     */
    fun getUserId(): Int? {
        val context = appContext ?: return null
        val tinyDB = TinyDB(context)
        val hashUser = tinyDB.getString("twk23n")
        // The stored user object is read only when the string under this key is non-blank;
        // otherwise, or when no object is stored, the result is null.
        if (!hashUser.isNullOrBlank()) {
            val cUser = tinyDB.getObject("jUser", User::class.java)
            return cUser?.uId
        }
        return null
    }
    
    /**
     * انتخاب token؛ همیشه token سایت استفاده می‌شود.
     */
    private fun getToken(googlePlay: String, myket: String, bazar: String, site: String): String? {
        // The Google Play, Myket and Bazar tokens are not consulted; every event uses the site
        // token unchanged.
        return site
    }
}
