/*
 * Reads the map URL once from the database's "map" node and hands it to MapFragment. An error goes
 * to the view as text instead. Each loadMapUrl call starts a separate one-time read, with no
 * listener left to remove later.
 */
package com.norrezo.geekfest.ui.booth;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MapPresenter implements MapContract.presenter {

    Context mContext;
    MapFragment mView;
    DatabaseReference mDatabase;

    public MapPresenter(Context mContext, MapFragment mView) {
        this.mContext = mContext;
        this.mView = mView;
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public void loadMapUrl() {
        // A single-value listener fires once and then detaches, so repeated calls each do their
        // own read.
        mDatabase.child("map").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue gives null when the "map" node has no data, so showMap may get null.
                String mapUrl = dataSnapshot.getValue(String.class);
                mView.showMap(mapUrl);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                mView.showError(databaseError.toString());
            }
        });
    }
}
