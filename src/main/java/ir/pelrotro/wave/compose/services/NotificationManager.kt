/*
 * Posts and removes system notifications on a single high-importance channel, which every instance
 * registers when it is constructed. showNotification first checks that notifications are enabled.
 * It then builds a notification that reopens the app's launch activity when tapped and posts it
 * under the caller's id. cancelNotification removes a notification by that same id. Permission
 * problems are shown to the user in a Toast rather than thrown to the caller.
 */
package ir.pelrotro.wave.compose.services

import android.app.NotificationChannel
import android.app.NotificationManager as AndroidNotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ir.pelrotro.wave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * مدیریت Notification ها
 * ایجاد کانال و نمایش نوتیفیکیشن‌های سیستمی
 */
class NotificationManager(private val context: Context) {
    
    companion object {
        private const val CHANNEL_ID = "mowj_notifications"
        private const val CHANNEL_NAME = "اعلان\u200cهای موج"
        private const val CHANNEL_DESCRIPTION = "نمایش نوتیفیکیشن\u200cهای مربوط به تراکنش\u200cها و سیستم"
    }
    
    init {
        // Registering an existing channel id again leaves the channel unchanged, so creating this
        // class repeatedly does not duplicate it.
        createNotificationChannel()
    }
    
    private fun createNotificationChannel() {
        // Channels exist only from Android O; older versions post without one and rely on the
        // builder's priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = AndroidNotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as AndroidNotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
    
    fun showNotification(id: Int, title: String, message: String) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        
        // بررسی دسترسی
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            // The Toast is posted on the main thread because callers such as a background worker
            // may run off it.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "دسترسی اعلان داده نشده است", Toast.LENGTH_SHORT).show()
            }
            return
        }
        
        // ایجاد intent برای کلیک روی notification
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        
        // Request code 0 is used for every notification, so all of them share one PendingIntent to
        // the launch activity.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23, so earlier versions pass no flags.
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
        )
        
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_mowj)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        
        try {
            // notify can throw SecurityException when the notification permission is missing at
            // runtime; the error is then shown as a Toast instead.
            notificationManagerCompat.notify(id, builder.build())
        } catch (e: SecurityException) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    context,
                    "خطا در نمایش اعلان: عدم دسترسی",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    fun cancelNotification(id: Int) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.cancel(id)
    }
}
