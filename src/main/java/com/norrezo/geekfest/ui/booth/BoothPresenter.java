/*
 * Keeps the view's booth list in step with the database's "booths" node through a child listener.
 * Each added, changed or removed child is turned into a Booth with its key as id, and the change
 * is sent to the view by position. mBooth mirrors the view's list in the same order, so a position
 * found here is valid there. loadBooth must come before removeListener, since only loadBooth sets
 * mListener.
 */
package com.norrezo.geekfest.ui.booth;

import android.content.Context;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.geekfest.model.Booth;

import java.util.ArrayList;

public class BoothPresenter implements BoothContract.presenter {

    Context mContext;
    BoothFragment mView;
    DatabaseReference mDatabase;
    /**
     * Only the add and remove events change this list; it stays in the same order as the
     * fragment's list.
     */
    ArrayList<Booth> mBooth;
    ChildEventListener mListener;

    public BoothPresenter(Context mContext, BoothFragment mView) {
        this.mContext = mContext;
        this.mView = mView;
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public void loadBooth() {
        // A fresh list for each load, matching the fragment clearing its own list before each
        // load.
        mBooth = new ArrayList<>();
        // The listener is kept so removeListener can detach this exact instance.
        mListener = mDatabase.child("booths").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Booth booth = dataSnapshot.getValue(Booth.class);
                // The key becomes the id because searchBoothPosition matches booths by id.
                booth.setId(dataSnapshot.getKey());
                mBooth.add(booth);
                mView.addBooth(booth);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Booth booth = dataSnapshot.getValue(Booth.class);
                booth.setId(dataSnapshot.getKey());
                // Only the view's entry is replaced; mBooth keeps the old object, which has the
                // same key as id, so later searches still find it.
                int position = searchBoothPosition(booth);
                mView.updateBooth(position, booth);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Booth booth = dataSnapshot.getValue(Booth.class);
                booth.setId(dataSnapshot.getKey());
                // With ids [a, b, c], removing b gives 1, while an unknown id gives 3, which
                // equals the size and is skipped below.
                int position = searchBoothPosition(booth);
                // keep the local list in step with the view's list
                if (position < mBooth.size()) {
                    mBooth.remove(position);
                    mView.removeBooth(position, booth);
                }
            }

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
        // Needs loadBooth to have run first, so mListener is set.
        mDatabase.child("booths").removeEventListener(mListener);
    }

    private int searchBoothPosition(Booth booth) {
        // Scans in order and returns the index of the first id match; if no id matches, it returns
        // mBooth.size().
        int position = 0;
        for (Booth bo : mBooth) {
            if (bo.getId().equals(booth.getId())) {
                break;
            }
            position++;
        }
        return position;
    }
}
