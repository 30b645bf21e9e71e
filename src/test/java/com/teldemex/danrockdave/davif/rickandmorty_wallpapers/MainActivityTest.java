/*
 * Drives MainActivity's wallpaper grid under Robolectric against a local ImageServer, checking its
 * layout, which images it fetches, and how taps and long presses on cells behave. Each test starts
 * from openGrid, which points the activity's links at the server before the activity is created,
 * and ends with stopServer. Touches are built at a cell's centre and dispatched through the
 * RecyclerView, and the intent a touch started is read back from the activity's shadow.
 */
package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ImageServer server;
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void openGrid() throws Exception {
        server = new ImageServer(30, 20);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().link = server.links(controller.get().link.length);
        activity = controller.setup().visible().get();
        grid = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void gridShowsEveryLinkInThreeColumnsAndEachVisibleCellLoadsItsOwnLink() throws Exception {
        assertTrue(activity.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(activity.link.length, grid.getAdapter().getItemCount());
        // At least one full row of the three columns must be laid out.
        assertTrue(grid.getChildCount() >= 3);

        // Images arrive on other threads, so this idles the main looper until every on-screen cell
        // has a drawable, or fails after 10 s.
        ImageServer.idleUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.img0)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // The expected paths come from the positions of the laid-out children: with cells 0 to 5
        // on screen the set is {"/0.png", …, "/5.png"}.
        Set<String> cellPaths = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cellPaths.add("/" + grid.getChildAdapterPosition(grid.getChildAt(i)) + ".png");
        }
        // Set equality shows each visible cell fetched its own link and no off-screen position was
        // fetched; a path requested twice collapses into one entry and still passes.
        assertEquals(cellPaths, new HashSet<>(server.requestedPaths));
    }

    @Test
    public void tapOnCellOpensThemeActivityWithItsPosition() {
        // With three columns, positions 3 to 5 form the second row, so position 4 is its middle
        // cell.
        View cell = cellAt(4);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(now, now, MotionEvent.ACTION_DOWN, cell));
        // The up follows 50 ms after the down, well under the long-press timeout, so the gesture
        // counts as a tap.
        grid.dispatchTouchEvent(touch(now, now + 50, MotionEvent.ACTION_UP, cell));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        // The position travels as a decimal string, not an int extra.
        assertEquals("4", started.getStringExtra("PATH_PICTURE"));
        // Only the first log entry under tag "TAG" is checked, and it must name both the link and
        // the position.
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg
                .contains(activity.link[4] + ", which is at cell position 4"));
    }

    @Test
    public void longPressOnCellStartsNothing() {
        View cell = cellAt(4);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, cell));
        // Idling the main looper past the long-press timeout lets the pending long-press callback
        // run before the finger lifts.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        grid.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, cell));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fails early if the position is not laid out or has zero height, where its centre would fall
     * on its top edge.
     */
    private View cellAt(int position) {
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertNotNull(cell);
        assertFalse(cell.getHeight() == 0);
        return cell;
    }

    /**
     * getLeft and getTop are relative to the RecyclerView, so the point is the cell's centre in
     * the grid's own coordinates, which is where dispatchTouchEvent expects it.
     */
    private static MotionEvent touch(long down, long time, int action, View cell) {
        return MotionEvent.obtain(down, time, action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
    }
}
