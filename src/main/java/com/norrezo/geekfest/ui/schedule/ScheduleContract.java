/*
 * Pairs the schedule screens with their presenters: the presenter supplies event data and the view
 * shows it.
 */
package com.norrezo.geekfest.ui.schedule;

import com.norrezo.geekfest.model.Event;

public interface ScheduleContract {
    interface view {
        void showError(String message);
        void addEvent(Event event);
        /**
         * position indexes the view's event list.
         */
        void updateEvent(int position, Event event);
        void removeEvent(int position, Event event);
        void showWarningDialog();
        void redirectToLogin();
    }

    interface presenter {
        void loadSchedule();
        void removeListener();
        void remindsMe(int position, Event event);
    }
}
