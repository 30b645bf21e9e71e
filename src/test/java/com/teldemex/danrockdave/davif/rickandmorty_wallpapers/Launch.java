package com.teldemex.danrockdave.davif.rickandmorty_wallpapers;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric launches MainActivity, as Android launches the app's launcher
 * activity, and this prints the grid that is on screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        System.out.println(activity.getTitle() + ": " + grid.getAdapter().getItemCount()
                + " wallpapers; cells on screen:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            int position = grid.getChildAdapterPosition(grid.getChildAt(i));
            System.out.println("  cell " + position + ": " + activity.link[position]);
        }
    }
}
