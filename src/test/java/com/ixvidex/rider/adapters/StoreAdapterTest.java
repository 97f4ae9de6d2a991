/*
 * Tests StoreAdapter over a plain list of StoreModel. It covers row text and images, taps handed
 * back to the listener, and hiding the discount label when the message is null or empty, including
 * after a row is rebound.
 */
package com.ixvidex.rider.adapters;

import static com.ixvidex.rider.TestScreen.text;
import static com.ixvidex.rider.TestScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvidex.rider.TestScreen;
import com.ixvidex.rider.client.R;
import com.ixvidex.rider.models.StoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreAdapterTest {

    /**
     * A real PNG from the app's drawables, given as an absolute path. The relative part resolves
     * against the directory the tests run in.
     */
    private static final String PNG = new File("src/main/res/drawable/ic_microphone_white_18dp.png").getAbsolutePath();

    private StoreModel selected;
    private String selectedId;

    @Test
    public void listsStoresWithTheirImagesAndHandsBackTheTappedOne() throws InterruptedException {
        ArrayList<StoreModel> stores = new ArrayList<>(Arrays.asList(
                new StoreModel("s1", "Farmacia Centro", "2x1 en vitaminas", PNG),
                new StoreModel("s2", "Café Luna", null, PNG + ".missing")));
        Activity screen = TestScreen.start();
        RecyclerView list = TestScreen.show(screen, new StoreAdapter(screen, stores, (store, id) -> {
            selected = store;
            selectedId = id;
        }));

        assertEquals("Farmacia Centro", text(list, 0, R.id.name));
        // The discount is shown upper-cased.
        assertEquals("2X1 EN VITAMINAS", text(list, 0, R.id.discount));
        assertEquals(View.VISIBLE, view(list, 0, R.id.discount).getVisibility());
        assertEquals("Café Luna", text(list, 1, R.id.name));
        // Image loading finishes later, so this polls up to 200 times every 25 ms, about 5 s. It
        // lays out again each time until both progress views are gone, including the one for the
        // failed load.
        for (int i = 0; i < 200 && (view(list, 0, R.id.progress).getVisibility() != View.GONE
                || view(list, 1, R.id.progress).getVisibility() != View.GONE); i++) {
            Thread.sleep(25);
            TestScreen.layOut(list);
        }
        assertEquals(View.GONE, view(list, 0, R.id.progress).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.progress).getVisibility());
        // Only row 0 is checked for a drawable, since row 1's file does not exist.
        assertNotNull(TestScreen.<ImageView>view(list, 0, R.id.image).getDrawable());

        list.getChildAt(1).performClick();
        // The listener gets the very object from the list, along with its id.
        assertSame(stores.get(1), selected);
        assertEquals("s2", selectedId);
    }

    @Test
    public void noDiscountLabelForAnEmptyOrNullMessageAlsoOnARecycledRow() {
        ArrayList<StoreModel> stores = new ArrayList<>(Arrays.asList(
                new StoreModel("s1", "Farmacia Centro", "2x1", PNG),
                new StoreModel("s2", "Café Luna", "", PNG)));
        Activity screen = TestScreen.start();
        RecyclerView list = TestScreen.show(screen, new StoreAdapter(screen, stores, null));
        assertEquals(View.GONE, view(list, 1, R.id.discount).getVisibility());

        // Row 0 showed a label. Rebinding it with a null discount checks that the label is hidden
        // again when a row is reused.
        stores.set(0, new StoreModel("s3", "Tacos Don Pepe", null, PNG));
        list.getAdapter().notifyDataSetChanged();
        TestScreen.layOut(list);
        assertEquals(View.GONE, view(list, 0, R.id.discount).getVisibility());
        list.getChildAt(0).performClick(); // with no listener, a tap does nothing
    }
}
