/*
 * Fetches all farming households of one ancestral hall in the background. params[0], the request,
 * is sent to the GETFAMILY endpoint, and the reply is returned parsed as a FamilyResp.
 */
package com.lorvono.collectionhelppoor.core.family;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.FamilyResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 获取该堂号下所有农户家庭
 * <p>
 * 返回家庭json
 */
public class GetAllOrgFamilyTask extends AsyncTask<Object, Void, FamilyResp> {


    /**
     * @param params PA1:FamilyReq
     *               PA2:Context
     * @return
     */
    @Override
    protected FamilyResp doInBackground(Object... params) {
        // params[1] must be a Context, or the cast throws.
        return ClientResolve.syncSimpleExecute(PoorAPIURL.GETFAMILY, params[0], FamilyResp.class, (Context) params[1]);
    }

}
