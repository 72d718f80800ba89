package ir.metrix.messaging

import ir.metrix.messaging.stamp.ParcelStamp
import ir.metrix.messaging.stamp.ParcelStampType

internal class ParcelStamper {

    /**
     * @return a list containing a stamp for every [ParcelStampType]
     */
    private fun createStamps(): List<ParcelStamp> {
        // One stamp for each ParcelStampType, in enum order; a new stamp type is picked up
        // automatically.
        return ParcelStampType.values().toList().map { type ->
            ParcelStamp.getStampByType(type)
        }
    }

    /**
     * Wraps the given [parcel] with all stamps, unless it is already stamped.
     */
    fun stampParcel(parcel: Parcel): StampedParcel {
        // Returning an already-stamped parcel unchanged prevents wrapping stamps twice.
        if (parcel is StampedParcel)
            return parcel
        return StampedParcel(parcel, createStamps())
    }

}
