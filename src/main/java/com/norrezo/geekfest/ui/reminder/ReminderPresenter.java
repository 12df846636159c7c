/*
 * Serves the reminder screen from locally stored alarms. loadEvents reads the saved (alarm id,
 * event) list through PreferenceHelper and hands it to the fragment. cancelEvent removes one
 * reminder and then calls loadEvents, so the list on screen matches what is stored.
 */
package com.norrezo.geekfest.ui.reminder;

import android.content.Context;
import android.support.v4.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.utilities.PreferenceHelper;
import com.norrezo.geekfest.utilities.Utility;

import java.util.ArrayList;

public class ReminderPresenter implements ReminderContract.presenter {
    Context mContext;
    ReminderFragment mView;
    PreferenceHelper mPreferenceHelper;
    DatabaseReference mDatabase;

    public ReminderPresenter(Context mContext, ReminderFragment mView) {
        this.mContext = mContext;
        this.mView = mView;
        mPreferenceHelper = new PreferenceHelper(mContext);
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public void loadEvents() {
        // The stored alarm list goes straight to the view.
        ArrayList<Pair<Integer, Event>> eventsArray = mPreferenceHelper.loadAlarmList();
        mView.showEvent(eventsArray);
    }

    @Override
    public void cancelEvent(int alarmId, final Event event) {
        /**
         * update liat reminders di preference, code 1
         */
        mPreferenceHelper.cancelAlarm(event);
        /**
         * update alarm, code 2
         */
        Utility.cancelAlarm(mContext, alarmId);
        /**
         * update list ui, code 3
         */
        loadEvents();
    }
}
