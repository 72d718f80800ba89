package ir.pelrotro.wave.compose.services

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * مدیریت Workers برای scheduling tasks
 */
class WorkerManager(private val context: Context) {
    
    private val workManager = WorkManager.getInstance(context)
    
    /**
     * زمانبندی یک task روزانه
     * @param hour ساعت (0-23)
     * @param minute دقیقه (0-59)
     * @param tag تگ برای workManager
     */
    fun scheduleDailyTask(hour: Int, minute: Int, tag: String) {
        val currentCal = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        
        // اگر زمان گذشته است، برای فردا زمانبندی کن
        if (calendar.before(currentCal)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        
        // محاسبه delay تا زمان شروع
        val delay = calendar.timeInMillis - currentCal.timeInMillis
        
        // تنظیم Periodic Work Request با delay
        val periodicWorkRequest = PeriodicWorkRequestBuilder<DailyTaskWorker>(
            repeatInterval = 24,
            repeatIntervalTimeUnit = TimeUnit.HOURS
        )
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(tag)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            .build()
        
        // UPDATE keeps an existing unique work with this name and replaces its request, so
        // rescheduling changes the time without duplicates.
        workManager.enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.UPDATE,
            periodicWorkRequest
        )
    }
    
    /**
     * لغو یک worker با تگ مشخص
     */
    fun cancelWorker(tag: String) {
        // Cancels by tag, which equals the unique name used when scheduling, so either identifies
        // the same work.
        workManager.cancelAllWorkByTag(tag)
    }
    
    /**
     * زمانبندی backup شبانه
     */
    fun scheduleNightlyBackup() {
        // Enqueues DailyTaskWorker, the invoice summary worker, at 23:00 under the backup tag.
        scheduleDailyTask(23, 0, "NIGHTLY_BACKUP")
    }
}
