/*
 * Shows the household's members as the second entry step and lets the user add or edit them.
 * onViewCreated builds the list from the arguments the host set: a householder row made from the
 * "org" entity, replaced by saved "family" rows when present. Adding starts FamilyActivity with
 * request 1 and tapping a row starts it with request 2. onActivityResult then appends or swaps the
 * returned member and stamps it with the householder's master and master id. The back controls
 * hand the current list to the host with index 1, and the forward controls with index 3.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.ui.showdata.FamilyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭信息Fragment 可以选择下一步，上一步
 */
public class FamilyFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{

    /**
     * Shared instance made by getInstance. The host sets arguments on it before each showing, and
     * those arguments are read again every time the view is rebuilt.
     */
    private static FamilyFragment familyFragment=null;

    private View familyView;

    private ImageView leftImageView;

    private ImageView rightImageView;

    private FrameLayout nextLayout;

    private FrameLayout lastStepLayout;

    private ListView familyListView;

    private FrameLayout addFamilyLayout;

    /**
     * Backing list of familyAdapter, and the same object that is handed to the host on navigation.
     */
    private List<FamilyEntity> familyEntityList;

    private FamilyAdapter familyAdapter;

    /**
     * Householder row built from the "org" argument. Its master and master id are copied onto
     * every other row, so the "org" argument must be present whenever "family" rows or member
     * results arrive.
     */
    private FamilyEntity orgFamilyEntity;

    private FragmentSelectCallBack callBack;

    public static FamilyFragment getInstance(){
        if(familyFragment==null){
            familyFragment=new FamilyFragment();
        }
        return familyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        familyView=inflater.inflate(R.layout.fragment_family,container,false);
        return familyView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)getActivity().findViewById(R.id.title_text_view)).setText(getResources().getString(R.string.family_info));
        // The arrows belong to the activity's shared action bar, so setting this fragment as their
        // listener below replaces the one the previous step set.
        leftImageView=(ImageView)getActivity().findViewById(R.id.left_image_view);
        rightImageView=(ImageView)getActivity().findViewById(R.id.right_image_view);
        nextLayout=(FrameLayout)familyView.findViewById(R.id.next_layout);
        lastStepLayout=(FrameLayout)familyView.findViewById(R.id.last_step_layout);
        familyListView=(ListView)familyView.findViewById(R.id.family_list_view);
        familyListView.setOnItemClickListener(this);
        // A fresh list is made on each view creation, so members survive leaving this step only
        // through the "family" argument the host passes back.
        familyEntityList=new ArrayList<>();
        familyAdapter=new FamilyAdapter(getActivity(),familyEntityList);
        familyListView.setAdapter(familyAdapter);

        leftImageView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        lastStepLayout.setOnClickListener(this);

        addFamilyLayout=(FrameLayout)familyView.findViewById(R.id.add_family_button);
        addFamilyLayout.setOnClickListener(this);

        // The host must set arguments before this view is created, since getArguments is used
        // directly.
        if(getArguments().get("org")!=null){
            OrgListResp.OrgEntity.DataEntity orgData=(OrgListResp.OrgEntity.DataEntity)getArguments().get("org");
            // Fields that step one does not collect get fixed defaults. Name and master both take
            // the householder name, and ID number and master id both take the step-one ID number.
            orgFamilyEntity=new FamilyEntity();
            orgFamilyEntity.setReal_name(orgData.getMaster());
            orgFamilyEntity.setMaster(orgData.getMaster());
            orgFamilyEntity.setMaster_id(orgData.getMaster_id());
            orgFamilyEntity.setId_number(orgData.getMaster_id());
            orgFamilyEntity.setId("0");
            orgFamilyEntity.setGender("1");
            orgFamilyEntity.setImg("");
            orgFamilyEntity.setNation("汉族");
            orgFamilyEntity.setEducation("初中");
            orgFamilyEntity.setHealthy("健康");
            orgFamilyEntity.setSchool("非在校生");
            orgFamilyEntity.setRelation("户主");
            orgFamilyEntity.setStatus("0");
            orgFamilyEntity.setWorkforce("普通劳动力");
            orgFamilyEntity.setStatus_workforce("其它");
            orgFamilyEntity.setWorking_hours("0");
            orgFamilyEntity.setHas_medical("1");
            orgFamilyEntity.setHas_social("1");
            familyEntityList.add(orgFamilyEntity);
            familyAdapter.notifyDataSetChanged();

        }

        // Saved "family" rows already hold the householder row (the one whose ID number is its
        // master id), so they replace the row built above: that row takes the step-one name and
        // ID number, and every row the step-one master and master id.
        if(getArguments().get("family")!=null){
            List<FamilyEntity> newFamilyList=(List<FamilyEntity>)getArguments().get("family");
            familyEntityList.clear();
            for(FamilyEntity familyEntity:newFamilyList){
                // The test reads the saved master id before the lines below overwrite it. If step
                // one changed the ID from A to B, the row with ID number A and master id A matches
                // and is given B.
                if(familyEntity.getId_number().equals(familyEntity.getMaster_id())){
                    familyEntity.setReal_name(orgFamilyEntity.getReal_name());
                    familyEntity.setId_number(orgFamilyEntity.getId_number());
                }
                familyEntity.setMaster(orgFamilyEntity.getMaster());
                familyEntity.setMaster_id(orgFamilyEntity.getMaster_id());
            }
            familyEntityList.addAll(newFamilyList);
            familyAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1 with NEW_FAMILY means a member was added. Request 2 with REFRESH_FAMILY means a
        // member was edited. These pairs must match what FamilyActivity returns.
        Log.d("FamilyFragment result",requestCode+" "+resultCode);
        if(requestCode==1&&resultCode==FamilyActivity.NEW_FAMILY){
            //添加一个家庭成员
            FamilyEntity familyEntity=(FamilyEntity)data.getSerializableExtra("family");
            // Every added member is linked to the current householder, whatever FamilyActivity
            // returned in these two fields.
            familyEntity.setMaster(orgFamilyEntity.getMaster());
            familyEntity.setMaster_id(orgFamilyEntity.getMaster_id());
            familyEntityList.add(familyEntity);
            familyAdapter.notifyDataSetChanged();
        }

        if(requestCode==2&&resultCode==FamilyActivity.REFRESH_FAMILY){
            //修改一个家庭成员
            FamilyEntity newFamilyEntity=(FamilyEntity)data.getSerializableExtra("family");
            // Rows are matched by ID number, so a returned member whose ID number no row holds
            // leaves the list unchanged. A matching row is removed and the new entity appended,
            // which moves the edited member to the end of the list.
            for(int i=0;i<familyEntityList.size();i++){
                FamilyEntity familyEntity=familyEntityList.get(i);
                if(familyEntity.getId_number().equals(newFamilyEntity.getId_number())){
                    familyEntityList.remove(i);
                    newFamilyEntity.setMaster_id(orgFamilyEntity.getMaster_id());
                    newFamilyEntity.setMaster(orgFamilyEntity.getMaster());
                    familyEntityList.add(newFamilyEntity);
                }
            }
            familyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentSelectCallBack, or this cast throws
        // ClassCastException on attach.
        callBack=(FragmentSelectCallBack) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        // The left arrow and the last-step button both go back with index 1, and the right arrow
        // and the next button both go on with index 3. Each passes the live member list so the
        // host stores it.
        switch(v.getId()){
            case R.id.left_image_view:
                callBack.onFragmentSelect(1,familyEntityList);
                break;
            case R.id.right_image_view:
                callBack.onFragmentSelect(3,familyEntityList);
                break;
            case R.id.last_step_layout:
                callBack.onFragmentSelect(1,familyEntityList);
                break;
            case R.id.add_family_button:
                // Started with no extras under request 1, whose NEW_FAMILY result appends a
                // member.
                Intent intent=new Intent(getActivity(),FamilyActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.next_layout:
                callBack.onFragmentSelect(3,familyEntityList);
                break;
            default:
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter wraps familyEntityList itself, so the clicked position indexes the same
        // list.
        FamilyEntity familyEntity=familyEntityList.get(position);
        Intent intent=new Intent(getActivity(),FamilyActivity.class);
        intent.putExtra("family",familyEntity);
        intent.putExtra("family_id","0");
        // Request 2 pairs with a REFRESH_FAMILY result, which replaces the row that has the same
        // ID number.
        startActivityForResult(intent,2);
    }
}
