package com.ixvidex.rider.client.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Firestore query a page at a time, in the query's order: the first page when the screen
 * calls startListening(), the next one once the last row loaded is bound, and no more once a page
 * comes back short.
 */
public abstract class FirestorePagingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int PAGE_SIZE = 10;

    private Query mQuery;
    private List<DocumentSnapshot> mSnapshots = new ArrayList<>();
    private boolean mCanLoadMore;

    public FirestorePagingAdapter(Query query) {
        this.mQuery = query;
    }

    public void startListening() {
        loadPage(mQuery);
    }

    private void loadPage(Query query) {
        mCanLoadMore = false;
        // The page arrives on a later turn of the main thread, never in the middle of a layout.
        query.limit(PAGE_SIZE).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot page) {
                List<DocumentSnapshot> documents = page.getDocuments();
                int start = mSnapshots.size();
                mSnapshots.addAll(documents);
                mCanLoadMore = documents.size() == PAGE_SIZE;
                notifyItemRangeInserted(start, documents.size());
            }
        });
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (mCanLoadMore && position == mSnapshots.size() - 1) {
            loadPage(mQuery.startAfter(mSnapshots.get(position)));
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }

    protected DocumentSnapshot getSnapshot(int index) {
        return mSnapshots.get(index);
    }
}
