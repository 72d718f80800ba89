package ir.metrix.referrer

/**
 * Read access to the captured install referrers.
 */
class Referrer internal constructor(private val referrerStore: ReferrerStore) {

    /**
     * The referrer of the first store, in [DeviceStoreSourceType] order, that had one; or an
     * unavailable referrer when none had.
     */
    fun getReferrerData(): ReferrerData =
        getAllReferrerData().firstOrNull { it.availability } ?: ReferrerData()

    /**
     * One entry per store, unavailable ones included.
     */
    fun getAllReferrerData(): List<ReferrerData> = referrerStore.getReferrers()
}
