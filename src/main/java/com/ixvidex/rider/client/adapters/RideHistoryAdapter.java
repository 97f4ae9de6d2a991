/*
 * Shows a caller-supplied list of RideHistoryModel items as history rows with an address and a
 * formatted date. Binding happens in the adapter itself, writing straight into the views the
 * holder caches. A row tap reports only the ride's numeric id.
 */
package com.ixvidex.rider.client.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvidex.rider.client.R;
import com.ixvidex.rider.client.models.RideHistoryModel;

import java.util.ArrayList;

public class RideHistoryAdapter extends RecyclerView.Adapter<RideHistoryAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The caller's list, used as given; its size is the item count.
     */
    private ArrayList<RideHistoryModel> mRides;
    private OnRideSelectedListener mListener;

    public interface OnRideSelectedListener {
        void onRideSelected(long ride);
    }

    public RideHistoryAdapter(ArrayList<RideHistoryModel> rides, OnRideSelectedListener listener,
                              Context context) {
        this.mRides = rides;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from((parent.getContext()));
        return new ViewHolder(inflater.inflate(R.layout.item_ride_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RideHistoryModel ride = mRides.get(position);
        holder.mAddress.setText(ride.getAddress());
        holder.mDate.setText(converteTimestamp(ride.getDate()));
        // Each bind replaces the row's click listener, so a recycled view reports the ride it was
        // bound to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ride id leaves the adapter; the listener has to look up anything else
                // by that id.
                mListener.onRideSelected(ride.getRideId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRides.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mAddress;
        private TextView mDate;

        public ViewHolder(View itemView) {
            super(itemView);
            mAddress = itemView.findViewById(R.id.address);
            mDate = itemView.findViewById(R.id.date);
        }
    }

    // The stored date is in seconds
    private CharSequence converteTimestamp(long date) {
        // Seconds become milliseconds by multiplying by SECOND_IN_MILLIS, which is 1000: a stored
        // 90 becomes 90,000 ms after the epoch before it is formatted with date, weekday and time.
        return DateUtils.formatDateTime(mContext, (date * DateUtils.SECOND_IN_MILLIS), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
    }
}
