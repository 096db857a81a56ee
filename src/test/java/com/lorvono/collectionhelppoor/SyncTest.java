/*
 * Covers the sync tile on the main screen. Waiting households are posted and replaced by the
 * server's copies, a pull started from the tile keeps running after the screen closes, and empty
 * tables pull in the area's households.
 */
package com.lorvono.collectionhelppoor;

import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SyncTest extends AppTest {

    @Test
    public void waitingHouseholdIsPostedAndReplacedByTheServersCopy() throws Exception {
        logIn();
        enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088");
        enterHousehold("周明", "522627198001010116", "周小红", "522627198206140109");
        OrgService orgService = OrgService.getInstance(RuntimeEnvironment.getApplication());
        FamilyService familyService = FamilyService.getInstance(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.async_data_layout).performClick();
        // Sync runs asynchronously, so the test waits until the waiting table is empty and both
        // heads have two members in the synced family table.
        waitFor(() -> orgService.getTempOrgCount() == 0 && familyService.getOrgFamily("522627198001010079").size() == 2
                && familyService.getOrgFamily("522627198001010116").size() == 2);
        // The synced row must carry the id the server gave it.
        assertEquals("5", orgService.getIdByMasterId("522627198001010079"));
        // Exactly one success toast per household and no other toast.
        assertTrue(ShadowToast.showedToast("户主:孙大海 同步成功") && ShadowToast.showedToast("户主:周明 同步成功"));
        assertEquals(2, ShadowToast.shownToastCount());
        List<FamilyEntity> family = familyService.getOrgFamily("522627198001010079");
        // The head comes first in the synced member list, then the member.
        assertEquals("孙大海", family.get(0).getReal_name());
        assertEquals("孙小梅", family.get(1).getReal_name());
        // The household's waiting members are gone once the server's copy is stored.
        assertEquals(0, familyService.getTemp("522627198001010079").size());
    }

    @Test
    public void pullGoesOnAfterTheMainScreenIsClosed() throws Exception {
        // The pull is expected to finish after the main screen that started it has been closed.
        tapAndCloseMain(R.id.async_data_layout);
        waitFor(AppTest::areaPulled);
    }

    @Test
    public void emptyTablesPullTheAreasHouseholds() throws Exception {
        logIn();
        MainActivity main = pullArea();
        OrgService orgService = OrgService.getInstance(RuntimeEnvironment.getApplication());
        // The three heads of the area's households, in this order.
        assertEquals(Arrays.asList("522627196503120017", "522627197204050033", "522627195811020056"), orgService.getAllMasterId());
        assertEquals("已同步3条", text(main, R.id.async_data_text_view));
        // The pull also fills the reason table: a lookup for the first head gives a result.
        assertNotNull(ReasonService.getInstance(RuntimeEnvironment.getApplication()).isDiseaseReason("522627196503120017"));
    }
}
