/*
 * Checks the main screen after one household has been entered. Both counters are read, and each of
 * the four tiles must start its own activity.
 */
package com.lorvono.collectionhelppoor;

import com.lorvono.collectionhelppoor.ui.MainActivity;
import com.lorvono.collectionhelppoor.ui.helpnote.HelpNoteActivity;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalDataActivity;
import com.lorvono.collectionhelppoor.ui.showdata.ShowPoorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void showsTheCountsAndTheTilesOpenTheirScreens() throws Exception {
        logIn();
        enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing has been synced yet, so the synced count reads 0 while the entered household
        // counts as one new or corrected entry.
        assertEquals("已同步0条", text(main, R.id.async_data_text_view));
        assertEquals("新录入修正1条", text(main, R.id.new_insert_text_view));
        // The tiles and screens arrays run in parallel: tile i must start screen i.
        // getNextStartedActivity takes each intent off the queue, so every pass sees only its own
        // click.
        int[] tiles = {R.id.insert_data_layout, R.id.display_data_layout, R.id.help_poor_note_layout, R.id.local_data_layout};
        Class<?>[] screens = {InsertDataActivity.class, ShowPoorActivity.class, HelpNoteActivity.class, LocalDataActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
