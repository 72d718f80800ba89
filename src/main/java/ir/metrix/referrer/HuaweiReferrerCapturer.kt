/*
 * Reads the install referrer that the Huawei app market exposes through a content provider,
 * querying it with this app's package name. The result is reported through ReferrerCapturer, and
 * no retry is made.
 */
package ir.metrix.referrer

import android.content.Context
import android.database.Cursor
import android.net.Uri
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.Time
import ir.metrix.referrer.internal.ReferrerLifecycle
import ir.metrix.referrer.utils.resolveContentProvider
import java.util.concurrent.TimeUnit

internal class HuaweiReferrerCapturer(
    referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    private val context: Context
) : ReferrerCapturer(referrerStore, referrerLifecycle) {
    override val deviceStoreSource = DeviceStoreSourceType.HUAWEI
    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing ${DeviceStoreSourceType.HUAWEI} referrer data request")
        // If the provider authority does not resolve, a failure is recorded at once and no query
        // is made.
        if(!resolveContentProvider(context, REFERRER_PROVIDER_AUTHORITY)) {
            onReferrerFetchFail()
            return
        }
        var cursor: Cursor? = null
        val referrerUri = Uri.parse(REFERRER_PROVIDER_URI)
        val contentResolver = context.contentResolver
        try {
            // The query passes no projection and only the package name as a selection argument,
            // and the code below depends on fixed column positions.
            cursor = contentResolver.query(
                referrerUri,
                null,
                null,
                arrayOf(context.applicationContext.packageName),
                null
            )
            // Only the first row is read. Column 0 is the referrer, column 1 fills the click time
            // and column 2 the install-begin time, both parsed from strings of seconds.
            if (cursor != null && cursor.moveToFirst()) {
                val referrerData = ReferrerData(
                    true,
                    DeviceStoreSourceType.HUAWEI.name,
                    Time(cursor.getString(2).toLong(), TimeUnit.SECONDS),
                    Time(cursor.getString(1).toLong(), TimeUnit.SECONDS),
                    cursor.getString(0)
                )
                onReferrerFetchSuccess(referrerData)
            } else onReferrerFetchFail()
        } catch (e: Exception) {
            onReferrerFetchFail()
        } finally {
            cursor?.close()
        }
    }

    private companion object {
        const val REFERRER_PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5"
        const val REFERRER_PROVIDER_AUTHORITY = "com.huawei.appmarket.commondata"
    }
}
