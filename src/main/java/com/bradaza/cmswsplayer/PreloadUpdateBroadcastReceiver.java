/*
 * Drives a self-rearming schedule of preload updates with one-shot exact alarms. Each broadcast
 * initializes the helpers, starts PreloadDownloadService in the foreground, rereads the schedule
 * from SettingSharePreManager, and sets the next alarm. When "every" is 0 the interval is a number
 * of minutes; otherwise it is a number of days. In day mode, when "every" is exactly 1 and the
 * first-alarm flag is set, the first alarm is aligned to the stored HH:mm start time. setAlarm,
 * cancelAlarm, isAlarmSet and onReceive all use request code 0 with the same explicit intent, so
 * they act on one shared PendingIntent.
 */
package com.bradaza.cmswsplayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradaza.cmswsplayer.apiService.PreloadDownloadService;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PreloadUpdateBroadcastReceiver extends BroadcastReceiver {

    /**
     * The instance fields are refilled by updateInfo or by the calling method before each use, so
     * nothing depends on values left over from an earlier call.
     */
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    /**
     * 0 selects minute intervals; any other value selects day intervals and start-time alignment.
     */
    private int every = 0;
    private long timeInterval = 1;
    /**
     * Milliseconds from now to today's start time, in the range of about minus to plus one day; 0
     * in minute mode.
     */
    private long timeDifference = 0;
    private boolean isFirstAlarm = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        Debug.log("onReceive");
        DatabaseHelper.init(context.getApplicationContext());
        // The settings store must be initialized before updateInfo reads it.
        SettingSharePreManager.init(context.getApplicationContext());
        NetWorkManager.getInstance().init(context);
        context.startForegroundService(new Intent(context, PreloadDownloadService.class));
        updateInfo();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT with the same request code and intent keeps a single PendingIntent,
        // so a new alarm replaces the previous one. FLAG_IMMUTABLE is required for PendingIntents
        // on Android 12 and later.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PreloadUpdateBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The aligned first alarm is used once: the flag is stored as false, so every later
        // broadcast takes the plain interval.
        if ((every == 1) && isFirstAlarm) {
            setFirstAlarm(pendingIntent);
            SettingSharePreManager.write("is first alarm", false);
        } else {
            setIntervalAlarm(pendingIntent);
        }
    }

    /**
     * Day mode defaults to 1 day and minute mode to 1 minute when nothing is stored. The interval
     * is converted to milliseconds.
     */
    private void updateInfo() {
        every = SettingSharePreManager.getValue("every", 0);
        String startTime = SettingSharePreManager.getValue("freq start time", "");
        isFirstAlarm = SettingSharePreManager.getValue("is first alarm", true);
        int day = SettingSharePreManager.getValue("freq every day", 1);
        int minute = SettingSharePreManager.getValue("freq every min", 1);
        if (every == 0) {
            timeInterval = TimeUnit.MINUTES.toMillis(minute);
            timeDifference = 0;
        } else {
            timeInterval = TimeUnit.DAYS.toMillis(day);
            timeDifference = calculateStartTime(startTime);
        }
    }

    /**
     * Compares only the hour and minute of now and of the parsed start time, ignoring seconds and
     * the date. For example, at 14:30 with "09:15" the result is (3600·(−5) + 60·(−15))·1000 =
     * −18,900,000 ms. Text that does not parse as HH:mm returns 0.
     */
    private static long calculateStartTime(String startTime) {
        Calendar nowCalendar = Calendar.getInstance();
        int currentHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = nowCalendar.get(Calendar.MINUTE);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

        try {
            Date date = sdf.parse(startTime);
            if (date != null) {
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);
                int selectedMinute = dateCalendar.get(Calendar.MINUTE);
                int selectedHour = dateCalendar.get(Calendar.HOUR_OF_DAY);
                long minuteDifference = selectedMinute - currentMinute;
                long hourDifference = selectedHour - currentHour;
                return (3600L * hourDifference + 60 * minuteDifference) * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void setFirstAlarm(PendingIntent pi) throws SecurityException {
        Calendar alarmTime = Calendar.getInstance();
        long firstTime = 0;
        // A negative difference means today's start time has passed, so one interval is added.
        // With a 1-day interval, −18,900,000 gives now + 67,500,000 ms, which is 09:15 the next
        // day when it is now 14:30. A difference of 0 fires at once.
        if (timeDifference < 0) {
            firstTime = System.currentTimeMillis() + timeInterval + timeDifference;
        } else {
            firstTime = System.currentTimeMillis() + timeDifference;
        }
        // setExact is declared to throw SecurityException because Android 12 and later can refuse
        // exact alarms without the matching permission.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, firstTime, pi);
        alarmTime.setTimeInMillis(firstTime);
        Debug.log("setFirstAlarm: " + logCalendarReadable(alarmTime));
    }

    private void setIntervalAlarm(PendingIntent pi) throws SecurityException {
        Calendar alarmTime = Calendar.getInstance();
        // The next alarm is one interval from now, for example 300,000 ms with a 5-minute setting.
        // The schedule therefore drifts by however long it takes to handle each broadcast.
        long firstTime = System.currentTimeMillis() + timeInterval;
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, firstTime, pi);
        alarmTime.setTimeInMillis(firstTime);
        Debug.log("setIntervalAlarm: " + logCalendarReadable(alarmTime));
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, and cancelAlarm's
     * cancel() also makes it return null afterward.
     */
    public boolean isAlarmSet(Context context) {
        Intent intent = new Intent(context, PreloadUpdateBroadcastReceiver.class);
        return (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
    }

    public void setAlarm(Context context) throws SecurityException {
        Debug.log("setAlarm");
        updateInfo();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PreloadUpdateBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Fires immediately, so onReceive runs and arms the real next alarm. The updateInfo call
        // here only fills this instance's fields.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
    }

    public void cancelAlarm(Context context) {
        Debug.log("cancelAlarm");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PreloadUpdateBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both the pending alarm and the PendingIntent itself are cancelled, which is what lets
        // isAlarmSet report false afterward.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static String logCalendarReadable(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Fields are not zero-padded, so 09:05:03 is logged as 9:5:3.
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar month is 0-based
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        String date = "Date = " + year + "-" + month + "-" + day;
        String time = ", Time = " + hour + ":" + minute + ":" + second;
        return date + time;
    }
}
