/*
 * Tests RideHistoryAdapter and RideReservationAdapter over the same two rides. Both show the
 * address and a date read as seconds. A history row tap hands back the ride id, while a
 * reservation hands back the ride only through its delete icon.
 */
package com.ixvidex.rider.client.adapters;

import static com.ixvidex.rider.TestScreen.text;
import static com.ixvidex.rider.TestScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvidex.rider.TestScreen;
import com.ixvidex.rider.client.R;
import com.ixvidex.rider.client.models.RideHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RideAdaptersTest {

    /**
     * 1_700_086_400 is 86 400 s, one day, after 1_700_000_000, so the two rows show consecutive
     * days.
     */
    private final ArrayList<RideHistoryModel> rides = new ArrayList<>(Arrays.asList(
            new RideHistoryModel(7, "Av. Reforma 222", 1_700_000_000L),
            new RideHistoryModel(8, "Calle Madero 5", 1_700_086_400L)));
    private Object selected;

    @Test
    public void rideHistoryListsRidesAndHandsBackTheTappedRideId() {
        Activity screen = TestScreen.start();
        RecyclerView list = TestScreen.show(screen, new RideHistoryAdapter(rides, ride -> selected = ride, screen));

        assertEquals("Av. Reforma 222", text(list, 0, R.id.address));
        assertTrue(text(list, 0, R.id.date), text(list, 0, R.id.date).startsWith("Tue, Nov 14, 2023"));
        assertTrue(text(list, 1, R.id.date), text(list, 1, R.id.date).startsWith("Wed, Nov 15, 2023"));

        list.getChildAt(1).performClick();
        // selected holds a boxed Long, so it matches 8L. An int 8 would box to Integer and fail.
        assertEquals(8L, selected);
    }

    @Test
    public void reservationsHandBackTheRideOnlyFromTheDeleteIcon() {
        Activity screen = TestScreen.start();
        RecyclerView list = TestScreen.show(screen, new RideReservationAdapter(rides, ride -> selected = ride, screen));

        assertEquals("Calle Madero 5", text(list, 1, R.id.address));
        assertTrue(text(list, 1, R.id.date), text(list, 1, R.id.date).startsWith("Wed, Nov 15, 2023"));

        list.getChildAt(1).performClick();
        // A tap on the row itself hands back nothing.
        assertNull(selected);
        view(list, 1, R.id.delete).performClick();
        // The delete icon hands back the list's own object, not its id.
        assertSame(rides.get(1), selected);
    }
}
