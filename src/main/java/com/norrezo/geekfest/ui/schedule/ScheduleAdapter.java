/*
 * Binds one row per event for a day's schedule. Each row shows the name, the organizer or "-", the
 * location with a start-end time range, and a reminder icon tinted by the marked flag. The list is
 * held by reference, not copied, so the caller's changes appear after a notify call. Clicks on a
 * row or on its reminder icon go to the listener with the click-time position and that position's
 * event.
 */
package com.norrezo.geekfest.ui.schedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter over the day's events, a list it shares with its fragment, so changes show after the
 * fragment calls a notify method.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    /**
     * Must be set before any row is clicked, because the click handlers call it without a null
     * check.
     */
    private OnEventClickedListener onEventClickedListener;
    private Context mContext;
    /**
     * The same list object the fragment passed in; getItemCount and the click handlers read it
     * live.
     */
    private ArrayList<Event> mEvent;

    public ScheduleAdapter(Context mContext, ArrayList<Event> mEvent) {
        this.mContext = mContext;
        this.mEvent = mEvent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets its layout params, but not attached;
        // RecyclerView attaches it.
        View item = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view is set on each bind, because holders are recycled and would otherwise keep
        // the previous event's state.
        Event event = mEvent.get(position);

        // The day label and the remove button belong to the reminder list.
        holder.containerDayReminder.setVisibility(View.GONE);
        holder.btnRemove.setVisibility(View.GONE);

        // Start and end are epoch milliseconds, shown as 24-hour "HH:mm" in the device time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(event.getStartDate());
        // For example, a start at 9:05 local time gives "09:05", and an end at 10:30 gives
        // "10:30", so the description reads "Hall A / 09:05-10:30".
        String startHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        cal.setTimeInMillis(event.getEndDate());
        String endHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        holder.tvName.setText(event.getName());
        holder.tvDesc.setText(event.getLocation() + " / " + startHour + "-" + endHour);

        // A creator made only of spaces counts as empty and shows "-".
        if (event.getCreatedBy().trim().isEmpty()) {
            holder.tvOrganizer.setText("-");
        } else {
            holder.tvOrganizer.setText(event.getCreatedBy());
        }

        // Both branches set a tint, so a recycled holder never keeps the pink of an earlier marked
        // event.
        if (event.isMarked()) {
            holder.btnRemindMe.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDeepPink));
        } else {
            holder.btnRemindMe.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDarkGrey));
        }
    }

    @Override
    public int getItemCount() {
        return mEvent.size();
    }

    public void setOnEventClickedListener(OnEventClickedListener onEventClickedListener) {
        this.onEventClickedListener = onEventClickedListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnEventClickedListener {
        void onEventClicked(int position, Event event);
        void onButtonRemindMeClicked(int position, Event event);
    }

    /**
     * An inner, non-static class, so the click handlers can reach the adapter's listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_remind_me)
        ImageView btnRemindMe;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_organizer)
        TextView tvOrganizer;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.btn_detail)
        TextView btnDetail;
        @BindView(R.id.tv_day_reminder)
        TextView tvDayReminder;
        @BindView(R.id.container_day_reminder)
        RelativeLayout containerDayReminder;
        @BindView(R.id.btn_remove)
        TextView btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the listeners below, because they are attached to the
            // bound views.
            ButterKnife.bind(this, itemView);

            // Positions are read at click time, so they reflect changes made since binding.
            btnRemindMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row has been removed or the layout is being updated;
                    // such a click is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The event is read from the shared list at the moment of the click, so the
                    // listener receives the current item at that position.
                    onEventClickedListener.onButtonRemindMeClicked(position, mEvent.get(position));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A tap anywhere on the row outside the reminder icon reports the event
                    // through onEventClicked.
                    onEventClickedListener.onEventClicked(position, mEvent.get(position));
                }
            });
        }
    }
}
