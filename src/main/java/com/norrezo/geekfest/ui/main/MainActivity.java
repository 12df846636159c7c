/*
 * Runs the app's main screen, where a bottom bar chooses which of five tab fragments fills the
 * frame under the toolbar. The fragments are built once in onCreate and reused, so each tab switch
 * puts the same instance back into the frame. Picking the profile tab first checks for a Firebase
 * user and sends the user to login if there is none. Reselecting a list tab scrolls it to the top.
 * An event passed in the launching intent goes to the presenter, and the alarm detail dialog
 * removes an alarm using the alarm id from that same intent.
 */
package com.norrezo.geekfest.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.ui.booth.BoothMainFragment;
import com.norrezo.geekfest.ui.hollogram.HologramFragment;
import com.norrezo.geekfest.ui.login.LoginActivity;
import com.norrezo.geekfest.ui.profile.ProfileFragment;
import com.norrezo.geekfest.ui.reminder.ReminderFragment;
import com.norrezo.geekfest.ui.schedule.ScheduleMainFragment;
import com.norrezo.geekfest.utilities.PopUpDialog;

public class MainActivity extends AppCompatActivity implements MainContract.view,
        HologramFragment.OnFragmentInteractionListener,
        ProfileFragment.OnFragmentInteractionListener,
        ScheduleMainFragment.OnFragmentInteractionListener,
        BoothMainFragment.OnFragmentInteractionListener,
        ReminderFragment.OnFragmentInteractionListener,
        OnTabSelectListener,
        OnTabReselectListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.frame_layout_main)
    FrameLayout frameLayoutMain;
    @BindView(R.id.bottomBar)
    BottomBar bottomNavigation;

    /**
     * Each tab fragment is created once and kept here, so a tab keeps its instance across switches
     * and reselection can call into it directly.
     */
    ScheduleMainFragment scheduleMainFragment;
    BoothMainFragment boothMainFragment;
    ReminderFragment reminderFragment;
    HologramFragment hologramFragment;
    ProfileFragment profileFragment;

    MainPresenter presenter;
    /**
     * Read from the launching intent and 0 when that extra is absent; the detail dialog removes
     * the alarm with this id.
     */
    int alarmId;
    Event event;

    Activity mAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mAct = this;
        presenter = new MainPresenter(this, this);

        // init toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // init fragment
        scheduleMainFragment = new ScheduleMainFragment();
        boothMainFragment = new BoothMainFragment();
        reminderFragment = new ReminderFragment();
        hologramFragment = new HologramFragment();
        profileFragment = new ProfileFragment();

        // Fragment transitions from android.transition need API 19 (KitKat); on older devices the
        // fragments swap without a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scheduleMainFragment.setEnterTransition(new Fade());
            scheduleMainFragment.setExitTransition(new Fade());

            boothMainFragment.setEnterTransition(new Fade());
            boothMainFragment.setExitTransition(new Fade());

            profileFragment.setEnterTransition(new Fade());
            profileFragment.setExitTransition(new Fade());

            reminderFragment.setEnterTransition(new Fade());
            reminderFragment.setExitTransition(new Fade());
            hologramFragment.setEnterTransition(new Fade());
            hologramFragment.setExitTransition(new Fade());

        }
        // The schedule tab is shown first, before the bar's listeners are attached.
        setFragmentToShow(scheduleMainFragment);

        // bottom bar init
        bottomNavigation.setOnTabSelectListener(this);
        bottomNavigation.setOnTabReselectListener(this);

        alarmId = getIntent().getIntExtra("alarmId", 0);
        event = (Event) getIntent().getSerializableExtra("event");
        // Only a launch that carries an event calls setAlarm; an ordinary start skips it.
        if(event != null){
            presenter.setAlarm(event);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Swaps whatever fragment fills frame_layout_main for the given one. commit() schedules the
     * change rather than applying it at once, and it throws IllegalStateException if called after
     * the activity has saved its state.
     */
    private void setFragmentToShow(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_main, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        Fragment selectedFrag;
        switch (tabId) {
            case R.id.tab_booth:
                selectedFrag = boothMainFragment;
                break;
            case R.id.tab_schedule:
                selectedFrag = scheduleMainFragment;
                break;
            case R.id.tab_reminder:
                selectedFrag = reminderFragment;
                break;
            case R.id.tab_hologram:
                selectedFrag = hologramFragment;
                break;
            case R.id.tab_profile:
                // With no signed-in user this starts LoginActivity and finishes this activity, but
                // the switch still goes on and the profile fragment is still committed.
                isUserLogged();
                selectedFrag = profileFragment;
                // Only this branch changes the toolbar's visibility; the other tabs leave it as it
                // is.
                toolbar.setVisibility(View.VISIBLE);
                break;
            default:
                selectedFrag = scheduleMainFragment;
        }
        setFragmentToShow(selectedFrag);
    }

    private void isUserLogged(){
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if(currentUser == null){
            redirectToLogin();
        }
    }

    @Override
    public void onTabReSelected(@IdRes int tabId) {
        switch (tabId){
            case R.id.tab_schedule: scheduleMainFragment.scrollToTop();
                break;
            case R.id.tab_booth: boothMainFragment.scrollToTop();
                break;
            case R.id.tab_reminder: reminderFragment.scrollToTop();
                break;
        }
    }

    @Override
    public void redirectToLogin() {
        Intent intent2main = new Intent(MainActivity.this, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing login instance, and finish() removes
        // this screen so Back does not return to it.
        intent2main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent2main);
        finish();
    }

    @Override
    public void showAlarmDetail(Event event) {
        PopUpDialog popUpDetails = new PopUpDialog(mAct);
        popUpDetails.setOnDialogClickListener(new PopUpDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(int which, Event event) {
                // The click index is ignored, so every click removes the alarm, using the event
                // the dialog hands back rather than this method's own parameter.
                presenter.removeAlarm(alarmId, event);
                Log.i("MAIN" , "Event : "+event.getName());
                Log.i("MAIN" , "Alarm ID : "+alarmId);
            }
        });
        popUpDetails.setCancelable(false);
        popUpDetails.setContent(-1, event);
        popUpDetails.show();
    }
}
