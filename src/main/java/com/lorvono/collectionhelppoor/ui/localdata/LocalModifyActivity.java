/*
 * Loads one locally stored household by the "master_id" extra, lets the user edit it, and writes
 * it back. onCreate runs init, which binds every widget from the id arrays into parallel lists,
 * and then initContent, which fills those widgets from the stored org, reason, live and family
 * records. Most widgets are copied to and from entity fields by reflection, using the widget's tag
 * as the field name. Family members can be opened or added through FamilyActivity, and the results
 * are merged into the shared list. The modify icon opens ModifyDialog, whose save callback
 * rebuilds a HouseHold from the widgets and replaces the stored data.
 */
package com.lorvono.collectionhelppoor.ui.localdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.DataControlService;
import com.lorvono.collectionhelppoor.core.account.AccountService;
import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.core.live.LiveService;
import com.lorvono.collectionhelppoor.core.org.OrgService;
import com.lorvono.collectionhelppoor.core.reason.ReasonService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.HouseHold;
import com.lorvono.collectionhelppoor.model.LiveEntity;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;
import com.lorvono.collectionhelppoor.ui.dialog.ModifyDialog;
import com.lorvono.collectionhelppoor.ui.insertdata.FamilyActivity;
import com.lorvono.collectionhelppoor.ui.showdata.FamilyAdapter;
import com.lorvono.collectionhelppoor.util.ConfigUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Item clicks on the family list come in through onItemClick, and view clicks are routed through
 * the onClick override.
 */
public class LocalModifyActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    private FamilyService familyService;
    private OrgService orgService;
    /**
     * The org record loaded in initContent; its town, county, score and policy values are carried
     * into the saved record, and its master name is stamped onto family results.
     */
    private OrgListResp.OrgEntity.DataEntity orgEntity;
    private ReasonService reasonService;
    private LiveService liveService;
    /**
     * The same list instance backs familyAdapter, is changed by onActivityResult and is read by
     * getNewHouseHold, so edits made there reach both the screen and the save.
     */
    private List<FamilyEntity> familyEntityList;
    private ListView familyListView;
    private FamilyAdapter familyAdapter;
    private FrameLayout familyDisplayLayout;
    private FrameLayout addFamilyLayout;
    private TextView familyDisplayTextView;

    /**
     * The key for every lookup, id query and delete made against stored data, even when the master
     * id field on screen is edited.
     */
    private String masterId;

    private ArrayList<TextView> textViewsArrayList;
    private ArrayList<EditText> editTextArrayList;
    private ArrayList<CheckBox> checkBoxArrayList;
    private ArrayList<Spinner> spinnerArrayList;
    /**
     * Index i must stay aligned with the has_* flag that getNewHouseHold writes from
     * checkBoxArrayList.get(i); loading matches each box by its tag instead.
     */
    private int[] checkBoxIds = {R.id.has_disease, R.id.has_handicapped, R.id.has_education,
            R.id.has_disaster, R.id.has_land, R.id.has_water, R.id.has_skill,
            R.id.has_labour, R.id.has_capital, R.id.has_traffic, R.id.has_motive,
            R.id.has_other};
    private int[] textViewIds = {R.id.master_text_view};
    /**
     * Thirty-six entries: indexes 0 to 31 are copied to and from LiveEntity fields by tag, and
     * index 35 shows the master id; indexes 32 to 34 are neither filled nor read by this class.
     */
    private int[] editTextIds = {R.id.farmlands_edit_text, R.id.drought_farmlands_edit_text,
            R.id.humid_farmlands_edit_text,
            R.id.irrigation_farmlands_edit_text, R.id.woodlands_edit_text,
            R.id.farmland_to_woodland_edit_text, R.id.fruit_woodlands_edit_text,
            R.id.pasture_lands_exit_text, R.id.water_lands_edit_text, R.id.apart_trunk_road_edit_text,
            R.id.housing_area_edit_text, R.id.poultry_edit_text, R.id.poultry_cattle_edit_text,
            R.id.poultry_sheep_edit_text, R.id.poultry_pig_edit_text,
            R.id.farm_tools_edit_text, R.id.has_other_nong_exit_text,
            R.id.income_source_exit_text, R.id.wages_income_exit_text,
            R.id.produce_income_edit_text, R.id.farming_income_edit_text,
            R.id.labor_income_edit_text, R.id.year_income_edit_text,
            R.id.year_net_income_edit_text, R.id.year_per_net_income_edit_text,
            R.id.subsidy_edit_text, R.id.birth_control_subsidy_edit_text,
            R.id.basic_living_subsidy, R.id.endowment_subsidy_edit_text,
            R.id.ecological_subsidy_edit_text, R.id.property_income_edit_text,
            R.id.produce_pay_eidt_text, R.id.bank_edit_text, R.id.bank_account_edit_text,
            R.id.phone_edit_text, R.id.id_number_edit_text};
    /**
     * Nineteen entries: indexes 0 to 14 map to LiveEntity fields, 16 is poor type and 17 is org
     * type; indexes 15 and 18 are not touched by this class.
     */
    private int[] spinnerIds = {R.id.has_drinking_difficulty_spinner, R.id.has_drinking_security_spinner,
            R.id.drinking_source_spinner, R.id.has_use_electricity_spinner,
            R.id.has_use_tv_spinner, R.id.home_road_type_spinner, R.id.housing_type_spinner,
            R.id.has_dilapidated_building_spinner, R.id.has_toitel_spinner,
            R.id.has_thresh_spinner, R.id.has_combine_spinner, R.id.has_truck_spinner,
            R.id.has_tractor_spinner, R.id.has_cooperative_spinner, R.id.fuel_type_spinner,
            R.id.standard_spinner, R.id.poor_type_spinner, R.id.org_spinner, R.id.poverty_spinner};

    /**
     * Assigned inside the dialog's save callback and again by getNewHouseHold.
     */
    private HouseHold newHouseHold;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // init must run before initContent, because initContent indexes into the widget lists that
        // init builds.
        init();
        initContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for editing and for adding a family. REFRESH_FAMILY
        // replaces a family and NEW_FAMILY appends one, and both need a "family" extra.
        if (requestCode == 1){
            // Each match is removed and the returned copy is appended, so the edited member moves
            // to the end: with [A, B, C] and B edited, the list becomes [A, C, B'].
            switch (resultCode){
                case FamilyActivity.REFRESH_FAMILY://修改
                    FamilyEntity resultFamily = (FamilyEntity) data.getSerializableExtra("family");
                    for (int i = 0; i < familyEntityList.size(); i++) {
                        FamilyEntity familyEntity = familyEntityList.get(i);
                        if (familyEntity.getId_number().equals(resultFamily.getId_number())){
                            familyEntityList.remove(i);
                            // Stamps the id this screen was opened with; getNewHouseHold later
                            // overwrites it with the master id field at save time.
                            resultFamily.setMaster_id(masterId);
                            resultFamily.setMaster(orgEntity.getMaster());
                            familyEntityList.add(resultFamily);
                        }
                    }
                    familyAdapter.notifyDataSetChanged();
                    break;
                case FamilyActivity.NEW_FAMILY://增加
                    FamilyEntity addedFamily = (FamilyEntity) data.getSerializableExtra("family");
                    // Appended without checking for an existing member with the same id number.
                    addedFamily.setMaster_id(masterId);
                    addedFamily.setMaster(orgEntity.getMaster());
                    familyEntityList.add(addedFamily);
                    familyAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    private void init() {
        //标题栏
        initActionBar("", R.drawable.ic_back, R.drawable.ic_modify);
        masterId = (String) getIntent().getSerializableExtra("master_id");
        orgService = OrgService.getInstance(getApplicationContext());
        reasonService = ReasonService.getInstance(getApplicationContext());
        liveService = LiveService.getInstance(getApplicationContext());
        familyService = FamilyService.getInstance(getApplicationContext());
        familyDisplayTextView = (TextView) findViewById(R.id.family_display_text_view);
        familyListView = (ListView) findViewById(R.id.family_list_view);
        familyListView.setOnItemClickListener(this);
        familyDisplayLayout = (FrameLayout) findViewById(R.id.family_display_layout);
        // Both layouts pass clicks to this activity's onClick, which switches on the view id.
        familyDisplayLayout.setOnClickListener(this);
        addFamilyLayout = (FrameLayout) findViewById(R.id.add_family_button);
        addFamilyLayout.setOnClickListener(this);
        editTextArrayList = new ArrayList<>();
        for (int i = 0; i < editTextIds.length; i++) {
            EditText editText = (EditText) findViewById(editTextIds[i]);
            editTextArrayList.add(editText);
        }
        textViewsArrayList = new ArrayList<>();
        for (int i = 0; i < textViewIds.length; i++) {
            TextView textView = (TextView) findViewById(textViewIds[i]);
            textViewsArrayList.add(textView);
        }
        checkBoxArrayList = new ArrayList<>();
        for (int i = 0; i < checkBoxIds.length; i++) {
            CheckBox checkBox = (CheckBox) findViewById(checkBoxIds[i]);
            checkBoxArrayList.add(checkBox);
        }

        spinnerArrayList = new ArrayList<>();
        for (int i = 0; i < spinnerIds.length; i++) {
            Spinner spinner = (Spinner) findViewById(spinnerIds[i]);
            spinnerArrayList.add(spinner);
        }

        // Starts hidden to agree with isFamilyDisplay, which starts false.
        familyListView.setVisibility(View.GONE);
    }

    //初始化数据
    private void initContent() {
        // Stored records for masterId are expected to exist here, because orgEntity and liveEntity
        // are dereferenced below without a null check.
        orgEntity = orgService.getTemp(masterId);
        ReasonResp.ReasonEntity reasonEntity = reasonService.getTempByMasterId(masterId);
        LiveEntity liveEntity = liveService.getTempLive(masterId);
        familyEntityList = familyService.getTemp(masterId);

        //户主名
        textViewsArrayList.get(0).setText(orgEntity.getMaster());
        //家庭编码
        editTextArrayList.get(35).setText(orgEntity.getMaster_id());
        //贫困类别
        spinnerArrayList.get(16).setSelection(Integer.parseInt(orgEntity.getPoor_type()) - 1);
        //社会救助
        spinnerArrayList.get(17).setSelection(Integer.parseInt(orgEntity.getOrg_type()) - 1);

        // Each check box's tag names a String field of ReasonEntity. "1" checks the box, any other
        // number clears it, and null leaves its layout default. A tag with no matching field only
        // prints a stack trace, and that box is skipped.
        for (int i = 0; i < 12; i++) {
            CheckBox checkBox = checkBoxArrayList.get(i);
            try {
                Field declaredField = reasonEntity.getClass().getDeclaredField((String) checkBox.getTag());
                declaredField.setAccessible(true);
                String data = (String) declaredField.get(reasonEntity);
                if (data != null) {
                    checkBox.setChecked(Integer.parseInt(data) == 1);
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The adapter gets the same list object, so later changes to familyEntityList show up
        // after notifyDataSetChanged.
        familyAdapter = new FamilyAdapter(this, familyEntityList);
        familyListView.setAdapter(familyAdapter);
        //家庭基本信息
        for (int i = 0; i < 32; i++) {
            EditText editText = editTextArrayList.get(i);
            try {

                Field declaredField = liveEntity.getClass().getDeclaredField(editText.getTag().toString());
                declaredField.setAccessible(true);
                editText.setText((String) declaredField.get(liveEntity));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 15; i++) {
            Spinner spinner = spinnerArrayList.get(i);
            // The home road type is stored as text rather than a number. ConfigUtil.homeRoadType
            // maps it to a position, and an unknown or missing value selects 0. Saving writes the
            // selected item's text back.
            if (i == 5) {
                spinner.setSelection(ConfigUtil.homeRoadType.containsKey(liveEntity.getHome_road_type()) ?
                        ConfigUtil.homeRoadType.get(liveEntity.getHome_road_type()) : 0);
            } else {
                try {
                    Field declaredField = liveEntity.getClass().getDeclaredField((String) spinner.getTag());
                    declaredField.setAccessible(true);
                    String position = (String) declaredField.get(liveEntity);
                    // The same 1-based to 0-based shift used for poor type: a stored "1" selects
                    // the first item.
                    spinner.setSelection(Integer.parseInt(position) - 1);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FamilyEntity familyEntity = (FamilyEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, FamilyActivity.class);
        // Sends both the id and the whole entity, and uses request code 1 so the result reaches
        // onActivityResult.
        intent.putExtra("family_id", familyEntity.getId());
        intent.putExtra("family", familyEntity);
        startActivityForResult(intent, 1);
    }

    /**
     * Records whether the family list is shown, and decides which label the toggle shows next.
     */
    private boolean isFamilyDisplay = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_family_button:
                // No "family" extra is sent, so FamilyActivity starts empty, and a new member
                // comes back as NEW_FAMILY.
                Intent intent = new Intent(this, FamilyActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.family_display_layout:
                if (isFamilyDisplay) {
                    familyListView.setVisibility(View.GONE);
                    familyDisplayTextView.setText(getResources().getString(R.string.display_all));
                    isFamilyDisplay = false;
                } else {
                    familyListView.setVisibility(View.VISIBLE);
                    familyDisplayTextView.setText(getResources().getString(R.string.no_display_all));
                    isFamilyDisplay = true;
                }
                break;
            case R.id.left_image_view:
                finish();
                break;
            case R.id.right_image_view:
                saveModify();
                break;
        }
    }

    //点击修改
    private void saveModify() {
        // The listener is set on ModifyDialog before show, so the save runs only if the dialog
        // calls save(); closing the screen without that leaves stored data unchanged.
        ModifyDialog.setModifyListener(new ModifyDialog.ModifyListener() {
            @Override
            public void save() {
                newHouseHold = getNewHouseHold();
                // Deletes under the id the screen was opened with, then saves the rebuilt
                // household. If field 35 was edited, the new data is stored under the new id while
                // the old id's data is still removed.
                DataControlService.getInstance(getApplicationContext()).deleteOneTempData(masterId);
                DataControlService.getInstance(getApplicationContext()).saveToTemp(newHouseHold);
                // Result 1 tells LocalDataActivity to reload its list.
                setResult(1);
            }
        });
        ModifyDialog.show(this);
    }

    //获取修改后的数据
    private HouseHold getNewHouseHold() {
        // Builds fresh org, reason and live objects. Family members are the existing objects,
        // updated in place.
        newHouseHold = new HouseHold();
        //orgEntity
        OrgListResp.OrgEntity.DataEntity orgData = new OrgListResp.OrgEntity.DataEntity();
        // The stored row id is looked up by the original masterId, so the saved org record keeps
        // the row id of the one it replaces.
        orgData.setId(orgService.getTempIdByMasterId(masterId));
        orgData.setMaster_id(masterId);
        orgData.setVillage_name(AccountService.getInstance(getApplicationContext()).getAreaName());
        orgData.setMaster(textViewsArrayList.get(0).getText().toString());
        // This overrides the master id set two lines above, so the saved value is the text in
        // field 35. The members, reason and live below take it too, so the household stays under
        // one id.
        orgData.setMaster_id(editTextArrayList.get(35).getText().toString());
        // Converts positions back to the 1-based strings that initContent parsed: position 2
        // becomes "3".
        orgData.setPoor_type(String.valueOf(spinnerArrayList.get(16).getSelectedItemPosition() + 1));
        orgData.setOrg_type(String.valueOf(spinnerArrayList.get(17).getSelectedItemPosition() + 1));
        // temp_org requires every flag and name: the flags follow the check boxes on screen, the
        // names this screen lacks keep the loaded record's values.
        orgData.setHas_disease(checkBoxArrayList.get(0).isChecked() ? "1" : "2");
        orgData.setHas_handicapped(checkBoxArrayList.get(1).isChecked() ? "1" : "2");
        orgData.setHas_education(checkBoxArrayList.get(2).isChecked() ? "1" : "2");
        orgData.setHas_disaster(checkBoxArrayList.get(3).isChecked() ? "1" : "2");
        orgData.setHas_land(checkBoxArrayList.get(4).isChecked() ? "1" : "2");
        orgData.setHas_water(checkBoxArrayList.get(5).isChecked() ? "1" : "2");
        orgData.setHas_skill(checkBoxArrayList.get(6).isChecked() ? "1" : "2");
        orgData.setHas_labour(checkBoxArrayList.get(7).isChecked() ? "1" : "2");
        orgData.setHas_capital(checkBoxArrayList.get(8).isChecked() ? "1" : "2");
        orgData.setHas_traffic(checkBoxArrayList.get(9).isChecked() ? "1" : "2");
        orgData.setHas_motive(checkBoxArrayList.get(10).isChecked() ? "1" : "2");
        orgData.setHas_other(checkBoxArrayList.get(11).isChecked() ? "1" : "2");
        orgData.setTown_name(orgEntity.getTown_name());
        orgData.setCounty_name(orgEntity.getCounty_name());
        orgData.setTotal_score(orgEntity.getTotal_score());
        orgData.setPolicy_num(orgEntity.getPolicy_num());
        newHouseHold.setOrgData(orgData);
        //familyListEntities
        List<FamilyEntity> familyEntityList = new ArrayList<>();
        // Copies references only, so setMaster_id also changes the members shown by familyAdapter.
        for (FamilyEntity temp : this.familyEntityList) {
            temp.setMaster_id(orgData.getMaster_id());
            familyEntityList.add(temp);
        }
        newHouseHold.setFamilyEntityList(familyEntityList);
        //reasonEntity
        ReasonResp.ReasonEntity reasonEntity = new ReasonResp.ReasonEntity();
        // Keeps the existing reason row id when there is one, and uses "0" when no reason row
        // exists for masterId.
        String id = reasonService.getIdByMasterId(masterId);
        if (id != null) {
            reasonEntity.setId(id);
        } else {
            reasonEntity.setId("0");
        }
        reasonEntity.setMaster_id(orgData.getMaster_id());
        reasonEntity.setHas_disease(checkBoxArrayList.get(0).isChecked() ? "1" : "2");
        reasonEntity.setHas_handicapped(checkBoxArrayList.get(1).isChecked() ? "1" : "2");
        reasonEntity.setHas_education(checkBoxArrayList.get(2).isChecked() ? "1" : "2");
        reasonEntity.setHas_disaster(checkBoxArrayList.get(3).isChecked() ? "1" : "2");
        reasonEntity.setHas_land(checkBoxArrayList.get(4).isChecked() ? "1" : "2");
        reasonEntity.setHas_water(checkBoxArrayList.get(5).isChecked() ? "1" : "2");
        reasonEntity.setHas_skill(checkBoxArrayList.get(6).isChecked() ? "1" : "2");
        reasonEntity.setHas_labour(checkBoxArrayList.get(7).isChecked() ? "1" : "2");
        reasonEntity.setHas_capital(checkBoxArrayList.get(8).isChecked() ? "1" : "2");
        reasonEntity.setHas_traffic(checkBoxArrayList.get(9).isChecked() ? "1" : "2");
        reasonEntity.setHas_motive(checkBoxArrayList.get(10).isChecked() ? "1" : "2");
        reasonEntity.setHas_other(checkBoxArrayList.get(11).isChecked() ? "1" : "2");
        newHouseHold.setReasonData(reasonEntity);
        //liveEntity
        LiveEntity liveEntity = new LiveEntity();
        // Same id rule as the reason record: the existing live row id, or "0" when none is found.
        String liveId = liveService.getIdByMasterId(masterId);
        if (liveId != null) {
            liveEntity.setId(liveId);
        } else {
            liveEntity.setId("0");
        }
        liveEntity.setMaster_id(orgData.getMaster_id());
        // The reverse of the load loop: each of the first 32 edit texts writes its text, unparsed,
        // into the LiveEntity field named by its tag.
        for (int i = 0; i < 32; i++) {
            EditText editText = editTextArrayList.get(i);
            try {
                Field declaredField = liveEntity.getClass().getDeclaredField((String) editText.getTag());
                declaredField.setAccessible(true);
                declaredField.set(liveEntity, editText.getText().toString());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 15; i++) {
            Spinner spinner = spinnerArrayList.get(i);
            if (i == 5) {
                // Casts the selected item to String, so the home road type adapter must hold
                // strings; the text saved here is what homeRoadType looks up on the next load.
                liveEntity.setHome_road_type((String) spinner.getSelectedItem());
            } else {
                try {
                    Field declaredField = liveEntity.getClass().getDeclaredField((String) spinner.getTag());
                    declaredField.setAccessible(true);
                    // Writes position + 1, so the first item saves as "1" and loads back to
                    // position 0.
                    declaredField.set(liveEntity, String.valueOf(spinner.getSelectedItemPosition() + 1));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        newHouseHold.setLiveData(liveEntity);
        return newHouseHold;
    }
}
