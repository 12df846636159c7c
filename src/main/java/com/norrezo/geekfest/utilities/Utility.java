package com.norrezo.geekfest.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.ui.main.MainActivity;

/**
 * Reminder alarms. Each alarm opens MainActivity at the event's start with the extras "event" and
 * "alarmId"; its id is the request code of its PendingIntent, so the same id finds it to cancel.
 */
public class Utility {

    private static final String KEY_LAST_ALARM_ID = "lastAlarmId";

    /**
     * Returns the new alarm's id, one more than the last id given out on this device.
     */
    public static int createAlarm(Context context, Event event) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int alarmId = pref.getInt(KEY_LAST_ALARM_ID, 0) + 1;
        pref.edit().putInt(KEY_LAST_ALARM_ID, alarmId).commit();

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("event", event);
        intent.putExtra("alarmId", alarmId);
        getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, event.getStartDate(), getAlarmIntent(context, alarmId, intent));
        return alarmId;
    }

    public static void cancelAlarm(Context context, int alarmId) {
        // Extras play no part in matching a PendingIntent, so a bare intent finds the alarm's one.
        PendingIntent alarmIntent = getAlarmIntent(context, alarmId, new Intent(context, MainActivity.class));
        getAlarmManager(context).cancel(alarmIntent);
        alarmIntent.cancel();
    }

    private static PendingIntent getAlarmIntent(Context context, int alarmId, Intent intent) {
        return PendingIntent.getActivity(context, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
