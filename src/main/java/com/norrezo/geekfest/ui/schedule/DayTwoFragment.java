/*
 * Shows the day-two events in a scrolling list and sends taps to DayTwoPresenter, which follows
 * the Firebase "events" node and toggles reminders. onCreate builds the presenter and onCreateView
 * builds the list and adapter. onStart clears the list and starts listening, and onStop stops
 * listening. The presenter's add, update and remove callbacks carry positions into the same order
 * it keeps itself, and a tap on a row or the pop-up both end in remindsMe.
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

public class DayTwoFragment extends Fragment implements ScheduleContract.view, ScheduleAdapter.OnEventClickedListener, PopUpDialog.OnDialogClickListener {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    Unbinder unbinder;
    ScheduleAdapter mAdapter;
    Activity mAct;
    /**
     * Shared with the adapter as its data. It must stay index-for-index equal to the presenter's
     * list, because callbacks address rows by position.
     */
    ArrayList<Event> mEvent;
    DayTwoPresenter presenter;
    AlertDialog.Builder alertDialog;
    PopUpDialog popUpDetails;

    public DayTwoFragment() {
        Log.i("SCHEDULE", "DAY TWO");
    }

    public static DayTwoFragment newInstance() {
        DayTwoFragment fragment = new DayTwoFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once and used as the context for the presenter, list, dialogs and the login
        // intent.
        mAct = getActivity();
        presenter = new DayTwoPresenter(mAct,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Emptied before loading because the presenter also starts from an empty list, and a new
        // child listener delivers every existing event again. Without this, each restart would add
        // duplicates. This depends on onCreateView having made mEvent.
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
     * Must run after ButterKnife binding, since it uses rvSchedule. It sets a vertical layout,
     * dividers and a separate view pool, and makes the empty list the callbacks fill.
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
        // Does nothing while rvSchedule is not bound.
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
        // A new pop-up per tap. It is given the row position so that its button returns through
        // onDialogClick to the same reminder toggle.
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
        // Hidden once the first event for the day arrives.
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        mEvent.add(event);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateEvent(int position, Event event) {
        // Expects a valid index. When called from remindsMe, the Event is usually the same object
        // already held, changed in place, and this redraws it.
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
        // Message and button labels come from string resources.
        alertDialog = new AlertDialog.Builder(mAct);
        alertDialog.setMessage(R.string.alert_dialog_msg);
        alertDialog.setPositiveButton(R.string.alert_dialog_positive_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                redirectToLogin();
            }
        });
        alertDialog.setNegativeButton(R.string.alert_dialog_negative_btn, new DialogInterface.OnClickListener() {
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
        // NEW_TASK and CLEAR_TOP start login, clearing anything above an existing login instance.
        // The host is then finished.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        mAct.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind made in onCreateView.
        unbinder.unbind();
    }
}
