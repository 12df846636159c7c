/*
 * Fills a RecyclerView with reminder rows, one for each (alarm id, event) pair in the list it
 * receives. The list is held by reference, so its owner can change the contents and call
 * notifyDataSetChanged to redraw. onBindViewHolder writes the name, the organizer, the location
 * with a start-end time, and a day label into the row views. The ViewHolder's click handlers look
 * the pair up again by adapter position and hand it to the registered OnEventClickedListener.
 */
package com.norrezo.geekfest.ui.reminder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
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

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {

    private OnEventClickedListener onEventClickedListener;
    private Context mContext;
    /**
     * Each pair holds an alarm id in first and the event in second; the id is passed on only when
     * a row is removed.
     */
    private ArrayList<Pair<Integer, Event>> mEvent;

    public ReminderAdapter(Context mContext, ArrayList<Pair<Integer, Event>> mEvent) {
        this.mContext = mContext;
        this.mEvent = mEvent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * bind ke layout
         */
        View item = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(item);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Event event = mEvent.get(position).second;

        /**
         * sembunyikan tombol reminder dan detail
         */
        holder.btnRemindMe.setVisibility(View.GONE);
        holder.btnDetail.setVisibility(View.GONE);

        /**
         * setting rentang waktu event dari unix time
         */
        Calendar cal = Calendar.getInstance();
        cal.getTimeInMillis();

        // Both dates are read as epoch milliseconds and shown in the device's default time zone.
        // For example, a start at 09:05 and an end at 17:30 give tvDesc the text "Hall A /
        // 09:05-17:30" when the location is "Hall A".
        cal.setTimeInMillis(event.getStartDate());
        String startHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        cal.setTimeInMillis(event.getEndDate());
        String endHour = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        holder.tvName.setText(event.getName());
        holder.tvDesc.setText(event.getLocation() + " / " + startHour + "-" + endHour);

        /**
         * buat yang tidak ada createdBy
         */
        if (event.getCreatedBy().trim().isEmpty()) {
            holder.tvOrganizer.setText("-");
        } else {
            holder.tvOrganizer.setText(event.getCreatedBy());
        }

        /**
         * setup reminder button
         */
        if (event.isMarked()) {
            // Marked events tint the remind icon pink and unmarked ones grey.
            holder.btnRemindMe.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDeepPink));
        } else {
            holder.btnRemindMe.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDarkGrey));
        }


        /**
         * setting label day nya
         */
        if (event.getDay().toLowerCase().equals("day one")) {
            holder.tvDayReminder.setText("D1");
        } else {
            holder.tvDayReminder.setText("D2");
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
     * Implemented by the host to receive row clicks; the removal callback also carries the alarm
     * id stored with the event.
     */
    interface OnEventClickedListener {
        void onEventClicked(int position, Event event);
        void onButtonRemoveClicked(int position, int alarmId, Event event);
    }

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

        /**
         * sambungkan dengan layout nya lewat bind
         * @param itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // bind has to run before the listeners below, since btnRemove is null until it is
            // bound.
            ButterKnife.bind(this, itemView);

            /**
             * klik buat batalin reminder
             */
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the adapter is updating or the
                    // row is being removed. In that case the click is dropped rather than indexing
                    // mEvent with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener must be set through setOnEventClickedListener before any click
                    // arrives.
                    onEventClickedListener.onButtonRemoveClicked(position, mEvent.get(position).first, mEvent.get(position).second);
                }
            });

            /**
             * klik buat dapatin event nya
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onEventClickedListener.onEventClicked(position, mEvent.get(position).second);
                }
            });
        }
    }
}
