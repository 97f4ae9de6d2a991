/*
 * Shows adapters in Robolectric tests as a screen would: start sets up an Activity, show puts a
 * vertical RecyclerView with the adapter on it and lays it out, and view and text read widgets of
 * bound rows. Rows bind only during layout, so tests call layOut after data changes and before
 * reading rows.
 */
package com.ixvidex.rider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.TimeZone;

/** Shows an adapter as a screen does: on a RecyclerView in an Activity, laid out. */
public final class TestScreen {

    public static Activity start() {
        // UTC makes the dates and times formatted in rows the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static RecyclerView show(Activity screen, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        layOut(list);
        return list;
    }

    /** Runs what waits on the main thread, then measures and lays the list out. */
    public static void layOut(RecyclerView list) {
        // Runs posted callbacks first, so rows they add are in the layout that follows.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 1920 size, which decides how many rows are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    public static <V extends View> V view(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static String text(RecyclerView list, int position, int id) {
        return TestScreen.<TextView>view(list, position, id).getText().toString();
    }
}
