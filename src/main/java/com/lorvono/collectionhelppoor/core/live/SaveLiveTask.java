/*
 * Background task that logs params[0] as JSON under the LiveResp tag, then commits it to the
 * SAVELIVE endpoint through ClientResolve with params[1] cast to Context and returns that call's
 * result.
 */
package com.lorvono.collectionhelppoor.core.live;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.util.ClientResolve;
import com.lorvono.collectionhelppoor.util.JSONUtil;

/**
 * 保存家庭情况任务
 *
 */
public class SaveLiveTask extends AsyncTask<Object, Void, Object> {

    @Override
    protected Object doInBackground(Object... params) {
        Log.d("LiveResp", JSONUtil.toJSONString(params[0]));
        return ClientResolve.syncCommitExecute(PoorAPIURL.SAVELIVE, params[0], (Context)params[1]);
    }
}
