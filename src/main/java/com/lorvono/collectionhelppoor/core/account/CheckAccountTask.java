/*
 * Runs the account check request off the main thread. params[0] is sent to the CHECKACCOUNT
 * endpoint through ClientResolve, and the reply comes back parsed as an AccountResp.
 */
package com.lorvono.collectionhelppoor.core.account;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.AccountResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 账号登陆
 * <p>
 * 返回账号信息json
 */
public class CheckAccountTask extends AsyncTask<Object, Void, AccountResp> {
    /**
     *
     * @param params PA1:AccountReq   用户信息包
     *               PA2:Context      上下文
     * @return
     */
    @Override
    protected AccountResp doInBackground(Object... params) {
        // params[1] must be a Context, or the cast throws.
        return ClientResolve.syncSimpleExecute(PoorAPIURL.CHECKACCOUNT, params[0], AccountResp.class, (Context) params[1]);
    }


}
