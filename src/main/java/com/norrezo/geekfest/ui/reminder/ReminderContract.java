/*
 * Defines the two sides of the reminder screen: the presenter loads or cancels reminders, and the
 * view shows the resulting (alarm id, event) list or an error.
 */
package com.norrezo.geekfest.ui.reminder;

import android.support.v4.util.Pair;

import com.norrezo.geekfest.model.Event;

import java.util.ArrayList;

public interface ReminderContract {
    interface view {
        void showEvent(ArrayList<Pair<Integer, Event>> events);
        void showError(String message);
    }

    interface presenter {
        void loadEvents();
        void cancelEvent(int alarmId, Event event);
    }
}
