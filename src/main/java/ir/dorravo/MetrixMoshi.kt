package ir.dorravo

import com.squareup.moshi.JsonAdapter
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.messaging.EventAdapterFactory
import ir.dorravo.messaging.Parcel
import ir.dorravo.messaging.ParcelEventAdapterFactory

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
