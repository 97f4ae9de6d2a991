/*
 * Tests ConversationAdapter on the in-memory Firestore stub, with an anonymous user signed in
 * before each test. Each test writes conversation documents, shows the adapter on a TestScreen and
 * reads what the rows show. When documents change later, layOut runs before rows are read again.
 */
package com.ixvidex.rider.adapters;

import static com.ixvidex.rider.TestScreen.text;
import static com.ixvidex.rider.TestScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixvidex.rider.TestScreen;
import com.ixvidex.rider.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {

    /**
     * A new random collection for each test instance, because the Firestore stub is one shared
     * instance whose documents outlast a test.
     */
    private final CollectionReference conversations =
            FirebaseFirestore.getInstance().collection("conversations-" + UUID.randomUUID());
    private String uid;
    private DocumentSnapshot selected;
    private String selectedName;
    private ConversationAdapter adapter;

    @Before
    public void signIn() {
        // In the stub, sign-in completes at once, so getResult needs no wait, and each call makes
        // a new uid.
        uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
    }

    /**
     * Writes a conversation between uid and a member with id other. Besides the conversation
     * fields, each member's id keys a map: the user's holds unseenCount and the other's holds
     * displayName.
     */
    private void write(String id, String sender, String message, String type, Long unseen, String otherName) {
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("members", Map.of(uid, 0L, "other", 0L));
        conversation.put("sender", sender);
        conversation.put("displayMessage", message);
        conversation.put("displayType", type);
        conversation.put("lastMessageTimestamp", new Date(1_700_000_000_000L));
        conversation.put(uid, Collections.singletonMap("unseenCount", unseen));
        conversation.put("other", Collections.singletonMap("displayName", otherName));
        conversations.document(id).set(conversation);
    }

    private RecyclerView show() {
        Activity screen = TestScreen.start();
        adapter = new ConversationAdapter(conversations, (snapshot, name) -> {
            selected = snapshot;
            selectedName = name;
        }, screen) {};
        // The stub hands the listener the current documents during this call, so rows exist by the
        // first layout.
        adapter.startListening();
        return TestScreen.show(screen, adapter);
    }

    @Test
    public void listsTheUsersConversationsAndHandsBackTheTappedOne() {
        write("a", "other", "hola", "audio", 2L, "Ana");
        write("b", uid, "ya voy", "text", 0L, null);
        RecyclerView list = show();

        // Rows follow document id order, so a is row 0 and b is row 1.
        assertEquals("Ana", text(list, 0, R.id.displayName));
        assertEquals("hola", text(list, 0, R.id.displayMessage));
        assertEquals("2", text(list, 0, R.id.unseenCount));
        // 1_700_000_000_000 ms is a Tuesday at 22:13 UTC, shown in 12-hour form.
        assertTrue(text(list, 0, R.id.lastMessageTimestamp), text(list, 0, R.id.lastMessageTimestamp).startsWith("Tue 10:13"));
        assertEquals(View.VISIBLE, view(list, 0, R.id.displayType).getVisibility());
        // A null displayName shows this placeholder, and the user's own last message gets the Tú
        // prefix.
        assertEquals("Sin nombre para mostrar", text(list, 1, R.id.displayName));
        assertEquals("Tú: ya voy", text(list, 1, R.id.displayMessage));
        // A zero count is hidden but keeps its space (INVISIBLE), while a text message has no type
        // icon at all (GONE).
        assertEquals(View.INVISIBLE, view(list, 1, R.id.unseenCount).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.displayType).getVisibility());

        list.getChildAt(0).performClick();
        assertEquals("a", selected.getId());
        assertEquals("Ana", selectedName);
    }

    @Test
    public void noRowIsBoundWhenNoOneIsSignedIn() {
        write("a", "other", "hola", "text", 1L, "Ana");
        FirebaseAuth.getInstance().signOut();
        RecyclerView list = show();

        // The row for a exists, but with no user it is left unfilled, so its name is empty.
        assertEquals(1, list.getChildCount());
        assertEquals("", text(list, 0, R.id.displayName));
    }

    @Test
    public void followsTheQueryUntilStopListening() {
        write("a", "other", "hola", "text", 0L, "Ana");
        RecyclerView list = show();

        write("b", "other", "buenas", "text", 0L, "Beto");
        // Rewriting a replaces it in place, so it stays row 0 with the new message.
        write("a", uid, "adiós", "text", 0L, "Ana");
        // The stub delivers each write to the listener at once, and layOut rebinds the rows.
        TestScreen.layOut(list);
        assertEquals("Tú: adiós", text(list, 0, R.id.displayMessage));
        assertEquals("Beto", text(list, 1, R.id.displayName));

        adapter.stopListening();
        // No listener is left, so c never reaches the adapter.
        write("c", "other", "hola", "text", 0L, "Carla");
        TestScreen.layOut(list);
        assertEquals(2, list.getChildCount());
    }
}
