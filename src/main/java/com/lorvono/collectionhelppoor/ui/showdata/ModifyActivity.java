/*
 * Shows one household, chosen by the "master_id" extra, for editing, and saves the edited copy as
 * temporary data. init binds the widget lists from the id arrays. initContent then fills them from
 * the reason, org, live and family records that the services hold for that id. Family members are
 * edited in FamilyActivity and merged back in onActivityResult. The modify button runs
 * modifyToTemp: getNewData snapshots the screen into newHouseHold, and when the dialog's save
 * fires, the old record is deleted and the snapshot is stored. Widgets are addressed by list
 * position throughout, so the order of the id arrays is what ties each widget to its record field.
 */
package com.lorvono.collectionhelppoor.ui.showdata;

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
import com.lorvono.collectionhelppoor.util.ConfigUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the family list's item listener; clicks on the display toggle and the add button reach
 * onClick.
 */
public class ModifyActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for FamilyActivity here and for this activity in ShowPoorActivity. As the result
     * code of this screen it makes ShowPoorActivity reload its list.
     */
    public static final int REFRESH_ORG_LIST = 1;

    /**
     * Service instances fetched in init with the application context. initContent reads through
     * them, and getNewData asks them for the row ids of existing records.
     */
    private LiveService liveService;
    private OrgService orgService;
    private FamilyService familyService;
    private ReasonService reasonService;

    /**
     * Key of the household being edited, read once from the intent. Lookups and the delete in save
     * keep using it even after the ID-number box has been changed.
     */
    private String masterId;


    /**
     * Built in init from the id arrays in the same order, so list index i holds the widget of
     * array entry i.
     */
    private ArrayList<CheckBox> checkBoxArrayList;
    private ArrayList<TextView> textViewsArrayList;
    private ArrayList<EditText> editTextArrayList;
    private ArrayList<Spinner> spinnerArrayList;
    private FrameLayout addFamilyLayout;
    /**
     * Wraps familyEntityList; every change to that list is followed by notifyDataSetChanged.
     */
    private FamilyAdapter familyAdapter;

    private ListView familyListView;
    private FrameLayout familyDisplayLayout;
    private TextView familyDisplayTextView;


    /**
     * Built by getNewData and read by the save callback; each modify press replaces it.
     */
    private HouseHold newHouseHold;

    /**
     * Members of this household, loaded in initContent and passed to familyAdapter.
     * onActivityResult changes it in place, and getNewData also sets each member's master id.
     */
    private List<FamilyEntity> familyEntityList;

    /**
     * Org record loaded in initContent. It supplies the master name for returned members and the
     * town, county, score and policy values that getNewData copies unchanged.
     */
    private OrgListResp.OrgEntity.DataEntity org;


    //checkBox
    private int[] checkBoxIds = {R.id.has_disease, R.id.has_handicapped, R.id.has_education,
            R.id.has_disaster, R.id.has_land, R.id.has_water, R.id.has_skill, R.id.has_labour,
            R.id.has_capital, R.id.has_traffic, R.id.has_motive,
            R.id.has_other};

    /**
     * Only entry is the master-name view, which getNewData reads back as the org's master.
     */
    private int[] textViewIds = {R.id.master_text_view};



    /**
     * Order matters. Entries 0 to 31 carry tags that name LiveEntity fields and are copied by
     * reflection in both directions. Entry 35 is the ID-number box that getNewData uses as the
     * master id.
     */
    private int[] editTextIds = {R.id.farmlands_edit_text, R.id.drought_farmlands_edit_text, R.id.humid_farmlands_edit_text,
            R.id.irrigation_farmlands_edit_text, R.id.woodlands_edit_text, R.id.farmland_to_woodland_edit_text, R.id.fruit_woodlands_edit_text
            , R.id.pasture_lands_exit_text, R.id.water_lands_edit_text, R.id.apart_trunk_road_edit_text, R.id.housing_area_edit_text,
            R.id.poultry_edit_text, R.id.poultry_cattle_edit_text, R.id.poultry_sheep_edit_text, R.id.poultry_pig_edit_text,
            R.id.farm_tools_edit_text, R.id.has_other_nong_exit_text, R.id.income_source_exit_text, R.id.wages_income_exit_text,
            R.id.produce_income_edit_text, R.id.farming_income_edit_text, R.id.labor_income_edit_text, R.id.year_income_edit_text,
            R.id.year_net_income_edit_text, R.id.year_per_net_income_edit_text, R.id.subsidy_edit_text, R.id.birth_control_subsidy_edit_text,
            R.id.basic_living_subsidy, R.id.endowment_subsidy_edit_text, R.id.ecological_subsidy_edit_text, R.id.property_income_edit_text,
            R.id.produce_pay_eidt_text, R.id.bank_edit_text, R.id.bank_account_edit_text, R.id.phone_edit_text, R.id.id_number_edit_text};

    //spinner
    private int[] spinnerIds = {R.id.has_drinking_difficulty_spinner, R.id.has_drinking_security_spinner, R.id.drinking_source_spinner,
            R.id.has_use_electricity_spinner, R.id.has_use_tv_spinner, R.id.home_road_type_spinner, R.id.housing_type_spinner,
            R.id.has_dilapidated_building_spinner, R.id.has_toitel_spinner, R.id.has_thresh_spinner, R.id.has_combine_spinner,
            R.id.has_truck_spinner, R.id.has_tractor_spinner, R.id.has_cooperative_spinner, R.id.fuel_type_spinner,R.id.standard_spinner,
            R.id.poor_type_spinner,R.id.org_spinner,R.id.poverty_spinner};


    /**
     * Starts false to match the family list hidden in initContent; the family_display_layout click
     * flips the flag and the visibility together.
     */
    private boolean isFamilyDisplay = false;  //家庭成员是否显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init casts a lookup of every id in the arrays, so each must exist in this layout with
        // the matching widget type.
        setContentView(R.layout.activity_modify);

        // init must run first, because initContent writes into the widget lists that init fills.
        init();
        initContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REFRESH_FAMILY replaces the member with the same ID number, and that member moves to the
        // end of the list. NEW_FAMILY appends a new member.
        if (requestCode == REFRESH_ORG_LIST) {
            switch (resultCode) {
                case FamilyActivity.REFRESH_FAMILY: //修改
                    // data is read only for the two FamilyActivity result codes. A cancelled
                    // return goes to default, where data can be null.
                    FamilyEntity resultFamily = (FamilyEntity) data.getSerializableExtra("family");
                    for (int i = 0; i < familyEntityList.size(); i++) {
                        FamilyEntity familyEntity = familyEntityList.get(i);
                        if (familyEntity.getId_number().equals(resultFamily.getId_number())) {
                            familyEntityList.remove(i);
                            // A returned member gets this household's key and master name before
                            // it rejoins the list, the same as a new member below.
                            resultFamily.setMaster_id(masterId);
                            resultFamily.setMaster(org.getMaster());
                            familyEntityList.add(resultFamily);
                        }
                    }
                    familyAdapter.notifyDataSetChanged();
                    break;
                case FamilyActivity.NEW_FAMILY: //添加
                    FamilyEntity familyEntity = (FamilyEntity) data.getSerializableExtra("family");
                    familyEntity.setMaster_id(masterId);
                    familyEntity.setMaster(org.getMaster());
                    // New members are appended, so they appear at the end of the list.
                    familyEntityList.add(familyEntity);
                    familyAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        liveService = LiveService.getInstance(getApplicationContext());
        orgService = OrgService.getInstance(getApplicationContext());
        familyService = FamilyService.getInstance(getApplicationContext());
        reasonService = ReasonService.getInstance(getApplicationContext());

        initActionBar("", R.drawable.ic_back, R.drawable.ic_modify);


        // Read as Serializable and cast. A String put with putExtra, as ShowPoorActivity and
        // OrgAdapter do, comes back this way.
        masterId = (String) getIntent().getSerializableExtra("master_id");

        checkBoxArrayList = new ArrayList<>();
        for (int i = 0; i < checkBoxIds.length; i++) {
            CheckBox checkBox = (CheckBox) findViewById(checkBoxIds[i]);
            checkBoxArrayList.add(checkBox);
        }

        textViewsArrayList = new ArrayList<>();
        for (int i = 0; i < textViewIds.length; i++) {
            TextView textView = (TextView) findViewById(textViewIds[i]);
            textViewsArrayList.add(textView);
        }

        familyDisplayTextView = (TextView) findViewById(R.id.family_display_text_view);
        familyListView = (ListView) findViewById(R.id.family_list_view);
        // Family rows go to onItemClick; the display toggle and the add button go to onClick.
        familyListView.setOnItemClickListener(this);
        familyDisplayLayout = (FrameLayout) findViewById(R.id.family_display_layout);
        familyDisplayLayout.setOnClickListener(this);
        addFamilyLayout = (FrameLayout) findViewById(R.id.add_family_button);
        addFamilyLayout.setOnClickListener(this);

        editTextArrayList = new ArrayList<>();
        for (int i = 0; i < editTextIds.length; i++) {
            EditText editText = (EditText) findViewById(editTextIds[i]);
            editTextArrayList.add(editText);
        }

        spinnerArrayList = new ArrayList<>();
        for (int i = 0; i < spinnerIds.length; i++) {
            Spinner spinner = (Spinner) findViewById(spinnerIds[i]);
            spinnerArrayList.add(spinner);
        }

    }


    /**
     * 初始化内容
     */
    private void initContent() {
        // Null when no reason row exists; the twelve boxes then keep their layout default.
        ReasonResp.ReasonEntity reasonEntity = reasonService.getReason(masterId);
        if (reasonEntity != null) {
            // Stored flags are numeric strings: "1" checks the box and any other number leaves it
            // clear, so "2" means unchecked. getNewData writes the reverse mapping.
            checkBoxArrayList.get(0).setChecked(Integer.parseInt(reasonEntity.getHas_disease()) == 1);
            checkBoxArrayList.get(1).setChecked(Integer.parseInt(reasonEntity.getHas_handicapped()) == 1);
            checkBoxArrayList.get(2).setChecked(Integer.parseInt(reasonEntity.getHas_education()) == 1);
            checkBoxArrayList.get(3).setChecked(Integer.parseInt(reasonEntity.getHas_disaster()) == 1);
            checkBoxArrayList.get(4).setChecked(Integer.parseInt(reasonEntity.getHas_land()) == 1);
            checkBoxArrayList.get(5).setChecked(Integer.parseInt(reasonEntity.getHas_water()) == 1);
            checkBoxArrayList.get(6).setChecked(Integer.parseInt(reasonEntity.getHas_skill()) == 1);
            checkBoxArrayList.get(7).setChecked(Integer.parseInt(reasonEntity.getHas_labour()) == 1);
            checkBoxArrayList.get(8).setChecked(Integer.parseInt(reasonEntity.getHas_capital()) == 1);
            checkBoxArrayList.get(9).setChecked(Integer.parseInt(reasonEntity.getHas_traffic()) == 1);
            checkBoxArrayList.get(10).setChecked(Integer.parseInt(reasonEntity.getHas_motive()) == 1);
            checkBoxArrayList.get(11).setChecked(Integer.parseInt(reasonEntity.getHas_other()) == 1);
        }

        org = orgService.getOrg(masterId);
        textViewsArrayList.get(0).setText(org.getMaster()); // 户主名称
        // The ID-number box starts with the org's master id, so getNewData reads back the same key
        // unless the user edits it.
        editTextArrayList.get(35).setText(org.getMaster_id());  // 身份证号码
        // Stored types are 1-based while spinner positions are 0-based, so poor_type "3" selects
        // position 2. getNewData adds the 1 back.
        spinnerArrayList.get(16).setSelection(Integer.parseInt(org.getPoor_type()) -1);
        spinnerArrayList.get(17).setSelection(Integer.parseInt(org.getOrg_type()) -1);

        // Null when no live row exists; the live edit texts and spinners then keep their layout
        // defaults.
        LiveEntity liveEntity = liveService.getLive(masterId);
        familyEntityList = familyService.getOrgFamily(masterId);

        // The adapter gets the same list object that onActivityResult and getNewData work on.
        familyAdapter = new FamilyAdapter(this, familyEntityList);
        familyListView.setAdapter(familyAdapter);
        // Hidden at start, matching isFamilyDisplay being false.
        familyListView.setVisibility(View.GONE);

        if (liveEntity != null) {
            // Only the first 32 edit texts are live fields. Each tag names a String field of
            // LiveEntity, read by reflection. If a tag and field stop matching, the exception is
            // printed and that box keeps its default.
            for (int i = 0; i < 32; i++) {
                EditText editText = editTextArrayList.get(i);
                try {
                    // getDeclaredField finds only fields declared on LiveEntity's class itself,
                    // not inherited ones. setAccessible lets private fields be read.
                    Field field = liveEntity.getClass().getDeclaredField((String) editText.getTag());
                    field.setAccessible(true);
                    editText.setText((String) field.get(liveEntity));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Spinners 0 to 14 map to live fields; positions 16 and 17 are the org's types, set
            // above.
            for (int i = 0; i < 15; i++) {
                Spinner spinner = spinnerArrayList.get(i);
                if (i == 5) {
                    // Road type is stored as the item text, not a number. ConfigUtil.homeRoadType
                    // maps that text to a position, and text not in the map falls back to position
                    // 0.
                    spinner.setSelection(ConfigUtil.homeRoadType.containsKey(liveEntity.getHome_road_type()) ?
                            ConfigUtil.homeRoadType.get(liveEntity.getHome_road_type()) : 0);
                } else {
                    try {
                        Field field = liveEntity.getClass().getDeclaredField((String) spinner.getTag());
                        field.setAccessible(true);
                        String selection = (String) field.get(liveEntity);
                        // The other live spinners store 1-based numbers, so "2" selects position
                        // 1.
                        spinner.setSelection(Integer.parseInt(selection) - 1);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The edited member comes back through onActivityResult with REFRESH_FAMILY.
        FamilyEntity familyEntity = (FamilyEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, FamilyActivity.class);
        // Both the id and the whole entity are passed. A REFRESH_FAMILY result is matched back by
        // ID number, not by this id.
        intent.putExtra("family_id", familyEntity.getId());
        intent.putExtra("family", familyEntity);
        startActivityForResult(intent, REFRESH_ORG_LIST);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_image_view:
                finish();
                break;
            case R.id.right_image_view:
                // Starts the save flow; nothing is written until the dialog's save callback runs.
                modifyToTemp();
                break;
            case R.id.add_family_button:
                // No extras are passed, so FamilyActivity starts empty; its NEW_FAMILY result appends
                // the member.
                Intent intent = new Intent(this, FamilyActivity.class);
                startActivityForResult(intent, REFRESH_ORG_LIST);
                break;
            case R.id.family_display_layout:
                // Each click swaps visibility, the label text and the flag together, so the three
                // stay in step.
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
            default:
                break;
        }

    }

    /**
     * 修改到临时数据
     */
    private void modifyToTemp() {
        // getNewData runs first so that newHouseHold is ready when save fires.
        getNewData();
        // The listener is set on the ModifyDialog class, not on an instance, before show.
        ModifyDialog.setModifyListener(new ModifyDialog.ModifyListener() {
            @Override
            public void save() {
                // Runs only when the dialog reports save. The activity stays open afterwards, and
                // the result set here reaches the caller only when it finishes. Leaving without a
                // save returns RESULT_CANCELED, so the list is not reloaded.
                DataControlService dataControlService = DataControlService.getInstance(getApplicationContext());
                // The delete uses the key the screen opened with, while the saved household can
                // carry an edited ID number. Changing the ID therefore moves the record rather
                // than copying it.
                dataControlService.deleteOneData(masterId);
                dataControlService.saveToTemp(newHouseHold);
                // REFRESH_ORG_LIST tells ShowPoorActivity to reload the org list.
                setResult(REFRESH_ORG_LIST);
            }
        });
        ModifyDialog.show(this);
    }

    /**
     * 获取新的数据
     */
    private void getNewData() {
        // Builds a complete HouseHold from the widgets. Row ids come from the services by the
        // original key, or "0" where no reason or live row exists.
        newHouseHold = new HouseHold();

        OrgListResp.OrgEntity.DataEntity orgData = new OrgListResp.OrgEntity.DataEntity();
        // The org's row id is looked up by the key the screen opened with.
        orgData.setId(orgService.getIdByMasterId(masterId));
        orgData.setMaster_id(masterId);
        // The village comes from the logged-in account's area, not from the loaded org.
        orgData.setVillage_name(AccountService.getInstance(getApplicationContext()).getAreaName());
        // Read back from the text view, which this file only ever sets from org.
        orgData.setMaster(textViewsArrayList.get(0).getText().toString());
        // This replaces the master id set above with the typed ID-number text, so the saved org
        // carries whatever the user entered. The members, reason and live below take it too, so
        // the household stays under one id.
        orgData.setMaster_id(editTextArrayList.get(35).getText().toString());
        // Positions turn back into 1-based codes, so position 2 saves poor_type "3".
        orgData.setPoor_type(String.valueOf(spinnerArrayList.get(16).getSelectedItemPosition() +1));
        orgData.setOrg_type(String.valueOf(spinnerArrayList.get(17).getSelectedItemPosition() +1));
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
        orgData.setTown_name(org.getTown_name());
        orgData.setCounty_name(org.getCounty_name());
        orgData.setTotal_score(org.getTotal_score());
        orgData.setPolicy_num(org.getPolicy_num());

        newHouseHold.setOrgData(orgData);

        // The new list holds the same member objects, so setting their master id here also changes
        // the entries the adapter shows.
        List<FamilyEntity> familyEntityList = new ArrayList<>();
        for (FamilyEntity familyEntity : this.familyEntityList) {
            familyEntity.setMaster_id(orgData.getMaster_id());
            familyEntityList.add(familyEntity);

        }

        newHouseHold.setFamilyEntityList(familyEntityList);

        ReasonResp.ReasonEntity reasonEntity = new ReasonResp.ReasonEntity();
        // Row id of an existing reason record, or "0" when getIdByMasterId finds none.
        String reasonId = reasonService.getIdByMasterId(masterId);
        if (reasonId != null) {
            reasonEntity.setId(reasonId);
        } else {
            reasonEntity.setId("0");
        }

        reasonEntity.setMaster_id(orgData.getMaster_id());
        // Same "1"/"2" flags as the org copy above; an unchecked box saves "2", not "0".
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

        LiveEntity liveEntity = new LiveEntity();
        // Same lookup as the reason id: an existing live row keeps its id, otherwise "0".
        String liveId = liveService.getIdByMasterId(masterId);
        if (liveId != null) {
            liveEntity.setId(liveId);
        } else {
            liveEntity.setId("0");
        }
        liveEntity.setMaster_id(orgData.getMaster_id());

        // Reverse of initContent. Each of the first 32 boxes writes its text, empty text included,
        // into the LiveEntity field its tag names; an unknown tag is printed and skipped.
        for (int i = 0; i < 32; i++) {
            EditText editText = editTextArrayList.get(i);
            try {
                Field field = liveEntity.getClass().getDeclaredField((String) editText.getTag());
                field.setAccessible(true);
                field.set(liveEntity, editText.getText().toString());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


        for (int i = 0; i < 15; i++) {
            Spinner spinner = spinnerArrayList.get(i);
            if (i == 5) {
                // Road type is saved as the selected item's text, which initContent maps back
                // through ConfigUtil.homeRoadType. The cast needs the spinner's items to be
                // Strings.
                liveEntity.setHome_road_type((String) spinner.getSelectedItem());
            } else {
                try {
                    Field field = liveEntity.getClass().getDeclaredField((String) spinner.getTag());
                    field.setAccessible(true);

                    // The other live spinners save position + 1, so position 0 becomes "1".
                    field.set(liveEntity, String.valueOf(spinner.getSelectedItemPosition() + 1));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }

        // newHouseHold now holds the org, family, reason and live parts, all carrying the master
        // id taken from the ID-number box.
        newHouseHold.setLiveData(liveEntity);


    }


}
