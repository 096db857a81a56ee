/*
 * Background task that requests the GETLIVE endpoint through ClientResolve with params[0] as the
 * request and params[1] cast to Context, returning the reply typed as LiveResp.
 */
package com.lorvono.collectionhelppoor.core.live;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.LiveResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

public class GetLiveTask extends AsyncTask<Object, Void, LiveResp> {

    @Override
    protected LiveResp doInBackground(Object... params) {
        return ClientResolve.syncSimpleExecute(PoorAPIURL.GETLIVE, params[0], LiveResp.class,(Context) params[1]);
    }
}
