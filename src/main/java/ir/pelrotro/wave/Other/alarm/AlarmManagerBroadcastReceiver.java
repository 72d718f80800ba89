/*
 * Posts daily reminder notifications and starts a background worker when alarms scheduled through
 * AlarmManager fire. setAlarm registers a one-shot wake-up alarm whose intent carries the hour,
 * minute and "which" type. onReceive dispatches on that type. Each of the two notification
 * handlers first schedules the same alarm again for the next day, so each firing sets up the next.
 * The invoice type only enqueues DailyTaskWorker and is not rescheduled here. Any shown
 * notification holds a wake lock for ten seconds.
 */
package ir.pelrotro.wave.Other.alarm;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.BackupFromNotifActivity;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.compose.di.AppModule;
import ir.pelrotro.wave.compose.model.common.Customer;
import ir.pelrotro.wave.compose.model.common.Event;
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.services.DailyTaskWorker;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    /**
     * Base PendingIntent request code; setAlarm adds the alarm type to it, so each type gets its
     * own slot and re-setting one type does not replace another.
     */
    final int AlaramCode = 100878;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MowjApp", "in OnReceive ONE_TIME");

        // Intents without a "which" extra are ignored; an unknown type matches no case and shows
        // nothing.
        if (intent.getExtras() != null && intent.hasExtra("which")) {
            int type = intent.getExtras().getInt("which", -1);
            boolean isActiveNotif = false;
            switch (type) {
                case KEYS.ALARM_NOTIF_BACKUP:
                    Setting set = new Setting(context);
                    if (set.getActiveBackupAlarm()) {
                        isActiveNotif = true;
                        showBackupNotif(context, intent);
                    }
                    break;
                case KEYS.ALARM_TOMORROW_ACTS:
                    set = new Setting(context);
                    if (set.getActiveBackupAlarm()) {
                        // Unlike the backup case, the flag depends on the result, because this
                        // handler can decide there is nothing to show.
                        isActiveNotif = showTomorrowNotif(context, intent);
                    }
                    break;
                case KEYS.ALARM_INVOICE_UPDATE:
                    // run Daily Worker
                    OneTimeWorkRequest dailyTaskRequest = new OneTimeWorkRequest.Builder(DailyTaskWorker.class).build();
                    WorkManager.getInstance(context).enqueue(dailyTaskRequest);
                    break;
            }

            // The wake lock is taken only when a notification was posted, and a main-looper
            // Handler releases it 10 seconds later.
            if (isActiveNotif) {
                WakeLocker.acquire(context);
                new Handler(Looper.getMainLooper()).postDelayed(WakeLocker::release, 10000);
            }
        }
    }

    private void showBackupNotif(Context context, Intent intent) {
        // reset for tomorrow
        setAlarm(Objects.requireNonNull(intent.getExtras()).getInt("hourOfDay"), intent.getExtras().getInt("minute"), KEYS.ALARM_NOTIF_BACKUP, context);
        AnyTransactionRepository anyTransactionRepository = new AnyTransactionRepository(AppModule.INSTANCE.provideAppDatabase(context).anyTransactionDao());
        // The count is queried synchronously inside onReceive; with no documents recorded today,
        // no reminder is posted.
        if (anyTransactionRepository.countTodayDocs() == 0) return;

        // show notif
        int notif_code = -(int) System.currentTimeMillis() + new Random().nextInt();
        Intent intent2 = new Intent(context, BackupFromNotifActivity.class);
        intent2.putExtra("BackupNotifCode", notif_code);

        // The back stack puts MainComposeActivity's parent chain under the backup screen, so
        // pressing back from it lands in the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainComposeActivity.class);
        stackBuilder.addNextIntent(intent2);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // oreo
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanel_id = "یادآور پشتیبان گیری موج";
            // A channel's settings only apply when it is first created, so an existing channel is
            // reused unchanged.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(chanel_id);
            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(chanel_id, "یادآور پشتیبان گیری موج", importance);
                notificationChannel.setDescription("برای نمایش پشتیبان گیری داده ها در موج این گزینه باید فعال باشد");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context, chanel_id);
        } else {
            // Before Oreo there are no channels, so the priority on the builder sets how prominent
            // the notification is.
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // Tapping the body and tapping the action button fire the same PendingIntent.
        builder.setAutoCancel(true)
                .setContentTitle("پشتیبان گیری یادتون نره!")
                .setTicker("امروز پشتیبان گرفتید؟")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getResources().getString(R.string.notif_backup_text)))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notif_backup)
                .setLights(0xFFFF00FF, 300, 100)
                .addAction(R.drawable.ic_notif_backup, "الان بگیر", resultPendingIntent)
                .setContentIntent(resultPendingIntent)
                .build();

        notificationManager.notify(notif_code, builder.build());
    }

    private boolean showTomorrowNotif(Context context, Intent intent) {
        // reset for tomorrow
        setAlarm(Objects.requireNonNull(intent.getExtras()).getInt("hourOfDay"), intent.getExtras().getInt("minute"), KEYS.ALARM_TOMORROW_ACTS, context);

        String today = Extra.Tomorrow()[1];
        boolean chkPin = true;
        EventRepository eventRepository = new EventRepository(AppModule.INSTANCE.provideAppDatabase(context).eventDao());
        List<Event> tomorrowEvents = eventRepository.getEventsOnce(Extra.Tomorrow()[1], Extra.Tomorrow()[1], true);
        Log.d("tomorrowNotif", "tomorrow is " + Extra.Tomorrow()[1] + " / events cout: " + tomorrowEvents.size());
        // The date string must have at least three dash-separated numeric fields; the second is
        // read as the month and the third as the day for the birthday lookup, otherwise parseInt
        // or the index throws.
        String[] dateTmp = today.split("-");
        int month = Integer.parseInt(dateTmp[1]);
        int day = Integer.parseInt(dateTmp[2]);
        CustomerRepository customerRepository = new CustomerRepository(context, AppModule.INSTANCE.provideAppDatabase(context).customerDao());
        List<Customer> birthdays = customerRepository.findBirthdaysCustomerOnce(month, day);
        // Returning false tells onReceive to skip the wake lock.
        if (tomorrowEvents.isEmpty() && birthdays.isEmpty()) return false;

        StringBuilder eventList = new StringBuilder();

        // Birthdays are summarised as a single count line, while events are listed one title per
        // line; for example 2 birthdays and events "A", "B" give three lines of text.
        if (!birthdays.isEmpty()) {
            eventList.append(birthdays.size());
            eventList.append(" تولد ").append("\n");
        }
        if (!tomorrowEvents.isEmpty()) {
            for (Event event : tomorrowEvents) {
                eventList.append(event.getTitle()).append("\n");
            }
        }
        // Digits in the assembled text go through Extra.changeEn2FaNumber before display.
        String clear_eventList = Extra.changeEn2FaNumber(eventList.toString());

        Intent intent2 = new Intent(context, MainComposeActivity.class);
        // These extras let MainComposeActivity open on the calendar route when the notification is
        // tapped.
        intent2.putExtra("ShowTomorrow", true);
        intent2.putExtra("Route", "CalendarScreen");
        intent2.putExtra("chkPin", chkPin);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainComposeActivity.class);
        stackBuilder.addNextIntent(intent2);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanel_id = "يادآور کارهای فردا";
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(chanel_id);
            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(chanel_id, "يادآور کارهای فردا", importance);
                notificationChannel.setDescription("برای نمایش یادآور کارهای فردا در موج این گزینه باید فعال باشد");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context, chanel_id);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        builder.setAutoCancel(true)
                .setTicker("حواستون به کارهای فرداهست؟")
                .setContentTitle(Extra.changeEn2FaNumber("" + tomorrowEvents.size()) + " رویداد برای فردا:")
                .setContentText(clear_eventList)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.notif_todo)
                .setLights(0xFFFF0000, 300, 100)
                .setContentIntent(resultPendingIntent)
                .build();

        // A fixed id means each day's notification replaces any previous one still showing.
        int notif_id = 9822;
        if (notificationManager != null) notificationManager.notify(notif_id, builder.build());
        return true;
    }

    /**
     * Schedules a single wake-up alarm at the next occurrence of hour:minute for the given type.
     * The time is built on today's date with seconds cleared; if that is not after now it moves
     * one day ahead. For example, at 14:30, 09:00 becomes tomorrow 09:00 and 18:00 stays today;
     * exactly 14:30 also moves to tomorrow because the check uses <=.
     */
    public void setAlarm(int hour, int minute, int which, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar date = (Calendar) now.clone();
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, minute);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        if (date.compareTo(now) <= 0) {
            date.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        intent.putExtra("hourOfDay", hour);
        intent.putExtra("minute", minute);
        intent.putExtra("which", which);

        // FLAG_UPDATE_CURRENT overwrites the stored extras, so calling again for the same type
        // replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AlaramCode + which, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            try {
                // If scheduling throws SecurityException, it is logged and no alarm is set.
                alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            } catch (SecurityException e) {
                Log.e("MowjApp", "setAlarm: " + e.getMessage());
            }
        }
    }

    /**
     * Cancels the alarm whose request code is given as a decimal string, e.g. the base code plus a
     * type. Intent matching ignores extras, so a bare intent to this receiver matches alarms set
     * by setAlarm. A non-numeric string throws NumberFormatException.
     */
    public void cancelAlarm(String requestCode, Context context) {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, Integer.parseInt(requestCode), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(sender);
        }
    }
}
