/*
 * Runs ClientResolve's synchronous calls against the seeded backend and checks how answers are
 * sorted. A found record is returned, while an error code or an empty list gives null. Commit
 * calls come back as ErrorArray on refusal or ErrorData on success. Two tests fail the first
 * matching request with failRequests to show the repeat path, and one checks that GetAllOrgTask
 * merges every page and gives null when a later page keeps failing. Each test logs in first, since
 * the request urls carry the stored token.
 */
package com.lorvono.collectionhelppoor;

import android.content.Context;

import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.core.org.GetAllOrgTask;
import com.lorvono.collectionhelppoor.core.org.OrgListParams;
import com.lorvono.collectionhelppoor.model.ErrorArray;
import com.lorvono.collectionhelppoor.model.ErrorData;
import com.lorvono.collectionhelppoor.model.FamilyReq;
import com.lorvono.collectionhelppoor.model.FamilyResp;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.model.OrgOneReq;
import com.lorvono.collectionhelppoor.model.OrgOneResp;
import com.lorvono.collectionhelppoor.model.SaveOrgReq;
import com.lorvono.collectionhelppoor.util.ClientResolve;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How ClientResolve reads the backend's answers, and GetAllOrgTask's paging.
 */
public class ClientTest extends AppTest {

    /**
     * Builds a lookup request that names only the organisation id; every other field stays unset.
     */
    private static OrgOneReq orgOne(String id) {
        OrgOneReq req = new OrgOneReq();
        req.setOrg(new OrgOneReq.OrgEntity());
        req.getOrg().setId(id);
        return req;
    }

    /**
     * Fixes the id at "0" and the area at "3301", so the tests vary only the master name and
     * master id.
     */
    private static SaveOrgReq saveOrg(String master, String masterId) {
        SaveOrgReq req = new SaveOrgReq();
        req.setOrg(new SaveOrgReq.OrgEntity());
        req.getOrg().setId("0");
        req.getOrg().setMaster(master);
        req.getOrg().setMaster_id(masterId);
        req.getOrg().setArea_id("3301");
        return req;
    }

    @Test
    public void answersWithAnErrorCodeOrAnEmptyListAreFailures() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // Id 1 exists in the seed, so the call returns a parsed answer whose master can be
        // compared.
        OrgOneResp found = ClientResolve.syncSimpleExecute(PoorAPIURL.GETORG, orgOne("1"), OrgOneResp.class, app);
        assertEquals("张国强", found.getOrg().getMaster());
        // Id 99 is not in the seed; the answer is turned into null rather than an exception.
        assertNull(ClientResolve.syncSimpleExecute(PoorAPIURL.GETORG, orgOne("99"), OrgOneResp.class, app));
        FamilyReq nobody = new FamilyReq();
        nobody.setFamily(new FamilyReq.FamilyEntity());
        nobody.getFamily().setMaster_id("522627198001010079");
        // A master id with no members yields an empty list, which counts as a failure and also
        // gives null.
        assertNull(ClientResolve.syncSimpleExecute(PoorAPIURL.GETFAMILY, nobody, FamilyResp.class, app));
    }

    @Test
    public void aFailureIsAskedAgainWithTheNewTokenAndItsAnswerKept() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // Only the first org/getOne request gets the forged failure and later ones reach the
        // backend; the empty part matches any body.
        List<String> urls = failRequests("org/getOne", "", 1);
        OrgOneResp found = ClientResolve.syncSimpleExecute(PoorAPIURL.GETORG, orgOne("1"), OrgOneResp.class, app);
        assertEquals("张国强", found.getOrg().getMaster());
        // urls[0] is the failed call and urls[1] the repeat, whose url ends with the token stored
        // now, so the repeat was rebuilt with the current token.
        assertEquals(PoorAPIURL.GETORG + AccountService.getInstance(app).getToken(), urls.get(1));
    }

    @Test
    public void aRefusedCommitIsPostedAgainEvenWhenTheAccountCheckFails() throws Exception {
        logIn();
        // The first save and the first account check both fail, yet the save is posted again and
        // its answer is returned.
        failRequests("org/save", "", 1);
        failRequests("account/checkAccount", "", 1);
        ErrorData saved = (ErrorData) ClientResolve.syncCommitExecute(PoorAPIURL.SAVEORG, saveOrg("孙大海", "522627198001010079"),
                RuntimeEnvironment.getApplication());
        assertEquals("5", saved.getData());
    }

    @Test
    public void commitAnswersAreReadAsErrorArrayOrErrorData() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // Empty master fields make the backend refuse, and the refusal is read as ErrorArray
        // carrying a nonzero code and a message.
        ErrorArray refused = (ErrorArray) ClientResolve.syncCommitExecute(PoorAPIURL.SAVEORG, saveOrg("", ""), app);
        assertNotEquals(0, refused.getErrorCode());
        assertTrue(refused.getErrorMsg().length() > 0);
        // The same request with filled fields succeeds and is read as ErrorData.
        ErrorData saved = (ErrorData) ClientResolve.syncCommitExecute(PoorAPIURL.SAVEORG, saveOrg("孙大海", "522627198001010079"), app);
        assertEquals("5", saved.getData());
    }

    @Test
    public void getAllOrgTaskFetchesEveryPage() throws Exception {
        logIn();
        // The task must merge more than one page: the total is 3 and all three records arrive, in
        // id order.
        OrgListResp all = new GetAllOrgTask().execute(new OrgListParams(3301, 0, 2), RuntimeEnvironment.getApplication()).get();
        assertEquals("3", all.getOrg().getTotal());
        assertEquals(3, all.getOrg().getData().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), all.getOrg().getData().get(i).getId());
        }
        // Only bodies holding "skip":2 fail, and they fail every time, so the first page succeeds
        // but a later one never does; the task then returns null instead of a partial list.
        failRequests("org/getOrgLists", "\"skip\":2", Integer.MAX_VALUE);
        assertNull(new GetAllOrgTask().execute(new OrgListParams(3301, 0, 2), RuntimeEnvironment.getApplication()).get());
    }
}
