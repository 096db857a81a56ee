/*
 * Follows one waiting household through the buttons on its local-data row. Edit opens
 * LocalModifyActivity filled from the record, and the edits must reach every temporary table under
 * the new head ID. Delete removes the household and its members. The services are read from the
 * application context to check stored rows, not only the list.
 */
package com.lorvono.collectionhelppoor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalDataActivity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocalDataTest extends AppTest {

    @Test
    public void swipePanelEditsAndDeletesAWaitingHousehold() throws Exception {
        logIn();
        enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088", "孙小军", "522627198503030045");
        LocalDataActivity local = Robolectric.buildActivity(LocalDataActivity.class).setup().get();
        ListView list = local.findViewById(R.id.local_data_list_view);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.modify_image_view).performClick();
        Intent edit = shadowOf(local).getNextStartedActivity();
        // The head's new ID; every table below is looked up by it, so the change has to reach the
        // org, live, reason and family rows alike.
        String masterId = "522627198001010095";
        LocalModifyActivity modify = Robolectric.buildActivity(LocalModifyActivity.class, edit).setup().get();
        assertEquals("孙大海", text(modify, R.id.master_text_view));
        // These land values are not among this test's arguments, so they come from what
        // enterHousehold fills in.
        assertEquals("3.5", text(modify, R.id.farmlands_edit_text));
        assertTrue(((CheckBox) modify.findViewById(R.id.has_land)).isChecked());
        type(modify, R.id.farmlands_edit_text, "5.0");
        modify.findViewById(R.id.has_water).performClick();
        type(modify, R.id.id_number_edit_text, masterId);
        // Index 2 is the third member, counting the head as 0, as the expected list below shows.
        renameMember(modify, 2, "孙小兵");
        modify.findViewById(R.id.right_image_view).performClick();
        confirm(modify, "Modify");
        // Robolectric does not return results by itself; handing back the modify screen's result
        // code lets the list refresh.
        shadowOf(local).receiveResult(edit, shadowOf(modify).getResultCode(), null);
        assertEquals(masterId, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.master_id_text_view)).getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, OrgService.getInstance(app).getTempOrgCount());
        // The single has_water click must show as "1" in both the org row and the reason row.
        assertEquals("1", OrgService.getInstance(app).getTemp(masterId).getHas_water());
        assertEquals("5.0", LiveService.getInstance(app).getTempLive(masterId).getFarmlands());
        assertEquals("1", ReasonService.getInstance(app).getTempByMasterId(masterId).getHas_water());
        assertEquals(Arrays.asList("孙大海", "孙小梅", "孙小兵"), tempMembers(masterId));

        // The third member is kept before deleting so it can be inserted again afterwards.
        FamilyEntity member = FamilyService.getInstance(app).getTemp(masterId).get(2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.trash_image_view).performClick();
        confirm(local, "Dele");
        // Confirming with the "Dele" answer must empty both the list and the temporary org table.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, OrgService.getInstance(app).getTempOrgCount());
        // Re-inserting the kept member must leave it alone under the ID, which shows the delete
        // removed the other members too.
        FamilyService.getInstance(app).insertFamily(member);
        assertEquals(Arrays.asList("孙小兵"), tempMembers(masterId));
    }
}
