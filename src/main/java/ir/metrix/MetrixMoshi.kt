package ir.metrix

import com.squareup.moshi.JsonAdapter
import ir.metrix.internal.MetrixMoshi
import ir.metrix.messaging.EventAdapterFactory
import ir.metrix.messaging.Parcel
import ir.metrix.messaging.ParcelEventAdapterFactory

fun extendMoshi(moshi: MetrixMoshi) {
    moshi.enhance {
        // Only the exact Parcel class gets this adapter; returning null lets Moshi try the next
        // factory.
        it.add(JsonAdapter.Factory { type, _, moshi ->
            if (type == Parcel::class.java) Parcel.Adapter(moshi)
            else null
        })
        // Event factories are added after the Parcel factory, so Parcel lookups match the first
        // factory.
        it.add(EventAdapterFactory.build())
        it.add(ParcelEventAdapterFactory.build())
    }
}
