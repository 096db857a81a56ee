/*
 * First entry step: collects the householder's name, ID number, phone and bank details, along with
 * spinner choices and poor-reason check boxes. The next button and the right arrow both run
 * nextLayout, which builds an entity with getOrg. If validInput accepts that entity's ID number,
 * the entity goes to the host with index 2. The left arrow finishes the activity, so the entry
 * ends without the step-four save. The host must implement FragmentSelectCallBack, and getOrg
 * relies on the widgets found in onViewCreated.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.util.StringUtil;

import java.util.ArrayList;

/**
 * 第一步 户主信息
 */
public class HouseholdFragment extends Fragment implements View.OnClickListener{
    //单例实例
    public static HouseholdFragment householdFragment=null;

    //户主信息view
    private View householdView;

    //上一步
    private ImageView leftImageView;

    //下一步
    private ImageView rightImageView;

    //下一步按钮
    private FrameLayout nextLayout;

    //户主姓名输入框
    private EditText masterEditText;

    //户主姓名输入框删除按钮
    private ImageView deleteMasterImageView;

    //电话号码输入框
    private EditText phoneEditText;

    //电话号码输入框删除按钮
    private ImageView deletePhoneImageView;

    //银行输入框
    private EditText bankEditText;

    //银行输入框删除按钮
    private ImageView deleteBankImageView;

    //银行账户输入框
    private EditText bankAccountEditText;

    //银行账户输入框删除按钮
    private ImageView deleteBankAccountImageView;

    //身份证号输入框
    private EditText idNumberEditText;

    //身份证号输入框删除按钮
    private ImageView deleteIdNumImageView;

    //收入标准
    private Spinner standardSpinner;

    //贫困户类型
    private Spinner poorTypeSpinner;

    //贫困户所属乡
    private Spinner orgSpinner;

    //贫困程度
    private Spinner povertySpinner;

    //贫困选择原因选择列表
    private ArrayList<CheckBox> poorReasonList;

    //贫困原因id
    private int[] poor_reason_id={R.id.has_disease,R.id.has_handicapped,R.id.has_education,R.id.has_disaster,
            R.id.has_land,R.id.has_water,R.id.has_skill,R.id.has_labour,R.id.has_capital,R.id.has_traffic,R.id.has_motive,R.id.has_other};

    /**
     * Result of the latest getOrg call. It is null after a failed emptiness check, so nextLayout
     * never sends a stale entity.
     */
    private OrgListResp.OrgEntity.DataEntity orgEntity;

    /**
     * Host, set in onAttach, that receives the built entity with index 2.
     */
    private FragmentSelectCallBack callBack;

    /**
     * Returns the shared instance, creating it on first use. InsertDataActivity.init sets
     * householdFragment to null first, so each entry session gets a new instance.
     */
    public static HouseholdFragment getInstance(){
        if(householdFragment==null){
            householdFragment=new HouseholdFragment();
        }
        return householdFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        householdView=inflater.inflate(R.layout.fragment_household,container,false);
        return householdView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView)getActivity().findViewById(R.id.title_text_view)).setText(getResources().getString(R.string.household_info));
        // The arrows are in the activity's action bar and shared with other steps, so this
        // listener replaces the one another step set.
        leftImageView=(ImageView)getActivity().findViewById(R.id.left_image_view);
        leftImageView.setOnClickListener(this);
        rightImageView=(ImageView)getActivity().findViewById(R.id.right_image_view);
        rightImageView.setOnClickListener(this);

        nextLayout=(FrameLayout)householdView.findViewById(R.id.next_layout);
        nextLayout.setOnClickListener(this);
        masterEditText=(EditText)householdView.findViewById(R.id.master_name_edit_text);
        phoneEditText=(EditText)householdView.findViewById(R.id.phone_edit_text);
        bankEditText=(EditText)householdView.findViewById(R.id.bank_edit_text);
        bankAccountEditText=(EditText)householdView.findViewById(R.id.bank_account_edit_text);
        idNumberEditText=(EditText)householdView.findViewById(R.id.id_number_edit_text);
        deleteIdNumImageView=(ImageView)householdView.findViewById(R.id.id_number_delete_image_view);
        deleteIdNumImageView.setVisibility(View.GONE);
        deleteMasterImageView=(ImageView)householdView.findViewById(R.id.master_delete_image_view);
        deleteMasterImageView.setVisibility(View.GONE);
        deletePhoneImageView=(ImageView)householdView.findViewById(R.id.phone_delete_image_view);
        deletePhoneImageView.setVisibility(View.GONE);
        deleteBankImageView=(ImageView)householdView.findViewById(R.id.back_delete_image_view);
        deleteBankImageView.setVisibility(View.GONE);
        deleteBankAccountImageView=(ImageView)householdView.findViewById(R.id.back_account_delete_account_image_view);
        deleteBankAccountImageView.setVisibility(View.GONE);
        standardSpinner=(Spinner)householdView.findViewById(R.id.standard_spinner);
        poorTypeSpinner=(Spinner)householdView.findViewById(R.id.poor_type_spinner);
        orgSpinner=(Spinner)householdView.findViewById(R.id.org_spinner);
        povertySpinner=(Spinner)householdView.findViewById(R.id.poverty_spinner);

        poorReasonList=new ArrayList<>();
        // Check boxes are stored in poor_reason_id order, so index 0 is has_disease and index 11
        // is has_other. getOrg reads them by these indexes, so the array and those reads must
        // change together.
        for(int i=0;i<poor_reason_id.length;i++){
            CheckBox checkBox=(CheckBox)householdView.findViewById(poor_reason_id[i]);
            poorReasonList.add(checkBox);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the five text fields are emptied here; spinner choices and check boxes are not
        // reset.
        masterEditText.setText("");
        phoneEditText.setText("");
        bankAccountEditText.setText("");
        bankEditText.setText("");
        idNumberEditText.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBack=(FragmentSelectCallBack) context;
    }

    @Override
    public void onClick(View v) {
        // The next button and the right arrow share one path. The left arrow closes the whole
        // entry activity instead of going to an earlier step.
        switch(v.getId()){
            case R.id.next_layout:
                nextLayout();
                break;
            case R.id.left_image_view:
                getActivity().finish();
                break;
            case R.id.right_image_view:
                nextLayout();
                break;
            default:
        }
    }

    /**
     * All five text fields must be non-empty. Otherwise a toast shows and null is returned, also
     * when an entity was built on an earlier visit to this step.
     */
    private OrgListResp.OrgEntity.DataEntity getOrg(){
        // Each field is compared with "" as it stands, so text made only of spaces counts as
        // filled in.
        if( masterEditText.getText().toString().equals("")||idNumberEditText.getText().toString().equals("") ||
                bankEditText.getText().toString().equals("") || bankAccountEditText.getText().toString().equals("")
                 || phoneEditText.getText().toString().equals("")){
            Toast.makeText(getActivity(),getResources().getString(R.string.message_no_compile),Toast.LENGTH_SHORT).show();
            orgEntity=null;
        }else{
            // A new entity is built on every successful call, so edits made after coming back
            // replace the earlier one.
            orgEntity=new OrgListResp.OrgEntity.DataEntity();
            // Phone and bank fields are only checked for emptiness and are not stored.
            orgEntity.setId("0");
            orgEntity.setMaster(masterEditText.getText().toString());
            // The ID number becomes master_id. FamilyFragment uses it as the householder row's ID
            // number and as every member's master id.
            orgEntity.setMaster_id(idNumberEditText.getText().toString());
            // The village name is taken from AccountService's area name, not from a field on this
            // screen.
            orgEntity.setVillage_name(AccountService.getInstance(getActivity().getApplicationContext()).getAreaName());
            // Spinner positions are stored one-based: the first item gives "1" and the third gives
            // "3".
            orgEntity.setOrg_type(String.valueOf(orgSpinner.getSelectedItemPosition()+1));
            orgEntity.setPoor_type(String.valueOf(poorTypeSpinner.getSelectedItemPosition()+1));
            // temp_org requires every flag and name: checked boxes are stored as "1" and unchecked
            // as "2", as getReason does; the names this screen lacks are empty.
            orgEntity.setHas_disease(poorReasonList.get(0).isChecked() ? "1" : "2");
            orgEntity.setHas_handicapped(poorReasonList.get(1).isChecked() ? "1" : "2");
            orgEntity.setHas_education(poorReasonList.get(2).isChecked() ? "1" : "2");
            orgEntity.setHas_disaster(poorReasonList.get(3).isChecked() ? "1" : "2");
            orgEntity.setHas_land(poorReasonList.get(4).isChecked() ? "1" : "2");
            orgEntity.setHas_water(poorReasonList.get(5).isChecked() ? "1" : "2");
            orgEntity.setHas_skill(poorReasonList.get(6).isChecked() ? "1" : "2");
            orgEntity.setHas_labour(poorReasonList.get(7).isChecked() ? "1" : "2");
            orgEntity.setHas_capital(poorReasonList.get(8).isChecked() ? "1" : "2");
            orgEntity.setHas_traffic(poorReasonList.get(9).isChecked() ? "1" : "2");
            orgEntity.setHas_motive(poorReasonList.get(10).isChecked() ? "1" : "2");
            orgEntity.setHas_other(poorReasonList.get(11).isChecked() ? "1" : "2");
            orgEntity.setTown_name("");
            orgEntity.setCounty_name("");
            orgEntity.setPolicy_num("");
        }
        return orgEntity;
    }

    /**
     * validInput runs only after getOrg returns non-null, because it reads the entity's master and
     * master id. The && keeps it from running on null.
     */
    private void nextLayout(){
        orgEntity=getOrg();
        if(orgEntity!=null&&validInput()){
            callBack.onFragmentSelect(2,orgEntity);
        }
    }

    /**
     * The name and the ID number are checked in turn, and both toasts can show. Only an ID number
     * that fails matchIdNum returns false and stops the step.
     */
    private boolean validInput(){
        boolean isValid=true;
        //非中文姓名只提示，不阻止下一步
        if(!StringUtil.matchChinese(orgEntity.getMaster())){
            Toast.makeText(getActivity(),getResources().getString(R.string.please_input_chinese_name),Toast.LENGTH_SHORT).show();
        }

        if(!StringUtil.matchIdNum(orgEntity.getMaster_id())){
            Toast.makeText(getActivity(),getResources().getString(R.string.please_input_id_num),Toast.LENGTH_SHORT).show();
            isValid=false;
        }

        return isValid;
    }
}
