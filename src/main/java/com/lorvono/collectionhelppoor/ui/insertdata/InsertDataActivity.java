/*
 * Hosts the four-step entry flow, swapping step fragments into R.id.container and gathering their
 * output into one HouseHold. Each step calls onFragmentSelect with the target index. The matching
 * case stores the passed data, sets arguments for the next fragment and replaces the container.
 * Index 4 shows a finish dialog whose callback saves the household to temporary storage and closes
 * the activity. Camera results are sent on to a photo preview.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

import android.content.Intent;
import android.os.Bundle;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.DataControlService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.HouseHold;
import com.lorvono.collectionhelppoor.model.LiveEntity;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;
import com.lorvono.collectionhelppoor.ui.PhotoPreviewActivity;
import com.lorvono.collectionhelppoor.ui.dialog.FinishDialog;
import com.lorvono.collectionhelppoor.ui.reasonadapter.DiseaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据录入页面
 */
public class InsertDataActivity extends BaseAppCompatActivity implements FragmentSelectCallBack {

    /**
     * Read when a camera result arrives, and passed to the preview only when non-null.
     */
    public static String photoName;

    /**
     * Collects the data of every step. It is created anew in init, so it lives only as long as
     * this activity.
     */
    private HouseHold houseHold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_data);
        init();
    }

    public void init(){
        initActionBar(getResources().getString(R.string.insert_info),R.drawable.ic_back,R.drawable.ic_next);

        // Clearing the static instance makes getInstance build a new HouseholdFragment instead of
        // reusing one left by an earlier session.
        HouseholdFragment.householdFragment=null;
        getSupportFragmentManager().beginTransaction().replace(R.id.container,HouseholdFragment.getInstance()).commit();
        houseHold=new HouseHold();
    }

    /**
     * 拍照返回后
     * 进入照片预览
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request with RESULT_OK opens the photo preview.
        if(requestCode==DiseaseAdapter.REQUEST_CODE_CAPTURE_CAMEIA&&resultCode==RESULT_OK){
            Intent intent=new Intent(InsertDataActivity.this,PhotoPreviewActivity.class);

            if(photoName!=null) {
                intent.putExtra("photoName",photoName);
            }
            startActivity(intent);
        }

    }

    @Override
    public void onFragmentSelect(int index, Object... param) {
        // Callers must pass at least one non-null argument, since every case reads param[0]; index
        // 4 also reads param[1].
        switch(index){
            case 1:
                //第一步

                //第一步传入的数据
                if(param[0].getClass().getName().equals(ArrayList.class.getName())){
                    houseHold.setFamilyEntityList((List<FamilyEntity>)param[0]);
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.container,HouseholdFragment.getInstance()).commit();
                break;
            case 2:
                //第二步，进入家庭成员信息录入

                //第二步传入的数据
                if(param[0].getClass().getName().equals(OrgListResp.OrgEntity.DataEntity.class.getName())){
                    houseHold.setOrgData((OrgListResp.OrgEntity.DataEntity)param[0]);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("org",houseHold.getOrgData());
                    FamilyFragment.getInstance().setArguments(bundle);
                }

                //进入第二步的数据
                // This bundle replaces the one above, so it carries the householder as well.
                if(houseHold.getFamilyEntityList()!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("org",houseHold.getOrgData());
                    bundle.putSerializable("family",(Serializable)houseHold.getFamilyEntityList());
                    FamilyFragment.getInstance().setArguments(bundle);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container,FamilyFragment.getInstance()).commit();
                break;
            case 3:
                //第三步，进入贫困信息录入
                if(param[0].getClass().getName().equals(ArrayList.class.getName())){
                    houseHold.setFamilyEntityList((List<FamilyEntity>)param[0]);
                }
                // Without householder data, PoorReasonFragment keeps whatever arguments it already
                // had. Otherwise it gets the householder's ID number and the member list.
                if(houseHold.getOrgData()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("master_id",houseHold.getOrgData().getMaster_id());
                    bundle.putSerializable("familyList",(Serializable)houseHold.getFamilyEntityList());
                    PoorReasonFragment.getInstance().setArguments(bundle);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container,PoorReasonFragment.getInstance()).commit();
                break;
            case 4:
                //第四步，录入完成
                if(param[0].getClass().getName().equals(ReasonResp.ReasonEntity.class.getName())){
                    houseHold.setReasonData((ReasonResp.ReasonEntity)param[0]);
                }
                if(param[1].getClass().getName().equals(LiveEntity.class.getName())){
                    houseHold.setLiveData((LiveEntity)param[1]);
                }

                // The listener is set on FinishDialog itself, so saving happens only when the
                // dialog calls finish, not when it is shown.
                FinishDialog.setFinishListener(new FinishDialog.FinishListener() {
                    @Override
                    public void finish() {
                        DataControlService.getInstance(getApplicationContext()).saveToTemp(houseHold);
                         InsertDataActivity.this.finish();
                    }
                });
                FinishDialog.show(InsertDataActivity.this);
                break;
            default:
        }
    }

}
