package com.norrezo.geekfest.ui.main;

import android.content.Context;

import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.utilities.PreferenceHelper;
import com.norrezo.geekfest.utilities.Utility;

/**
 * Handles a reminder's alarm when it opens the main screen: the view shows the event, and closing
 * it removes the reminder and its alarm.
 */
public class MainPresenter implements MainContract.presenter {

    Context mContext;
    MainContract.view mView;
    PreferenceHelper mPreferenceHelper;

    public MainPresenter(Context context, MainContract.view view) {
        mContext = context;
        mView = view;
        mPreferenceHelper = new PreferenceHelper(context);
    }

    @Override
    public void setAlarm(Event alarmItem) {
        mView.showAlarmDetail(alarmItem);
    }

    @Override
    public void removeAlarm(int alarmId, Event event) {
        mPreferenceHelper.cancelAlarm(event);
        Utility.cancelAlarm(mContext, alarmId);
    }
}
