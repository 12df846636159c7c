/*
 * Shows the user's stored reminders in a list and lets each one be opened in a pop-up or
 * cancelled. onCreate builds the presenter, and onCreateView binds the views, sets up the
 * RecyclerView and asks the presenter to load. The presenter answers through showEvent, which
 * refills the list the adapter already holds. A row tap opens a PopUpDialog with the event, and
 * remove passes the alarm id to the presenter, which then reloads the list. The host activity must
 * implement OnFragmentInteractionListener.
 */
package com.norrezo.geekfest.ui.reminder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.utilities.PopUpDialog;

import java.util.ArrayList;

public class ReminderFragment extends Fragment implements ReminderContract.view, ReminderAdapter.OnEventClickedListener, PopUpDialog.OnDialogClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    PopUpDialog popUpDetails;
    ReminderPresenter presenter;
    @BindView(R.id.rv_reminder)
    RecyclerView rvReminder;
    @BindView(R.id.tv_not_found)
    TextView tvNotFound;
    private String mParam1;
    private String mParam2;
    ArrayList<Pair<Integer, Event>> mEvent;
    ReminderAdapter mAdapter;
    Activity mAct;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;

    public ReminderFragment() {
        // Required empty public constructor
    }

    public static ReminderFragment newInstance() {
        ReminderFragment fragment = new ReminderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored before the presenter is built because the presenter takes it as
        // its context; onCreate runs after attachment, so getActivity is set here.
        mAct = getActivity();
        presenter = new ReminderPresenter(mAct, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        unbinder = ButterKnife.bind(this, view);
        Log.d("REMINDER", "onCreateView");
        /**
         * setup recycler view
         */
        initRecyclerView();
        // Loading must come after initRecyclerView, since showEvent writes into the mEvent and
        // mAdapter created there.
        presenter.loadEvents();
        return view;
    }

    private void initRecyclerView() {
        /**
         * setup divider line antar item
         */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mAct, DividerItemDecoration.VERTICAL);
        rvReminder.addItemDecoration(dividerItemDecoration);
        rvReminder.setHasFixedSize(true);

        /**
         * set layout nya
         */
        rvReminder.setLayoutManager(new LinearLayoutManager(mAct));
        rvReminder.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        /**
         * setup adapter dengan memori ArrayList
         */
        mEvent = new ArrayList<>();
        mAdapter = new ReminderAdapter(mAct, mEvent);
        mAdapter.setOnEventClickedListener(this);
        rvReminder.setAdapter(mAdapter);
    }

    public void scrollToTop() {
        rvReminder.smoothScrollToPosition(0);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls rvReminder and tvNotFound and throws if called twice; the next onCreateView
        // binds again.
        unbinder.unbind();
    }

    @Override
    public void showEvent(ArrayList<Pair<Integer, Event>> events) {
        /**
         * kalo listnya kosong maka tampilkan text kosong
         */
        if (events.size() == 0) {
            // An empty list shows the not-found text but still clears the adapter below, so no
            // stale rows remain.
            tvNotFound.setVisibility(View.VISIBLE);
        } else {
            tvNotFound.setVisibility(View.GONE);
        }

        /**
         * klo ada isi listnya show dgb adapter
         */
        mEvent.clear();
        mEvent.addAll(events);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onEventClicked(int position, Event event) {
        showDetailEvent(position, event);
    }

    private void showDetailEvent(int position, Event event) {
        // A new dialog is made for each tap and replaces the earlier reference held in
        // popUpDetails.
        popUpDetails = new PopUpDialog(mAct);
        popUpDetails.setOnDialogClickListener(this);
        popUpDetails.setContent(position, event);
        popUpDetails.show();
    }

    @Override
    public void onButtonRemoveClicked(int position, int alarmId, Event event) {
        // The position is not needed here; the presenter identifies the reminder by its alarm id
        // and event.
        presenter.cancelEvent(alarmId, event);
    }

    @Override
    public void onDialogClick(int position, Event event) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
