/*
 * Sends request objects to the server as "json=" form bodies through ClientUtil and turns the
 * replies into model objects, either through an OkHttp callback or by returning the parsed result.
 * The two token-aware methods share the static count: when a reply counts as failed, they post the
 * stored check-user JSON to the account-check endpoint, save any returned token, bump count and
 * call themselves once more.
 */
package com.lorvono.collectionhelppoor.util;

import android.content.Context;
import android.util.Log;

import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.AccountResp;
import com.lorvono.collectionhelppoor.model.ErrorArray;
import com.lorvono.collectionhelppoor.model.ErrorData;
import com.squareup.okhttp.Callback;

import java.io.IOException;

public class ClientResolve {
    /**
     * Shared retry flag for syncSimpleExecute and syncCommitExecute; this class only increments
     * it, so while it is non-zero neither method refreshes the token or retries.
     */
    static int count=0;

    /**
     * A null object posts a null body; otherwise the object is serialized with the "json=" prefix
     * by JSONUtil.reqToJSONString.
     */
    public static void asyncSimpleExecute(String url, Object object, Callback callback) {
        if (object != null) {
            String json = JSONUtil.reqToJSONString(object);
            ClientUtil.asyncPost(url, json, callback);
        } else {
            ClientUtil.asyncPost(url, null, callback);
        }
    }


    /**
     * Appends the stored token to url and posts. Returns null when the response contains
     * "errorCode" or an empty array "[]" anywhere, or on IOException; a failure is retried once
     * after the account re-check, and the retry's result is returned.
     */
    public static <T> T syncSimpleExecute(String url, Object object, Class<T> responseCls, Context context) {
        T t = null;
        try {
            if (url != null && object != null) {
                // The token is concatenated straight onto url with no separator, so url has to end
                // where the token value belongs.
                String tokenUrl = url + AccountService.getInstance(context).getToken();
                String json = JSONUtil.reqToJSONString(object);
                String response = ClientUtil.syncPost(tokenUrl, json);
                Log.d("syncE" + object.getClass().getSimpleName(), json + " " + response);
                if (response.contains("errorCode")||response.contains("[]")) {
                    t = null;
                } else {
                    t = JSONUtil.parseObject(response, responseCls);
                }
                Log.e("xxx","xxxo");

            }
            // on failure, re-check the account once to refresh the token and retry
            if(t==null&&count==0){
                Log.e("xxx","xxx");
                String json = AccountService.getInstance(context).getCheckUserJson();
                AccountResp accountResp = JSONUtil.parseObject(ClientUtil.syncPost(PoorAPIURL.CHECKACCOUNT, json), AccountResp.class);
                if (accountResp != null&& accountResp.getAccount()!=null) {
                    AccountService.getInstance(context).saveToken(accountResp.getAccount().getToken());

                }
                // Incremented even when the account check returned no token, so the retry goes out
                // with the old token; with count now non-zero the nested call cannot recurse
                // further.
                count++;
                t = syncSimpleExecute(url,object,responseCls,context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * No token, no retry and no test for error markers, so any reply fastjson can parse comes back
     * as a responseCls instance; null url or object, or an IOException, gives null.
     */
    public static <T> T syncExecute(String url, Object object, Class<T> responseCls) {
        T t = null;
        if (url != null && object != null) {
            try {
                String json = JSONUtil.reqToJSONString(object);
                String response = ClientUtil.syncPost(url, json);
                Log.d("syncE:" + object.getClass().getName(), json + " " + response);
                t = JSONUtil.parseObject(response, responseCls);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * A response containing "[]" parses as ErrorArray, anything else as ErrorData. An ErrorArray
     * triggers one token refresh and a repost, whose answer is returned. No token is appended to
     * url here.
     */
    public static Object syncCommitExecute(String url, Object object, Context context) {

        Object t = null;
        try {
            if (url != null && object != null) {
                String json = JSONUtil.reqToJSONString(object);
                String response = ClientUtil.syncPost(url, json);
                Log.d(ClientResolve.class.getName(), response);
                if (response.contains("[]")) {
                    t = JSONUtil.parseObject(response, ErrorArray.class);
                } else {
                    t = JSONUtil.parseObject(response, ErrorData.class);
                }
            }
            if (t instanceof ErrorArray&&count==0) {
                String json = AccountService.getInstance(context).getCheckUserJson();
                AccountResp accountResp = JSONUtil.parseObject(ClientUtil.syncPost(PoorAPIURL.CHECKACCOUNT, json), AccountResp.class);
                if (accountResp != null && accountResp.getAccount() != null) {
                    AccountService.getInstance(context).saveToken(accountResp.getAccount().getToken());
                }
                count ++;
                // The nested call sees count at 1, so its answer, ErrorArray or not, is returned
                // without a further retry.
                t = syncCommitExecute(url, object, context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Posts a null body with no token; a reply containing "errorCode" or "[]" anywhere gives null,
     * as does an IOException, and nothing is retried.
     */
    public static <T> T syncExecute(String url, Class<T> responseCls) {
        T t = null;
        if (url != null) {
            try {
                String response = ClientUtil.syncPost(url, null);
                Log.d("syncE" + responseCls.getName(), response);
                if (response.contains("errorCode")||response.contains("[]")) {
                    t = null;
                } else {
                    t = JSONUtil.parseObject(response, responseCls);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

}
