/*
 * Sends a family save request, params[0], to the SAVEFAMILY endpoint in the background through
 * ClientResolve.syncCommitExecute. It returns that call's untyped Object result unchanged.
 */
package com.lorvono.collectionhelppoor.core.family;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 修改、提交家庭
 */
public class SaveFamilyTask extends AsyncTask<Object, Void, Object> {


    /**
     * @param params PA1:SaveFamily
     *               PA2:Context
     * @return
     */
    @Override
    protected Object doInBackground(Object... params) {
        return ClientResolve.syncCommitExecute( PoorAPIURL.SAVEFAMILY, params[0], (Context) params[1]);
    }

}
