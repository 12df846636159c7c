/*
 * Shows a booth's name, creator, location, number and description in a dialog that offers only a
 * close button. setContent must be called before the dialog is shown, because onCreate reads the
 * stored booth. After each layout pass the image view is resized to the booth container's measured
 * size. Picasso first fills the image with a fallback background, then loads the booth's own image
 * when the URL is not blank.
 */
package com.norrezo.geekfest.utilities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Booth;

public class PopUpDialogBooth extends AlertDialog {

    @BindView(R.id.img_detail)
    CustomImageView imgDetail;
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
    @BindView(R.id.container_booth)
    RelativeLayout containerBooth;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    @BindView(R.id.container_pop_up)
    LinearLayout containerPopUp;

    /**
     * Booth to show and its position, set by setContent before the dialog is shown.
     */
    Booth booth;
    Integer position;
    Context mContext;

    public PopUpDialogBooth(@NonNull Context context){
        super(context);
        mContext = context;
    }

    public void setContent(Integer position, Booth booth) {
        this.booth = booth;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pop_up_booth_detail);
        ButterKnife.bind(this);

        tvName.setText(booth.getName());
        tvOrganizer.setText(booth.getCreatedBy());
        // Produces text such as "<location> / Booth No : 12".
        tvDetails.setText(booth.getLocation() + " / Booth No : " + booth.getBoothNumber());
        tvDesc.setText(booth.getBoothDescription());
        tvPlace.setVisibility(View.GONE);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only the close button is visible. Its handler just dismisses, so no callback reaches the
        // caller.
        btnRemindMe.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);

        // resize the image to the container once it has been laid out
        ViewTreeObserver viewTreeObserver = containerBooth.getViewTreeObserver();
        // The listener stays registered and runs on every layout pass. Each time, it hands the
        // container's current measured width and height to CustomImageView.setNewHeight, so the
        // image follows any change in container size.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newWidth  = containerBooth.getMeasuredWidth();
                int newHeight = containerBooth.getMeasuredHeight();
                imgDetail.setNewHeight(newWidth, newHeight);
            }
        });

        // The fallback goes in first, so a null URL, a blank URL or a failed load still leaves an
        // image showing.
        Picasso.with(mContext).load(R.drawable.background_splash).centerCrop().fit().into(imgDetail);

        if (booth.getImgUrl() != null) {

            // A blank URL returns early, keeping the fallback image and skipping
            // setAdjustViewBounds.
            if (booth.getImgUrl().trim().isEmpty()) {
                return;
            }

            // On failure, error() puts the fallback back. The callbacks only log, since this
            // dialog does not toggle the progress bar.
            Picasso.with(mContext).load(booth.getImgUrl())
                    .error(R.drawable.background_splash)
                    .fit()
                    .centerCrop()
                    .into(imgDetail, new Callback() {
                @Override
                public void onSuccess() {
                    Log.i("POPUPDIALOG", "Load Photo Success");
                }

                @Override
                public void onError() {
                    Log.e("POPUPDIALOG", "Load Photo Error");
                }
            });

            // Reached only when a remote load was started.
            imgDetail.setAdjustViewBounds(true);
        }
    }
}
