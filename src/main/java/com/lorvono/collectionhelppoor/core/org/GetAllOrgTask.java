/*
 * Background task that fetches every organization of one area from GETORGLIST page by page. It
 * builds a single OrgListReq from the area id, limit and skip in OrgListParams, sends it for the
 * first page, reads the total count from that reply, then moves skip forward by limit and resends
 * the same request object until the pages cover the total.
 */
package com.lorvono.collectionhelppoor.core.org;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.LimitEntity;
import com.lorvono.collectionhelppoor.model.OrgListReq;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

import java.util.List;

/**
 * 获取所有单位信息任务
 *
 */
public class GetAllOrgTask extends AsyncTask<Object, Void, OrgListResp> {
    /**
     * Built once per run by initParams and reused for every page; only its limit and skip change
     * between requests.
     */
    private OrgListReq orgListReq;
    /**
     * Page size and current offset, starting from the values in OrgListParams; skip grows by limit
     * after each page.
     */
    private int limit;
    private int skip;

    @Override
    protected OrgListResp doInBackground(Object... params) {
        // params[0] must be OrgListParams and params[1] a Context. All pages are fetched and their
        // data appended to the first response; null when any page fails, so nothing is stored in part.
        OrgListParams orgListParams= (OrgListParams) params[0];
        int total = 0;
        // 请求回来 翻页
        skip=orgListParams. getSkip();
        limit = orgListParams.getLimit();
        initParams(orgListParams);
        OrgListResp orgListRespNew =null;
        OrgListResp orgListResp= ClientResolve.syncSimpleExecute(PoorAPIURL.GETORGLIST, orgListReq,OrgListResp.class,(Context)  params[1]);
        if (orgListResp != null) {
            // If the first reply is null, total stays 0, the loop is skipped and null is returned;
            // getTotal must be decimal text.
            total = Integer.parseInt(orgListResp.getOrg().getTotal());
        }
        // With skip 0, limit 50 and total 120, pages go out at skip 0, 50 and 100, and the loop
        // ends when 100 + 50 is no longer below 120.
        while (skip + limit < total) {
            // 先翻到下一页再请求
            skip += limit;
            orgListReq.getOrg().getLimit().setLimit(limit);
            orgListReq.getOrg().getLimit().setSkip(skip);

            orgListRespNew = ClientResolve.syncSimpleExecute(PoorAPIURL.GETORGLIST, orgListReq, OrgListResp.class, (Context) params[1]);
            if (orgListRespNew == null) {
                return null;
            }
            List<OrgListResp.OrgEntity.DataEntity> data = orgListRespNew.getOrg().getData();
            // The first reply's data list grows in place, so it must accept addAll.
            orgListResp.getOrg().getData().addAll(data);
        }
        return orgListResp;
    }

    private void initParams(OrgListParams orgListParams) {
        orgListReq = new OrgListReq();
        OrgListReq.OrgEntity org = new OrgListReq.OrgEntity();
        OrgListReq.OrgEntity.FindEntity find = new OrgListReq.OrgEntity.FindEntity();
        LimitEntity limit = new LimitEntity();
        find.setArea_id(orgListParams.getAreaId());
        limit.setLimit(orgListParams.getLimit());
        limit.setSkip(orgListParams.getSkip());
        org.setFind(find);
        org.setLimit(limit);
        orgListReq.setOrg(org);
    }

}
