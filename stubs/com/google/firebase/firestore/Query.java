/*
 * Stand-in for Cloud Firestore's Query (see FirebaseFirestore): the documents of one collection in
 * document id order, after a given snapshot and up to a limit when these are set.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class Query {

    final FirebaseFirestore mFirestore;
    final String mPath;
    private final long mLimit;
    private final String mStartAfterId;

    Query(FirebaseFirestore firestore, String path, long limit, String startAfterId) {
        mFirestore = firestore;
        mPath = path;
        mLimit = limit;
        mStartAfterId = startAfterId;
    }

    public Query limit(long limit) {
        return new Query(mFirestore, mPath, limit, mStartAfterId);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(mFirestore, mPath, mLimit, snapshot.getId());
    }

    public Task<QuerySnapshot> get() {
        // Runs the query now, unlike Firestore, whose get result arrives later.
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        final List<Runnable> listeners = mFirestore.listeners(mPath);
        final Runnable update = () -> listener.onEvent(run(), null);
        listeners.add(update);
        // The first snapshot comes before this returns, unlike Firestore, which delivers it later.
        update.run();
        return () -> listeners.remove(update);
    }

    private QuerySnapshot run() {
        SortedMap<String, Map<String, Object>> documents = mFirestore.documents(mPath);
        if (mStartAfterId != null) {
            documents = documents.tailMap(mStartAfterId + "\0");
        }
        List<DocumentSnapshot> snapshots = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            if (snapshots.size() == mLimit) {
                break;
            }
            snapshots.add(new DocumentSnapshot(document.getKey(), document.getValue()));
        }
        return new QuerySnapshot(snapshots);
    }
}
