/*
 * Shows booths in a RecyclerView, one list_item row per entry of a list it shares with its caller,
 * and reports row taps to a registered listener. The caller owns the list and changes it, then
 * calls a notify method so the adapter rebinds. Each row shows name, organizer and a
 * location/booth-number line, with its reminder and remove controls hidden.
 */
package com.norrezo.geekfest.ui.booth;

import android.content.Context;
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
import com.norrezo.geekfest.model.Booth;

import java.util.ArrayList;

public class BoothAdapter extends RecyclerView.Adapter<BoothAdapter.ViewHolder>{

    /**
     * The same list object the caller passes in, not a copy, so the caller's add, set and remove
     * calls show up after a notify.
     */
    private ArrayList<Booth> mBooth;
    private Context mContext;

    public BoothAdapter(Context mContext, ArrayList<Booth> mBooth) {
        this.mContext = mContext;
        this.mBooth = mBooth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Booth booth = mBooth.get(position);
        // These are hidden on every bind, so a recycled row never shows them, whatever state it
        // had before.
        holder.containerDayReminder.setVisibility(View.GONE);
        holder.btnRemindMe.setVisibility(View.GONE);
        holder.btnRemove.setVisibility(View.GONE);
        holder.tvName.setText(booth.getName());
        holder.tvOrganizer.setText(booth.getCreatedBy());
        // For example, location "Hall A" and booth number 5 give "Hall A / Booth No : 5".
        holder.tvDesc.setText(booth.getLocation()+" / Booth No : "+booth.getBoothNumber());
    }

    @Override
    public int getItemCount() {
        return mBooth.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.btn_remove)
        TextView btnRemove;
        @BindView(R.id.container_day_reminder)
        RelativeLayout containerDayReminder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION comes back when the holder's item was removed or a layout is
                    // pending; such taps are dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener must be set before any tap reaches this line; BoothFragment
                    // sets it right after creating the adapter.
                    onBoothClickedListener.onBoothClicked(position, mBooth.get(position));
                }
            });
        }
    }

    public void setOnBoothClickedListener(OnBoothClickedListener onBoothClickedListener) {
        this.onBoothClickedListener = onBoothClickedListener;
    }

    private OnBoothClickedListener onBoothClickedListener;

    interface OnBoothClickedListener {
        void onBoothClicked(int position, Booth booth);
    }
}
