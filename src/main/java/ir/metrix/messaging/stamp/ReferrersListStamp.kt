/*
 * Builds the list of referrer records for this stamp. On each collection it looks up the Metrix
 * component and reads all referrer data from it. It then turns each record into a map of
 * availability, store, install begin time, referral time and referrer.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object ReferrersListStamp : DynamicListStamp() {
    override val type = ParcelStampType.REFERRERS_LIST_STAMP

    private var metrix: MetrixComponent? = null

    override fun collectStampData(): List<Map<String, Any?>> {
        metrix =
            MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")


        // Produces one map per record, in list order, so having no referrer data yields an empty
        // list.
        return metrix!!.referrer().getAllReferrerData().map { referrer ->
            mapOf(
                "available" to referrer.availability,
                "store" to referrer.store,
                "ibt" to referrer.installBeginTime,
                "referralTime" to referrer.referralTime,
                "referrer" to referrer.referrer
            )
        }
    }
}
