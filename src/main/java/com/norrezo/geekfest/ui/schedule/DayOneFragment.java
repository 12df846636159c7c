/*
 * Shows the day-one events in a scrolling list and passes row taps and pop-up taps to
 * DayOnePresenter, which reads events from a Firebase database and toggles reminders. The
 * presenter is built in onCreate, and the list and adapter are built in onCreateView. Listening
 * starts in onStart and stops in onStop, so each start rebuilds the list from empty. The presenter
 * calls back through addEvent, updateEvent and removeEvent, whose positions index the same order
 * that the presenter keeps in its own list.
 */
package com.norrezo.geekfest.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.ui.login.LoginActivity;
import com.norrezo.geekfest.utilities.PopUpDialog;

import java.util.ArrayList;

public class DayOneFragment extends Fragment implements ScheduleContract.view, ScheduleAdapter.OnEventClickedListener, PopUpDialog.OnDialogClickListener {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    Unbinder unbinder;
    ScheduleAdapter mAdapter;
    Activity mAct;
    /**
     * Backing list given to the adapter. Its indexes must match the presenter's list, so that
     * positions from callbacks land on the right row.
     */
    ArrayList<Event> mEvent;
    DayOnePresenter presenter;
    AlertDialog.Builder alertDialog;
    PopUpDialog popUpDetails;

    public DayOneFragment() {
        Log.i("SCHEDULE", "DAY ONE");
    }

    public static DayOneFragment newInstance() {
        DayOneFragment fragment = new DayOneFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is read once here and reused as the context for the presenter,
        // adapter, dialogs and login intent.
        mAct = getActivity();
        presenter = new DayOnePresenter(mAct,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();

        Log.d("SCHEDULE","onCreateView");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared first because loadSchedule starts the presenter's list empty, and a newly
        // attached child listener reports every existing child again. Without this the rows would
        // double up. This relies on onCreateView having created mEvent.
        mEvent.clear();
        presenter.loadSchedule();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart listens again.
        presenter.removeListener();
    }

    /**
     * Needs rvSchedule already bound by ButterKnife. Builds a vertical list with dividers and its
     * own view pool, and creates the empty event list that the callbacks fill.
     */
    private void initRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mAct, LinearLayoutManager.VERTICAL);
        rvSchedule.addItemDecoration(dividerItemDecoration);
        rvSchedule.setHasFixedSize(true);
        rvSchedule.setLayoutManager(new LinearLayoutManager(mAct));
        rvSchedule.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mEvent = new ArrayList<>();
        mAdapter = new ScheduleAdapter(mAct, mEvent);
        mAdapter.setOnEventClickedListener(this);
        rvSchedule.setAdapter(mAdapter);
    }

    public void scrollToTop(){
        // rvSchedule is null until views are bound, so an early call does nothing.
        if (rvSchedule != null){
            rvSchedule.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onEventClicked(int position, Event event) {
        showDetailEvent(position,event);
    }

    /**
     * Each tap builds a new pop-up that carries the row's position. The pop-up's button hands that
     * position back through onDialogClick to the same remindsMe toggle the row button uses.
     */
    private void showDetailEvent(int position, Event event){
        popUpDetails = new PopUpDialog(mAct);
        popUpDetails.setOnDialogClickListener(this);
        popUpDetails.setContent(position,event);
        popUpDetails.show();
    }

    @Override
    public void onButtonRemindMeClicked(int position, Event event) {
        presenter.remindsMe(position,event);
    }

    @Override
    public void onDialogClick(int position, Event event) {
        presenter.remindsMe(position,event);
    }

    @Override
    public void showError(String message) {
        Log.e("SCHEDULE", message);
    }

    @Override
    public void addEvent(Event event) {
        // The spinner goes away when the first event arrives. It stays visible until then.
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        mEvent.add(event);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateEvent(int position, Event event) {
        // position must be a valid index into mEvent. After remindsMe the Event object is often
        // already the one at that index, changed in place, and this set redraws it.
        mEvent.set(position, event);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeEvent(int position, Event event) {
        mEvent.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWarningDialog() {
        alertDialog = new AlertDialog.Builder(mAct);
        alertDialog.setMessage("You have to login to use this feature");
        alertDialog.setPositiveButton("Login Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                redirectToLogin();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // nothing
            }
        });

        alertDialog.show();
    }

    @Override
    public void redirectToLogin() {
        Intent intent = new Intent(mAct, LoginActivity.class);
        // NEW_TASK with CLEAR_TOP starts login, clearing any activities above an existing login
        // instance. Finishing the host afterwards drops the schedule screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mAct.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView.
        unbinder.unbind();
    }
}
