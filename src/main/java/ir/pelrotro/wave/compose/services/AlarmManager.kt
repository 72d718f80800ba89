/*
 * Schedules daily repeating broadcasts to AlarmManagerBroadcastReceiver through the system alarm
 * service, one per integer code, which is used as the PendingIntent request code. setAlarm
 * computes the next occurrence of the given time and registers it. isAlarmActive and cancelAlarm
 * rebuild a matching PendingIntent from the same receiver and code to test for it or remove it;
 * the match ignores extras. setAlarmInvoiceUpdate combines the check and the set, so an existing
 * alarm is left untouched.
 */
package ir.pelrotro.wave.compose.services

import android.app.AlarmManager as AndroidAlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * مدیریت Alarm برای scheduling tasks
 */
@Singleton
class AlarmManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val alarmManager: AndroidAlarmManager = 
        context.getSystemService(Context.ALARM_SERVICE) as AndroidAlarmManager
    private val setting = Setting(context)
    
    /**
     * Sets the invoice update alarm only if it is not already active
     */
    fun setAlarmInvoiceUpdate(hourOfDay: Int, minute: Int, requestCode: Int) {
        // Skipping when the alarm is already active stops each call from resetting its first
        // trigger time.
        if (isAlarmActive(requestCode))
            return
        
        setAlarm(hourOfDay, minute, requestCode)
    }
    
    fun setAlarm(hourOfDay: Int, minute: Int, which: Int) {
        val calendar = Calendar.getInstance()
        val cc = calendar.clone() as Calendar
        cc.apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        
        // If current time >= input calendar, move to tomorrow
        if (cc <= calendar) {
            // Equal times also move to tomorrow. For example, at 14:30 a request for 9:00 gives
            // 9:00 tomorrow, while a request for 18:00 stays today.
            cc.add(Calendar.DAY_OF_MONTH, 1)
        }
        
        val intent = Intent(context, AlarmManagerBroadcastReceiver::class.java).apply {
            putExtra("hourOfDay", hourOfDay)
            putExtra("minute", minute)
            putExtra("which", which)
        }
        
        // With FLAG_UPDATE_CURRENT, a second call with the same code replaces the extras of the
        // existing PendingIntent, so that code's alarm is rescheduled rather than duplicated.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            which,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        try {
            alarmManager.setRepeating(
                AndroidAlarmManager.RTC_WAKEUP,
                cc.timeInMillis,
                AndroidAlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        } catch (e: SecurityException) {
            // If the system refuses the alarm, the exception is only printed and no alarm is set.
            e.printStackTrace()
        }
    }
    
    fun cancelAlarm(which: Int) {
        val intent = Intent(context, AlarmManagerBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            which,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The PendingIntent itself is cancelled too, so isAlarmActive reports false afterward.
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }
    
    fun isAlarmActive(requestCode: Int): Boolean {
        val intent = Intent(context, AlarmManagerBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        // FLAG_NO_CREATE returns null when no PendingIntent exists for this receiver and code, so
        // a non-null result means an alarm was set and not cancelled.
        return pendingIntent != null
    }
}
