/*
 * Checks the help-note screen against the notes listed for the logged-in officer, and the empty
 * hint when nothing loads. Each part builds a fresh HelpNoteActivity and polls with waitFor,
 * because the list fills in asynchronously.
 */
package com.lorvono.collectionhelppoor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.ui.helpnote.HelpNoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HelpNoteTest extends AppTest {

    @Test
    public void listsTheOfficersNotes() throws Exception {
        logIn();
        HelpNoteActivity notes = Robolectric.buildActivity(HelpNoteActivity.class).setup().get();
        ListView list = notes.findViewById(R.id.daily_list_view);
        // The adapter stays null until loading ends, so both conditions are needed; a count of two
        // means both notes arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, notes.findViewById(R.id.hint_no_data).getVisibility());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title_text_view);
        assertEquals("走访张国强户", title.getText().toString());

        // getDaily requests carrying "skip":1 now fail with no cap on how often. A fresh screen
        // must still settle at one row, so a failed later page does not wipe the rows already
        // shown.
        failRequests("daily/getDaily", "\"skip\":1", Integer.MAX_VALUE);
        ListView firstPage = Robolectric.buildActivity(HelpNoteActivity.class).setup().get().findViewById(R.id.daily_list_view);
        waitFor(() -> firstPage.getAdapter() != null && firstPage.getAdapter().getCount() == 1);
    }

    @Test
    public void showsTheHintWhenThereAreNoNotes() throws Exception {
        HelpNoteActivity notes = Robolectric.buildActivity(HelpNoteActivity.class).setup().get();
        // Without logIn, the hint must become visible and the list keeps no adapter at all rather
        // than an empty one.
        waitFor(() -> notes.findViewById(R.id.hint_no_data).getVisibility() == View.VISIBLE);
        assertNull(((ListView) notes.findViewById(R.id.daily_list_view)).getAdapter());
    }
}
