/*
 * Background task that requests the GETORG endpoint through ClientResolve with params[0] as the
 * request and params[1] cast to Context, returning the reply typed as OrgOneResp.
 */
package com.lorvono.collectionhelppoor.core.org;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.OrgOneResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 获取单个单位信息任务
 *
 */
public class GetOneOrgTask extends AsyncTask<Object, Void, OrgOneResp> {

    @Override
    protected OrgOneResp doInBackground(Object... params) {
        return ClientResolve.syncSimpleExecute(PoorAPIURL.GETORG, params[0], OrgOneResp.class,(Context) params[1]);
    }
}
