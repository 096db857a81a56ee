/*
 * Coordinates the four record services (org, reason, live and family) so that one household is
 * saved to temp, deleted, or wiped across all of them with a single call. A single shared
 * instance, created lazily, fetches each service's own instance once and keeps it. Temp and
 * non-temp variants are separate methods that fan out to the services in the same way.
 */
package com.lorvono.collectionhelppoor.core;

import android.content.Context;

import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.model.HouseHold;

public class DataControlService {

    private OrgService orgService;
    private ReasonService reasonService;
    private LiveService liveService;
    private FamilyService familyService;

    private DataControlService(Context context){
        orgService=OrgService.getInstance(context);
        reasonService=ReasonService.getInstance(context);
        liveService=LiveService.getInstance(context);
        familyService=FamilyService.getInstance(context);
    }

    private static DataControlService dataControlService;

    /**
     * Builds the instance only on the first call; the context given on any later call is ignored.
     */
    public static final DataControlService getInstance(Context context){
        if(dataControlService==null){
            dataControlService=new DataControlService(context);
        }
        return dataControlService;
    }
    /**
     * Deletes one master id through each service's non-temp delete method.
     */
    public void deleteOneData(String masterId){
        orgService.deleByMasterId(masterId);
        reasonService.deleteByMasterId(masterId);
        liveService.deleByMasterId(masterId);
        familyService.deleByMasterId(masterId);
    }
    public void deleteOneTempData(String masterId){
        orgService.deletTempByMasertId(masterId);
        reasonService.deletTempByMasertId(masterId);
        liveService.deleTempByMasterId(masterId);
        familyService.deleTempByMasterId(masterId);
    }

    /**
     * Hands each part of the household to its service's temp insert; family receives the whole
     * member list at once.
     */
    public void saveToTemp(HouseHold data){
        orgService.insertTempOrg(data.getOrgData());
        reasonService.insertTempReason(data.getReasonData());
        familyService.insertTempFamily(data.getFamilyEntityList());
        liveService.insertTempLive(data.getLiveData());
    }

    public void clear(){
        orgService.clear();
        reasonService.clear();
        familyService.clear();
        liveService.clear();
    }
    public void clearTemp(){
        orgService.clearTemp();
        reasonService.clearTemp();
        familyService.clearTemp();
        liveService.clearTemp();
    }
    /**
     * Runs both clears for each service in turn, then calls clearDelete once through the org
     * service.
     */
    public void clearAll(){
        orgService.clear();
        orgService.clearTemp();
        reasonService.clear();
        reasonService.clearTemp();
        familyService.clear();
        familyService.clearTemp();
        liveService.clear();
        liveService.clearTemp();
        orgService.clearDelete();
    }
}
