/*
 * Tests HistoryPagingAdapter over 25 rides. It shows the first page and taps a row. It then keeps
 * bringing the last row into view so each bind asks for the next page, and checks that no page is
 * requested after a short one.
 */
package com.ixvidex.rider.client.adapters;

import static com.ixvidex.rider.TestScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixvidex.rider.TestScreen;
import com.ixvidex.rider.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryPagingAdapterTest {

    private final CollectionReference rides = FirebaseFirestore.getInstance().collection("rides");
    private DocumentSnapshot selected;

    private void write(int i) {
        Map<String, Object> ride = new HashMap<>();
        ride.put("domicilioCalleNombre", "Calle " + i);
        // Ride i is i days (86_400_000 ms each) after the base time.
        ride.put("fechaHoraCreado", new Date(1_700_000_000_000L + i * 86_400_000L));
        // Two-digit ids sort from ride-00 to ride-24, which is the stub's query order.
        rides.document(String.format("ride-%02d", i)).set(ride);
    }

    @Test
    public void readsPageByPageAsTheLastRowIsReachedAndHandsBackTheTappedRide() {
        // Rides are written newest first, so the rows show that id order, not write order, decides
        // the list.
        for (int i = 24; i >= 0; i--) {
            write(i);
        }
        Activity screen = TestScreen.start();
        HistoryPagingAdapter adapter = new HistoryPagingAdapter(rides, snapshot -> selected = snapshot, screen) {};
        adapter.startListening();
        RecyclerView list = TestScreen.show(screen, adapter);

        assertEquals(10, adapter.getItemCount());
        assertEquals("Calle 0", text(list, 0, R.id.address));
        assertTrue(text(list, 1, R.id.date), text(list, 1, R.id.date).startsWith("Wed, Nov 15, 2023"));
        list.getChildAt(0).performClick();
        assertEquals("ride-00", selected.getId());

        // Pages bring the list to 10, then 20, then 25 rows. The third page has only 5, which ends
        // loading.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestScreen.layOut(list);
        }
        // Once a page came back short, binding the last row again reads no more.
        write(25);
        // Rebinding row 24 would ask for ride-25 if loading had not ended.
        adapter.notifyItemChanged(24);
        TestScreen.layOut(list);
        TestScreen.layOut(list);
        assertEquals(25, adapter.getItemCount());
        // Every id appears once and in order, so each page starts right after the previous page's
        // last row.
        for (int i = 0; i < 25; i++) {
            assertEquals(String.format("ride-%02d", i), adapter.getSnapshot(i).getId());
        }
    }
}
