/*
 * Lists reserved rides from a caller-supplied list, reusing RideHistoryModel for each row's
 * address and date. Binding happens in the adapter itself, writing into the views the holder
 * caches. Only the delete icon takes clicks, and it hands the whole ride model to the listener.
 */
package com.ixvidex.rider.client.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvidex.rider.client.R;
import com.ixvidex.rider.client.models.RideHistoryModel;

import java.util.ArrayList;

public class RideReservationAdapter extends RecyclerView.Adapter<RideReservationAdapter.ViewHolder> {

    private Context mContext;

    private ArrayList<RideHistoryModel> mRides;
    private OnRideSelectedListener mListener;

    public interface OnRideSelectedListener {
        /**
         * Fired from the delete icon with the full model, so the caller can act on the ride
         * without a lookup.
         */
        void onRideSelected(RideHistoryModel ride);
    }

    public RideReservationAdapter(ArrayList<RideHistoryModel> rides, OnRideSelectedListener listener,
                                  Context context) {
        this.mRides = rides;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from((parent.getContext()));
        // Uses its own reservation row layout, which has to contain the address, date and delete
        // views that the holder looks up.
        return new ViewHolder(inflater.inflate(R.layout.item_ride_reservation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RideHistoryModel ride = mRides.get(position);
        holder.mAddress.setText(ride.getAddress());
        holder.mDate.setText(converteTimestamp(ride.getDate()));
        // The listener sits on the delete icon alone, not on the whole row, and is replaced on
        // each bind so it refers to the ride bound last.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRideSelected(ride);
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
        private ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mAddress = itemView.findViewById(R.id.address);
            mDate = itemView.findViewById(R.id.date);
            mDelete = itemView.findViewById(R.id.delete);
        }
    }

    // The stored date is in seconds
    private CharSequence converteTimestamp(long date) {
        // Same seconds-to-milliseconds step as the history list: a stored 60 is formatted as
        // 60,000 ms, with date, weekday and time.
        return DateUtils.formatDateTime(mContext, (date * DateUtils.SECOND_IN_MILLIS), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
    }
}
