/*
 * Fetches every page of the daily list in the background and returns the pages merged into the
 * first response. The request in params[0] is sent first with skip 0, then resent with skip 1, 2
 * and so on. This goes on until skip reaches the total from the first response, or until a page
 * request fails.
 */
package com.lorvono.collectionhelppoor.core.Daily;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.DailyReq;
import com.lorvono.collectionhelppoor.model.DailyResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;
import com.lorvono.collectionhelppoor.util.ConfigUtil;

/**
 * 获取档案列表
 * <p>
 * 返回档案json
 */
public class GetDailyListTask extends AsyncTask<Object, Void, DailyResp> {
    //跳过的条数
    private int skip = 0;
    /**
     * Total count read from the first response. It is the upper bound for skip in the paging loop.
     */
    private int total;

    /**
     * @param params PA1.Daily
     *               PA2:Context
     * @return
     */
    @Override
    protected DailyResp doInBackground(Object... params) {
        // params[0] must be a DailyReq and params[1] a Context. This one request object is changed
        // in place and resent for each page.
        DailyReq dailyReq = (DailyReq) params[0];
        DailyReq.DailyEntity.LimitEntity limitEntity = new DailyReq.DailyEntity.LimitEntity();
        limitEntity.setLimit(ConfigUtil.LIMIT);
        limitEntity.setSkip(0);
        dailyReq.getDaily().setLimit(limitEntity);
        // Sends params[0], which is the same object as dailyReq, so the limit entity set just
        // above goes with the request.
        DailyResp dailyResp = ClientResolve.syncSimpleExecute(PoorAPIURL.GETDAILY, params[0], DailyResp.class, (Context) params[1]);
        if (dailyResp != null) {
            // After the first page, skip becomes 1. It then counts one step per page that was
            // fetched.
            skip++;
            // A total that is not numeric makes parseInt throw NumberFormatException.
            total = Integer.parseInt(dailyResp.getDaily().getTotal());
            // Example: with a total of 3, requests go out with skip 1 and then skip 2. After that
            // skip is 3 and the loop stops, so three requests are made in all.
            while (total > skip) {
                dailyReq.getDaily().getLimit().setSkip(skip);
                DailyResp newDailyResp = ClientResolve.syncSimpleExecute(PoorAPIURL.GETDAILY, params[0], DailyResp.class, (Context) params[1]);
                //某页失败时保留已取到的日志
                if (newDailyResp == null) {
                    break;
                }
                // The page is appended to the first response's data list. That first response is
                // the object returned.
                dailyResp.getDaily().getData().addAll(newDailyResp.getDaily().getData());
                skip++;
            }
        }

        // Returns null when the first request fails.
        return dailyResp;
    }
}
