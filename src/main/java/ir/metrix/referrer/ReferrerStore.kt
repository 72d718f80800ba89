/*
 * Persists two maps keyed by the store source's enum name: a retrieved flag and the captured
 * ReferrerData.
 */
package ir.metrix.referrer

import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.PersistedMap

internal class ReferrerStore(metrixStorage: MetrixStorage) {
    private val referrerRetrieved: PersistedMap<Boolean> =
        metrixStorage.createStoredMap("referrer_retrieved", Boolean::class.javaObjectType)
    private val referrerData: PersistedMap<ReferrerData> =
        metrixStorage.createStoredMap("referrer_data", ReferrerData::class.java)

    fun updateReferrerData(sourceType: DeviceStoreSourceType, referrer: ReferrerData) {
        // Both maps are written together, so a true flag means some data, possibly a failure
        // record, was stored.
        referrerRetrieved[sourceType.name] = true
        referrerData[sourceType.name] = referrer
    }

    fun referrerRetrieved(sourceType: DeviceStoreSourceType) = referrerRetrieved[sourceType.name] ?: false

    /**
     * True only when every DeviceStoreSourceType has its flag set; a missing entry reads as null
     * and fails the check.
     */
    fun allReferrersRetrieved() = DeviceStoreSourceType
        .values()
        .map { referrerRetrieved[it.name] }
        .all { it == true }

    fun getReferrers(): List<ReferrerData> {
        // Returns one entry per enum value in declaration order, with a default ReferrerData
        // wherever nothing was stored.
        return DeviceStoreSourceType
            .values()
            .map { referrerData[it.name] ?: ReferrerData() }
    }

    fun getReferrer(source: DeviceStoreSourceType): ReferrerData {
        return referrerData[source.name] ?: ReferrerData()
    }
}
