/*
 * Shows an event's details in a dialog and reports button taps back to the caller through one
 * callback. The caller must call setContent and setOnDialogClickListener before the dialog is
 * shown, because onCreate reads the stored event and position and both click handlers call the
 * stored listener. onCreate inflates the schedule-detail layout, binds the views, formats the
 * start and end times, and picks the remind button's label from the current time and the event's
 * marked flag. It then loads the event image with Picasso over a default background.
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

public class PopUpDialog extends AlertDialog {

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
     * Event and list position set by setContent; onCreate reads both, and the click handlers pass
     * them unchanged to the listener.
     */
    Event event;
    Integer position;
    Context mContext;

    /**
     * Receives the position and event that were given to setContent when a button tap is reported.
     */
    public interface OnDialogClickListener{
        void onDialogClick(int position, Event event);
    }

    OnDialogClickListener onDialogClickListener;

    public PopUpDialog(@NonNull Context context) {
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

        // The current time is captured once, when the dialog is created, so the remind check below
        // compares against creation time rather than tap time.
        Calendar cal = Calendar.getInstance();
        final long currentTime = cal.getTimeInMillis();

        // The same Calendar is reused for both times in the device's time zone; a start at 9:05
        // gives "09:05", and an end at 10:30 gives "10:30".
        cal.setTimeInMillis(event.getStartDate());
        String startHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        cal.setTimeInMillis(event.getEndDate());
        String endHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        tvName.setText(event.getName());
        // Produces text such as "<day> / 09:05-10:30".
        tvDetails.setText(event.getDay() + " / " + startHour + "-" + endHour);
        tvPlace.setText(event.getLocation());
        tvDesc.setVisibility(View.GONE);
        Log.d("POPUP", " : " + currentTime);
        Log.d("POPUP", " : " + event.getStartDate());

        btnRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told only if the event had not yet started when the dialog was
                // created; the dialog closes either way.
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

        // A blank or whitespace-only creator shows "-"; because of trim(), getCreatedBy must not
        // return null here.
        if (event.getCreatedBy().trim().isEmpty()) {
            tvOrganizer.setText("-");
        } else {
            tvOrganizer.setText(event.getCreatedBy());
        }

        // An event that has already started gets the close label; otherwise the label is
        // remind-me, replaced by cancel when the event is marked. A start equal to the current
        // time takes the else branch.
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

        // The default background goes in first, so something shows while a remote image loads or
        // when there is none.
        Picasso.with(mContext).load(R.drawable.bg_default_details).centerCrop().fit().into(imgDetail);

        // A null or blank URL loads the default background again instead of starting a remote
        // load.
        if (event.getImgUrl() != null){
            if (!event.getImgUrl().trim().isEmpty()) {

                // The progress bar shows only while a remote load is running, and both callbacks
                // hide it. On failure, error() puts the default background back.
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

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.onDialogClickListener = listener;
    }
}
