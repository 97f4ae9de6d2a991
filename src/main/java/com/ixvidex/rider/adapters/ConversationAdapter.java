/*
 * Renders each conversation document of a Firestore query as a list row, seen from the signed-in
 * user. The adapter reads that user once, when it is built, and binds a row only while that user
 * exists and the snapshot at that position has data. The view holder maps the snapshot to
 * ConversationModel, reads per-member maps stored under user-id keys in the raw document, and
 * fills the name, preview, unread badge, time and type icon. A row tap hands the snapshot and the
 * other member's name to the listener.
 */
package com.ixvidex.rider.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.ixvidex.rider.client.R;
import com.ixvidex.rider.models.ConversationDataModel;
import com.ixvidex.rider.models.ConversationModel;

import java.util.Map;

public class ConversationAdapter extends FirestoreAdapter<ConversationAdapter.ViewHolder> {

    private OnConversationSelectedListener mListener;
    private Context mContext;
    /**
     * Captured once in the constructor, so a later sign-in or sign-out is not picked up; with no
     * user at that point, no row is ever bound.
     */
    private FirebaseUser mUser;

    public interface OnConversationSelectedListener {
        void onConversationSelected(DocumentSnapshot snapshot, String otherMemberDisplayName);
    }

    protected ConversationAdapter(Query query, OnConversationSelectedListener listener, Context context) {
        super(query);
        this.mListener = listener;
        this.mContext = context;
        this.mUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    @Override
    public ConversationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ConversationAdapter.ViewHolder(inflater.inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(ConversationAdapter.ViewHolder holder, int position) {
        // Both checks guard bind, which dereferences the user id and reads the raw data map; when
        // either check fails, bind is skipped for that position.
        if (mUser != null && getSnapshot(position).getData() != null) {
            holder.bind(getSnapshot(position), mListener, mContext, mUser);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView displayName;
        private TextView displayMessage;
        private TextView unseenCount;
        private TextView lastMessageTimestamp;
        private ImageView displayType;

        /**
         * Rewritten on every bind; the click listener reads it at tap time, so a tap reports the
         * name from the conversation this holder showed last.
         */
        private ConversationDataModel mConversationDataModel;

        ViewHolder(View itemView) {
            super(itemView);

            displayName = itemView.findViewById(R.id.displayName);
            displayMessage = itemView.findViewById(R.id.displayMessage);
            unseenCount = itemView.findViewById(R.id.unseenCount);
            lastMessageTimestamp = itemView.findViewById(R.id.lastMessageTimestamp);
            displayType = itemView.findViewById(R.id.displayType);
        }

        void bind(final DocumentSnapshot snapshot, final OnConversationSelectedListener listener, Context context, FirebaseUser user) {

            ConversationModel conversationModel = snapshot.toObject(ConversationModel.class);

            // Member details sit under user-id keys in the raw document, so they come from the
            // snapshot map rather than from the mapped model.
            mConversationDataModel = getMemberData(snapshot, conversationModel, user.getUid());

            displayName.setText(String.format("%s", mConversationDataModel.getDisplayName() != null ? mConversationDataModel.getDisplayName() : "Sin nombre para mostrar"));

            if (user.getUid().equals(conversationModel.getSender())) {
                displayMessage.setText(String.format("Tú: %s", conversationModel.getDisplayMessage()));
            } else {
                displayMessage.setText(conversationModel.getDisplayMessage());
            }


            unseenCount.setText(String.valueOf(mConversationDataModel.getUnseenCount()));
            // INVISIBLE rather than GONE hides the badge for a count of 0 while still reserving
            // its space in the row layout.
            unseenCount.setVisibility(mConversationDataModel.getUnseenCount() > 0 ? View.VISIBLE : View.INVISIBLE);

            lastMessageTimestamp.setText(converteTimestamp(context, conversationModel.getLastMessageTimestamp().getTime()));

            // Only "audio" shows the microphone icon; "text", any other value, null and empty all
            // hide it, which also clears an icon left on a recycled row.
            if (conversationModel.getDisplayType() != null && !conversationModel.getDisplayType().isEmpty()) {
                switch (conversationModel.getDisplayType()) {
                    case "text":
                        displayType.setVisibility(View.GONE);
                        break;
                    case "audio":
                        displayType.setImageResource(R.drawable.ic_microphone_white_18dp);
                        displayType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        displayType.setVisibility(View.GONE);

                }
            } else {
                displayType.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationSelected(snapshot, mConversationDataModel.getDisplayName());
                    }
                }
            });

        }

        /**
         * Walks the members map and, for each id other than currentUserId, takes displayName from
         * that id's nested map and unseenCount from the current user's nested map. With several
         * other members, the last one in the map's iteration order sets the name. If the current
         * user is the only member, nothing is set.
         */
        private ConversationDataModel getMemberData(DocumentSnapshot snapshot, ConversationModel conversationModel, String currentUserId) {

            ConversationDataModel conversationDataModel = new ConversationDataModel();

            for (Map.Entry<String, Long> member : conversationModel.getMembers().entrySet()) {

                String memberId = member.getKey();

                if (!memberId.equals(currentUserId)) {

                    Map<String, Object> snapshotData = snapshot.getData();

                    if (snapshotData != null) {
                        Map<String, Object> memberData = (Map<String, Object>) snapshotData.get(memberId);
                        Map<String, Object> currentUserData = (Map<String, Object>) snapshotData.get(currentUserId);

                        conversationDataModel.setDisplayName((String) memberData.get("displayName"));

                        // An absent count leaves the model's value untouched; a present one is
                        // cast to Long, the type Firestore returns for integer fields.
                        if (currentUserData.get("unseenCount") != null) {
                            conversationDataModel.setUnseenCount((Long) currentUserData.get("unseenCount"));
                        }
                    }
                }
            }

            return conversationDataModel;
        }

        /**
         * No date flag is given, so the result shows only an abbreviated weekday and the time.
         */
        private CharSequence converteTimestamp(Context context, long date) {
            return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
        }
    }
}
