/*
 * Shows an event's details in a dialog, using the same schedule-detail layout as PopUpDialog.
 * Button taps are reported through a PopUpDialog.OnDialogClickListener. The caller must call
 * setContent and setOnDialogClickListener before showing it, because onCreate reads the stored
 * event and position and both buttons call the listener. onCreate formats the event's start and
 * end hours, chooses the remind button's label from the current time and the marked flag, and
 * picks which button shows from the position. It then loads the event image over a default
 * background.
 */
package com.norrezo.geekfest.utilities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;

import java.util.Calendar;
import java.util.Locale;

public class PopUpReminder extends AlertDialog {

    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organizer)
    TextView tvOrganizer;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.btn_remind_me)
    Button btnRemindMe;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_details)
    TextView tvDetails;

    /**
     * Event and list position set by setContent; onCreate reads them, and the click handlers pass
     * them to the listener.
     */
    Event event;
    Integer position;
    Context mContext;

    public interface OnDialogClickListener{
        void onDialogClick(int position, Event event);
    }

    /**
     * Typed as PopUpDialog's listener interface, so one implementation can serve both dialogs.
     */
    PopUpDialog.OnDialogClickListener onDialogClickListener;

    public PopUpReminder(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public void setContent(Integer position, Event event) {
        this.event = event;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pop_up_schedule_detail);
        ButterKnife.bind(this);

        // The current time is taken once at creation; the remind handler compares against this
        // value, not against the time of the tap.
        Calendar cal = Calendar.getInstance();
        final long currentTime = cal.getTimeInMillis();

        // Hours and minutes are zero-padded in the local time zone; 9:05 becomes "09:05". The same
        // Calendar is reused for the end time.
        cal.setTimeInMillis(event.getStartDate());
        String startHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        cal.setTimeInMillis(event.getEndDate());
        String endHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        tvName.setText(event.getName());
        // The creator is shown exactly as stored, with no "-" substitute for a blank value.
        tvOrganizer.setText(event.getCreatedBy());
        // Produces text such as "<day> / 09:05-10:30".
        tvDetails.setText(event.getDay() + " / " + startHour + "-" + endHour);
        tvPlace.setText(event.getLocation());
        tvDesc.setVisibility(View.GONE);
        Log.d("POPUP", " : " + currentTime);
        Log.d("POPUP", " : " + event.getStartDate());

        btnRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only if the event had not started at creation time; the
                // dialog closes either way.
                if (currentTime < event.getStartDate()) {
                    onDialogClickListener.onDialogClick(position, event);
                }
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onDialogClick(position, event);
                dismiss();
            }
        });

        // A started event gets the close label; otherwise the label is remind-me, or cancel when
        // the event is marked. Equal times count as not started.
        if (currentTime > event.getStartDate()) {
            btnRemindMe.setText(R.string.pop_up_close_txt);
        } else {
            btnRemindMe.setText(R.string.pop_up_remind_me_txt);
            if (event.isMarked()) {
                btnRemindMe.setText(R.string.pop_up_cancel_txt);
            }
        }

        // a position of -1 shows only the close button
        if (position == -1) {
            btnRemindMe.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnRemindMe.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
        }


        // The default background is shown first, so it stays when there is no URL or the load
        // fails.
        Picasso.with(mContext).load(R.drawable.bg_default_details).centerCrop().fit().into(imgDetail);

        // A null or blank URL just loads the default background again.
        if (event.getImgUrl() != null){
            if (!event.getImgUrl().trim().isEmpty()) {

                // The progress bar is visible only during a remote load, and both callbacks hide
                // it. error() restores the default background on failure.
                progressBar.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(event.getImgUrl()).fit().centerCrop().error(R.drawable.bg_default_details).into(imgDetail, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.i("POPUPDIALOG", "Success");
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        Log.e("POPUPDIALOG", "Error");
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else {
                Picasso.with(mContext).load(R.drawable.bg_default_details).centerCrop().fit().into(imgDetail);
            }
        } else {
            Picasso.with(mContext).load(R.drawable.bg_default_details).centerCrop().fit().into(imgDetail);
        }
    }

    public void setOnDialogClickListener(PopUpDialog.OnDialogClickListener listener){
        this.onDialogClickListener = listener;
    }
}
