/*
 * Splits the main screen into view callbacks (login redirect, alarm detail) and presenter alarm
 * operations.
 */
package com.norrezo.geekfest.ui.main;

import com.norrezo.geekfest.model.Event;

public interface MainContract {
    interface view{
        void redirectToLogin();
        void showAlarmDetail(Event event);
    }
    interface presenter{
        void setAlarm(Event alarmItem);
        void removeAlarm(int alarmId, Event event);
    }
}
