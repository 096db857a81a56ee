/*
 * Background task that commits params[0] to the SAVEORG endpoint through ClientResolve with
 * params[1] cast to Context and returns that call's result.
 */
package com.lorvono.collectionhelppoor.core.org;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 保存组织信息任务
 *
 */
public class SaveOrgTask extends AsyncTask<Object, Void, Object> {

    @Override
    protected Object doInBackground(Object... params) {
        return ClientResolve.syncCommitExecute(PoorAPIURL.SAVEORG, params[0], (Context) params[1]);
    }
}
