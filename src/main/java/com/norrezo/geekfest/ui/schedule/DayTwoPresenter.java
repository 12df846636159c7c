/*
 * Tracks the day-two events in the "events" node of a Firebase database and toggles reminders for
 * them. loadSchedule attaches a single child listener that keeps matching events in mData. It
 * forwards each add, change and removal to the fragment at the same index, so both lists match.
 * Marks are read from the alarm list that PreferenceHelper stores, and remindsMe writes to that
 * list when it sets or cancels an alarm.
 */
package com.norrezo.geekfest.ui.schedule;

import android.content.Context;
import android.support.v4.util.Pair;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.utilities.PreferenceHelper;
import com.norrezo.geekfest.utilities.Utility;

import java.util.ArrayList;

public class DayTwoPresenter implements ScheduleContract.presenter {
    Context mContext;
    DatabaseReference mDatabase;
    /**
     * Day-two events in arrival order. Its indexes are the positions passed to the view.
     */
    ArrayList<Event> mData;
    DayTwoFragment mView;
    PreferenceHelper mPreferenceHelper;
    /**
     * Held so that removeListener can detach exactly the listener attached by loadSchedule.
     */
    ChildEventListener mListener;

    public DayTwoPresenter(Context context,DayTwoFragment view) {
        mContext = context;
        mView = view;
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mPreferenceHelper = new PreferenceHelper(mContext);
    }

    @Override
    public void loadSchedule() {
        mData = new ArrayList<>();

        mListener = mDatabase.child("events").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Event event = dataSnapshot.getValue(Event.class);
                // Set before isMarked and searchEventPosition run, because both compare ids.
                event.setId(dataSnapshot.getKey());
                // The day is lowercased before comparing, so any letter case of "day two" matches.
                if (event.getDay().toLowerCase().equals("day two")){
                    //check if alarms is set
                    if (isMarked(event)){
                        event.setMarked(true);
                    } else {
                        event.setMarked(false);
                    }
                    mData.add(event);
                    mView.addEvent(event);
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Event event = dataSnapshot.getValue(Event.class);
                event.setId(dataSnapshot.getKey());
                // Taken before the day check since both branches need it. mData.size() here means
                // the event is absent.
                int position = searchEventPosition(event);
                if (event.getDay().toLowerCase().equals("day two")){
                    // The stored reminders decide the mark, as for an added event.
                    event.setMarked(isMarked(event));
                    if (position < mData.size()) {
                        mData.set(position, event);
                        mView.updateEvent(position, event);
                    } else {
                        // An event whose day changed to this one joins the list.
                        mData.add(event);
                        mView.addEvent(event);
                    }
                } else if (position < mData.size()) {
                    // An event whose day changed away leaves the list.
                    mData.remove(position);
                    mView.removeEvent(position, event);
                }

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Event event = dataSnapshot.getValue(Event.class);
                event.setId(dataSnapshot.getKey());
                if (event.getDay().toLowerCase().equals("day two")) {
                    int position = searchEventPosition(event);
                    // Ignores an id not held in mData, for which the search returns the list size.
                    if (position < mData.size()) {
                        mData.remove(position);
                        mView.removeEvent(position, event);
                    }
                }

            }

            // Ordering moves are not applied, so the list keeps arrival order.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                mView.showError(databaseError.toString());
            }
        });
    }

    @Override
    public void removeListener() {
        mDatabase.child("events").removeEventListener(mListener);
    }

    @Override
    public void remindsMe(int position, Event event) {
        // A marked event has its stored alarm dropped, and the returned id is used to cancel that
        // alarm. An unmarked event gets a new alarm id saved with it. Both branches flip the mark
        // in place and redraw the row at position.
        if (event.isMarked()){
            //Cancel alarm
            int id_alarm = mPreferenceHelper.cancelAlarm(event);
            Utility.cancelAlarm(mContext, id_alarm);
            event.setMarked(false);
            mView.updateEvent(position,event);
        } else {
            //set new alarm
            int id_alarm = Utility.createAlarm(mContext, event);
            mPreferenceHelper.registerNewAlarm(new Pair<>(id_alarm,event));
            event.setMarked(true);
            mView.updateEvent(position,event);
        }
    }

    /**
     * Returns the index of the first event with the same id, or mData.size() if none. With two
     * events and no match the result is 2, which fails callers' position < mData.size() test.
     */
    private int searchEventPosition(Event event) {
        int i = 0;
        for (Event schedule : mData) {
            if (schedule.getId().equals(event.getId())) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Loads the stored alarm list on every call and returns true as soon as an entry's event has
     * this id.
     */
    private boolean isMarked(Event event){
        boolean isMarked = false;
        ArrayList<Pair<Integer, Event>> marked_event = mPreferenceHelper.loadAlarmList();
        for (Pair<Integer, Event> pairEvent : marked_event) {
            if (pairEvent.second.getId().equals(event.getId())){
                isMarked = true;
                break;
            }
        }
        return isMarked;
    }
}
