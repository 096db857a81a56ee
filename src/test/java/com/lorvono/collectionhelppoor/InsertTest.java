/*
 * Drives the multi-step household entry screen and checks where the entered household ends up. In
 * one case it is listed in local data. In another its members follow a head whose ID was corrected
 * after going back. In the last, empty fields and a bad ID keep the flow on its first fragment.
 * The main looper is idled after each step click so fragment changes finish before the next view
 * lookup.
 */
package com.lorvono.collectionhelppoor;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.ui.insertdata.HouseholdFragment;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsertTest extends AppTest {

    @Test
    public void finishedHouseholdIsListedInLocalData() throws Exception {
        logIn();
        // The arguments are the head's name and ID followed by one member's name and ID; the
        // screen must finish once the household is saved.
        InsertDataActivity insert = enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088");
        assertTrue(insert.isFinishing());
        LocalDataActivity local = Robolectric.buildActivity(LocalDataActivity.class).setup().get();
        ListView list = local.findViewById(R.id.local_data_list_view);
        assertEquals(1, list.getAdapter().getCount());
        TextView master = list.getAdapter().getView(0, null, list).findViewById(R.id.master_text_view);
        assertEquals("孙大海", master.getText().toString());
    }

    @Test
    public void membersFollowAHeadCorrectedAfterGoingBack() throws Exception {
        logIn();
        InsertDataActivity insert = startHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088", "健康");
        // Two back clicks return to the step holding the head's name and ID fields. Both are then
        // changed, so members already entered under the old ID have to move with the head.
        for (int step = 0; step < 2; step++) {
            insert.findViewById(R.id.last_step_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        type(insert, R.id.master_name_edit_text, "孙大山");
        type(insert, R.id.id_number_edit_text, "522627198001010095");
        // Two forward clicks reach the last step again, where the finish button is.
        for (int step = 0; step < 2; step++) {
            insert.findViewById(R.id.next_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        insert.findViewById(R.id.finish_layout).performClick();
        confirm(insert, "Finish");
        // Members must be stored only under the corrected ID, with the head first; the old ID
        // keeps none, so nothing is left orphaned.
        assertEquals(Arrays.asList("孙大山", "孙小梅"), tempMembers("522627198001010095"));
        assertEquals(0, tempMembers("522627198001010079").size());
    }

    @Test
    public void emptyFieldsAndBadIdNumbersAreRefused() {
        InsertDataActivity insert = Robolectric.buildActivity(InsertDataActivity.class).setup().get();
        // The first click, with every field empty, is refused with the incomplete-form message.
        insert.findViewById(R.id.next_layout).performClick();
        assertEquals(insert.getString(R.string.message_no_compile), ShadowToast.getTextOfLatestToast());
        type(insert, R.id.master_name_edit_text, "孙大海");
        // This ID differs from the valid one only in its last character, so it fails the check
        // character while every other field is filled in.
        type(insert, R.id.id_number_edit_text, "522627198001010078");
        type(insert, R.id.phone_edit_text, "13812345678");
        type(insert, R.id.bank_edit_text, "农村信用社");
        type(insert, R.id.bank_account_edit_text, "6228480012345678");
        insert.findViewById(R.id.next_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(insert.getString(R.string.please_input_id_num), ShadowToast.getTextOfLatestToast());
        // After the refusal the container still holds HouseholdFragment, so the flow did not
        // advance.
        assertTrue(insert.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HouseholdFragment);
    }
}
