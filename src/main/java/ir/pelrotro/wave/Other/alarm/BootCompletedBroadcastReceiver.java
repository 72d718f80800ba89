/*
 * Restores the scheduled reminders after the device finishes booting, since AlarmManager alarms do
 * not survive a reboot. Both the backup and tomorrow alarms are set again from their stored times,
 * but only when the backup alarm setting is on.
 */
package ir.pelrotro.wave.Other.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Setting;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {

    private static void setAlarm(Context context) {
        Setting setting = new Setting(context);
        if (setting.getActiveBackupAlarm()) {
            // backup alarm time
            AlarmManagerBroadcastReceiver alaim = new AlarmManagerBroadcastReceiver();
            alaim.setAlarm(setting.getBackupAlarmTime()[0], setting.getBackupAlarmTime()[1], KEYS.ALARM_NOTIF_BACKUP, context);
            // tomorrow alarm time
            alaim.setAlarm(setting.getTomorrowAlarmTime()[0], setting.getTomorrowAlarmTime()[1], KEYS.ALARM_TOMORROW_ACTS, context);
            Log.i("MowjApp", "ALARMI SET SHOD");
        } else Log.i("MowjApp", "ALARMI SET NASHODE");
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MowjApp", "RUSHAN SHOD");
        // Other actions delivered to this receiver are ignored.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
            setAlarm(context);
    }
}
