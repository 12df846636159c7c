/*
 * Keeps a list of day-one events in step with the "events" node of a Firebase database, and sets
 * or cancels reminders for them. loadSchedule attaches one child listener that filters each child
 * by its day field and keeps the matches in mData. It mirrors every add, change and removal to the
 * fragment at the same position, so both lists keep one length and order. Reminder marks come from
 * the alarm list read through PreferenceHelper, and remindsMe updates that list when it toggles.
 */
package com.norrezo.geekfest.ui.schedule;

import android.content.Context;
import android.support.v4.util.Pair;
import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.utilities.PreferenceHelper;
import com.norrezo.geekfest.utilities.Utility;

import java.util.ArrayList;

public class DayOnePresenter implements ScheduleContract.presenter {
    Context mContext;
    DatabaseReference mDatabase;
    /**
     * Matching events in arrival order. An index here is the position sent to the view.
     */
    ArrayList<Event> mData;
    DayOneFragment mView;
    PreferenceHelper mPreferenceHelper;
    /**
     * Kept so that removeListener detaches the same listener loadSchedule attached.
     */
    ChildEventListener mListener;

    public DayOnePresenter(Context context, DayOneFragment view) {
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
                // The id comes from the snapshot key. It is set before isMarked and
                // searchEventPosition, which both match by id.
                event.setId(dataSnapshot.getKey());
                // Lowercasing makes the match ignore case, so "Day One" and "DAY ONE" both count.
                if (event.getDay().toLowerCase().equals("day one")) {
                    //check if alarms is set
                    if (isMarked(event)) {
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
                Log.d("SCH","EVENT SEARCH "+event.getId());
                // Found before the day check because both branches use it. A result equal to
                // mData.size() means the event is not in the list.
                int position = searchEventPosition(event);
                if (event.getDay().toLowerCase().equals("day one")) {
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
                if (event.getDay().toLowerCase().equals("day one")) {
                    int position = searchEventPosition(event);
                    // Skips an id that is not in mData, for which the search returns the list
                    // size.
                    if (position < mData.size()) {
                        mData.remove(position);
                        mView.removeEvent(position, event);
                    }
                }

            }

            // Moves are ignored, so the list keeps arrival order.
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
        // Toggles on the event's current mark. A marked event has its stored alarm removed, and
        // the id PreferenceHelper returns is the alarm cancelled. An unmarked event gets a new
        // alarm whose id is stored paired with the event. Either way the event is changed in place
        // and its row redrawn.
        if (event.isMarked()) {
            //Cancel alarm
            int id_alarm = mPreferenceHelper.cancelAlarm(event);
            Utility.cancelAlarm(mContext, id_alarm);
            event.setMarked(false);
            mView.updateEvent(position, event);
        } else {
            //set new alarm
            int id_alarm = Utility.createAlarm(mContext, event);
            mPreferenceHelper.registerNewAlarm(new Pair<>(id_alarm, event));
            event.setMarked(true);
            mView.updateEvent(position, event);
        }
    }

    /**
     * Linear scan by id that returns the first match's index, or mData.size() when nothing
     * matches. For example, with three events and no match it returns 3, which callers test with
     * position < mData.size().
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
     * Reads the stored alarm list again on each call and reports whether any entry holds this
     * event's id.
     */
    private boolean isMarked(Event event) {
        boolean isMarked = false;
        ArrayList<Pair<Integer, Event>> marked_event = mPreferenceHelper.loadAlarmList();
        for (Pair<Integer, Event> pairEvent : marked_event) {
            if (pairEvent.second.getId().equals(event.getId())) {
                isMarked = true;
                break;
            }
        }
        return isMarked;
    }
}
