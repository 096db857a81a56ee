/*
 * Groups one household's data: an OrgListResp data entry, its reason record (the same ReasonEntity
 * type ReasonService stores), its LiveEntity record and its family member list. Each part is null
 * until its setter is called, and the getters return the stored objects themselves.
 */
package com.lorvono.collectionhelppoor.model;

import java.util.List;

public class HouseHold {
	
	private OrgListResp.OrgEntity.DataEntity orgData;
	
	private ReasonResp.ReasonEntity reasonData;
	
	private LiveEntity liveData;
	
	private List<FamilyEntity> familyEntityList;

	public OrgListResp.OrgEntity.DataEntity getOrgData() {
		return orgData;
	}

	public void setOrgData(OrgListResp.OrgEntity.DataEntity orgData) {
		this.orgData = orgData;
	}

	public ReasonResp.ReasonEntity getReasonData() {
		return reasonData;
	}

	public void setReasonData(ReasonResp.ReasonEntity reasonData) {
		this.reasonData = reasonData;
	}

	public LiveEntity getLiveData() {
		return liveData;
	}

	public void setLiveData(LiveEntity liveData) {
		this.liveData = liveData;
	}

	public List<FamilyEntity> getFamilyEntityList() {
		return familyEntityList;
	}

	public void setFamilyEntityList(List<FamilyEntity> familyEntityList) {
		this.familyEntityList = familyEntityList;
	}
	
	
}
