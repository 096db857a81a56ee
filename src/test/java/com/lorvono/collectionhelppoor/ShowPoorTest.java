/*
 * Opens a synced household from the show-poor list in ModifyActivity and checks that its spinners
 * start at the stored values. It then corrects the household and verifies that it leaves the
 * synced tables for the waiting ones under the new head ID. The household must keep its server id
 * and every field that was not edited.
 */
package com.lorvono.collectionhelppoor;

import android.content.Context;
import android.widget.ListView;
import android.widget.Spinner;

import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.model.LiveEntity;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.ui.showdata.ModifyActivity;
import com.lorvono.collectionhelppoor.ui.showdata.ShowPoorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShowPoorTest extends AppTest {

    @Test
    public void correctedHouseholdLeavesTheSyncedListAndWaitsWithItsCodes() throws Exception {
        logIn();
        pullArea();
        ShowPoorActivity show = Robolectric.buildActivity(ShowPoorActivity.class).setup().get();
        ListView list = show.findViewById(R.id.org_list_view);
        // Three households after the pull; position 1, the second, is the one whose old head ID is
        // checked for below.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        ShadowActivity.IntentForResult started = shadowOf(show).getNextStartedActivityForResult();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, started.intent).setup().get();
        assertEquals("王建华", text(modify, R.id.master_text_view));
        // For the coded spinners, the position is the code minus one, as the saved values below
        // show: poor type at 1 gives "2", org type at 0 gives "1", housing at 1 gives "2".
        assertEquals(1, ((Spinner) modify.findViewById(R.id.poor_type_spinner)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) modify.findViewById(R.id.org_spinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) modify.findViewById(R.id.housing_type_spinner)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) modify.findViewById(R.id.home_road_type_spinner)).getSelectedItemPosition());
        modify.findViewById(R.id.has_land).performClick();
        type(modify, R.id.id_number_edit_text, "522627197204050041");
        renameMember(modify, 1, "刘芳芳");
        modify.findViewById(R.id.right_image_view).performClick();
        confirm(modify, "Modify");
        // Handing the result back lets the list reload.
        shadowOf(show).receiveResult(started.intent, shadowOf(modify).getResultCode(), null);

        // The corrected household drops out of the synced list (3 to 2), and its old head ID no
        // longer finds a synced org row.
        assertEquals(2, list.getAdapter().getCount());
        Context app = RuntimeEnvironment.getApplication();
        assertNull(OrgService.getInstance(app).getOrg("522627197204050033"));
        String masterId = "522627197204050041";
        OrgListResp.OrgEntity.DataEntity waiting = OrgService.getInstance(app).getTemp(masterId);
        // The waiting row keeps server id "2", so it can be found both by the new head ID and by
        // that id.
        assertEquals("2", waiting.getId());
        assertEquals("王建华", OrgService.getInstance(app).getTempById("2").getMaster());
        assertEquals("2", waiting.getPoor_type());
        assertEquals("1", waiting.getOrg_type());
        assertEquals("1", waiting.getHas_land());
        // The policy number and the drinking-difficulty value below were not edited, so they must
        // be carried over from the synced records.
        assertEquals("QS-002", waiting.getPolicy_num());
        assertEquals(Arrays.asList("王建华", "刘芳芳"), tempMembers(masterId));
        LiveEntity live = LiveService.getInstance(app).getTempLive(masterId);
        assertEquals("2", live.getHousing_type());
        // The road spinner is stored by its text, a gravel road, not by a code.
        assertEquals("砂石公路", live.getHome_road_type());
        assertEquals("2", live.getHas_drinking_difficulty());
    }
}
