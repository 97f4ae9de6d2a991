/*
 * Lists ride history documents from a paged Firestore query, with each row showing a street name
 * and a creation time. The adapter passes the snapshot at each position to the view holder. The
 * holder maps that snapshot to HistoryModel and formats the time using the context it stores. A
 * row tap hands the raw snapshot to the listener.
 */
package com.ixvidex.rider.client.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.ixvidex.rider.client.R;
import com.ixvidex.rider.client.models.HistoryModel;

public class HistoryPagingAdapter extends FirestorePagingAdapter<HistoryPagingAdapter.ViewHolder> {

    private OnRideSelectedListener mListener;
    private Context mContext;

    public interface OnRideSelectedListener {
        void onRideSelected(DocumentSnapshot snapshot);
    }

    protected HistoryPagingAdapter(Query query, OnRideSelectedListener listener, Context context) {
        super(query);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HistoryPagingAdapter.ViewHolder(inflater.inflate(R.layout.item_ride_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getSnapshot(position), mListener, mContext);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private TextView mAddress;
        private TextView mDate;

        ViewHolder(View itemView) {
            super(itemView);

            mAddress = itemView.findViewById(R.id.address);
            mDate = itemView.findViewById(R.id.date);
        }

        void bind(final DocumentSnapshot snapshot,
                  final OnRideSelectedListener listener, Context context) {

            HistoryModel historyModel = snapshot.toObject(HistoryModel.class);

            // Must be stored before the formatting below, since converteTimestamp reads this field
            // instead of taking a context argument.
            mContext = context;

            // A null model skips both text updates; the click listener is still replaced.
            if (historyModel != null) {

                mAddress.setText(historyModel.getDomicilioCalleNombre());
                mDate.setText(converteTimestamp(historyModel.getFechaHoraCreado().getTime()));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets the whole snapshot rather than the mapped model, so it
                        // can read any field or the document reference.
                        listener.onRideSelected(snapshot);
                    }
                }
            });
        }

        /**
         * Unlike the conversation list, this also shows the date, with the weekday and time, all
         * in abbreviated form.
         */
        private CharSequence converteTimestamp(long date) {
            return DateUtils.formatDateTime(mContext, date, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
        }
    }
}
