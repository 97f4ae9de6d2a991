/*
 * Mirrors a Firestore query into a RecyclerView for subclasses, which supply the row views and
 * read rows through getSnapshot. The adapter is its own snapshot listener: startListening
 * registers it and keeps the registration, and stopListening removes it, so stopListening must
 * come after startListening. Each event replaces the whole list with the query's latest documents.
 */
package com.ixvidex.rider.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the snapshots of a Firestore query, from startListening() until stopListening(), and tells
 * the RecyclerView each time they change.
 */
public abstract class FirestoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements EventListener<QuerySnapshot> {

    private Query mQuery;
    private ListenerRegistration mRegistration;
    private List<DocumentSnapshot> mSnapshots = new ArrayList<>();

    public FirestoreAdapter(Query query) {
        this.mQuery = query;
    }

    public void startListening() {
        mRegistration = mQuery.addSnapshotListener(this);
    }

    public void stopListening() {
        mRegistration.remove();
    }

    @Override
    public void onEvent(QuerySnapshot snapshots, FirebaseFirestoreException e) {
        mSnapshots = snapshots.getDocuments();
        // The whole list is swapped, so no per-row change is known and every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until the first snapshot arrives.
        return mSnapshots.size();
    }

    protected DocumentSnapshot getSnapshot(int index) {
        return mSnapshots.get(index);
    }
}
