/*
 * Runs as a WorkManager job that shows a progress notification, rebuilds InvoiceRepository from
 * the app database's DAOs, recalculates the invoice summary and then removes the notification.
 * Failures are retried a bounded number of times before the job reports failure.
 */
package ir.pelrotro.wave.compose.services

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository

/**
 * Worker روزانه برای محاسبه مجدد خلاصه فاکتورها
 */
class DailyTaskWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    
    override suspend fun doWork(): Result {
        return try {
            // نمایش notification
            val notificationManager = NotificationManager(context)
            
            val title = context.getString(R.string.retrieve_invoice_information)
            val message = context.getString(R.string.retrieving_information)
            
            // Id 2314 is the same id used by the cancel call below, which removes this
            // notification once the recalculation finishes.
            notificationManager.showNotification(2314, title, message)
            
            // بازیابی اطلاعات فاکتور
            val database = AppModule.provideAppDatabase(context)
            val invoiceRepository = InvoiceRepository(
                context,
                database.invoiceDbDAO(),
                database.invoiceV2DbDAO(),
                database.reciveDbDAO()
            )
            
            // محاسبه خلاصه فاکتورها
            invoiceRepository.recalculateInvoiceSummary()
            
            // حذف notification
            NotificationManager(context).cancelNotification(2314)
            
            Result.success()
        } catch (e: Exception) {
            Log.i("testAmir", "doWork: $e")
            // runAttemptCount starts at 0, so failures on attempts 0, 1 and 2 retry and a failure
            // on attempt 3 ends the job, giving at most four runs per scheduled execution.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
