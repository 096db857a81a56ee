/*
 * A form screen for entering or editing one family member's record. onCreate wires the views and
 * pickers through init, then reads "family_id" from the launching intent: if it is present, the
 * screen is in edit mode and initContent fills the form from the "family" extra; if it is absent,
 * the screen starts a new record with id "0" and sets isNew. Seven list-type fields open a bottom
 * popup picker when they gain focus, and choosing an entry writes its text into that field. Saving
 * builds a FamilyEntity from the form, checks that it is complete and that the ID number is valid,
 * and returns it to the caller as the activity result instead of storing it here.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.family.FamilyService;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.ui.BaseAppCompatActivity;
import com.lorvono.collectionhelppoor.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class FamilyActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Id written into the saved entity: the intent's "family_id" in edit mode, or "0" for a new
     * record.
     */
    private String familyId;

    private EditText nameEditText;

    private EditText nationEditText;

    private EditText relationEditText;

    private EditText idNumberEditText;

    private EditText schoolEditText;

    private EditText educationEditText;

    private EditText healthyEditText;

    private EditText workforceEditText;

    private EditText workforceStatusEditText;
    private EditText workHoursEditText;

    private RadioButton maleRadioButton;

    private RadioButton femaleRadioButton;

    private RadioGroup sexRadioGroup;

    private RadioButton yesMedicalRadioButton;

    private RadioButton noMedicalRadioButton;

    private RadioGroup hasMedicalRadioGroup;

    private RadioButton yesSocialRadioButton;

    private RadioButton noSocialRadioButton;

    private RadioGroup hasSocialRadioGroup;

    /**
     * Built fresh by saveFamily from the current form; validInput reads it, so it must be assigned
     * before validInput runs.
     */
    private FamilyEntity family;

    /**
     * True only when the screen was opened without "family_id"; saveFamily uses it to choose
     * NEW_FAMILY over REFRESH_FAMILY as the result code.
     */
    public boolean isNew = false;

    /**
     * Each list and picker pair below is filled from the matching array in init. The selection
     * listener turns the chosen index back into text through the same list, so index order and
     * list order always match.
     */
    private ArrayList<String> nationList;
    private OptionsPopupWindow nationPicker;

    private ArrayList<String> relationList;
    private OptionsPopupWindow relationPicker;

    private ArrayList<String> schoolList;
    private OptionsPopupWindow schoolPicker;

    private ArrayList<String> educationList;
    private OptionsPopupWindow educationPicker;

    private ArrayList<String> healthList;
    private OptionsPopupWindow healthyPicker;

    private ArrayList<String> workforceList;
    private OptionsPopupWindow workforcePicker;

    private ArrayList<String> workforceStautsList;
    private OptionsPopupWindow workforceStutsPicker;


    /**
     * The text of the chosen entry is what ends up in the entity. Editing an entry therefore
     * changes the stored values, while reordering entries only changes the order shown in the
     * picker.
     */
    private String[] relationArray = {"配偶", "之子", "之女", "之儿媳", "之女婿", "之侄子", "之侄媳", "之侄女"
            , "之侄女婿", "之孙子", "之孙女", "之外孙子", "之外孙女", "之父", "之母", "之岳父", "之岳母", "之公公",
            "之婆婆", "之祖父", "之祖母", "之外祖父", "之外祖母", "户主", "其他"};

    private String[] nationArray = {"汉族",    "壮族",    "满族",    "回族",    "苗族",    "维吾尔族",    "土家族",
            "彝族",    "蒙古族",    "藏族",    "布依族",    "侗族",    "瑶族",    "朝鲜族",    "白族",
            "哈尼族",    "哈萨克族",    "黎族",    "傣族",    "畲族",    "傈僳族",    "仡佬族",    "东乡族",
            "高山族",    "拉祜族",    "水族",    "佤族",    "纳西族",    "羌族",    "土族",    "仫佬族",
            "锡伯族",    "柯尔克孜族",    "达斡尔族",    "景颇族",    "毛南族",    "撒拉族",    "塔吉克族",
            "阿昌族",    "普米族",    "鄂温克族",    "怒族",    "京族",    "基诺族",    "德昂族",    "保安族",
            "俄罗斯族",    "裕固族",    "乌兹别克族",    "门巴族",    "鄂伦春族",    "独龙族",    "塔塔尔族",
            "赫哲族",    "珞巴族",    "布朗族", "其他"};

    private String[] schoolArray = {"非在校生","学期教育","小学","七年级","八年级","九年级","高中一年级",
            "高中二年级","高中三年级","中职一年级","中职二年级","中职三年级","高职一年级","高职二年级",
            "高职三年级","大专及以上"};
    private String[] educationArray = {"文盲半文盲", "小学", "初中", "高中", "大专及以上", "学龄前儿童"};

    private String[] healthyArray = {"健康", "长期慢性病", "患有大病", "残疾"};

    private String[] workForceArray = {"普通劳动力", "技能劳动力", "丧失劳动力", "无劳动力"};

    private String[] workForceStatusArray = {"乡(镇)内务工", "乡(镇)外县内务工",
            "县外省内务工", "省外务工", "其他"};

    /**
     * Result codes passed to setResult; both results carry the entity under the "family" extra, so
     * the caller tells a new record (2) from an edited one (1) by the code alone.
     */
    public static final int REFRESH_FAMILY = 0x1;
    public static final int NEW_FAMILY = 0x2;
    /**
     * Obtained once in init from the application context.
     */
    private FamilyService familyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        // init has to run before initContent, because initContent writes into the views that init
        // looks up.
        init();
        // An absent extra gives null here, and that null is what selects new-record mode below.
        familyId = (String) getIntent().getSerializableExtra("family_id");
        if (familyId != null) {
            initActionBar(getResources().getString(R.string.family_info), R.drawable.ic_canel, R.drawable.ic_modify);
            initContent();
        } else {
            initActionBar(getResources().getString(R.string.family_info), R.drawable.ic_canel, R.drawable.ic_add);
            // A new record gets id "0", which saveFamily copies into the entity it returns.
            familyId = "0";
            isNew = true;
        }
    }

    /**
     * Looks up every view, sets focus listeners on the picker fields, checks the default radio
     * buttons and builds the seven pickers; it is called once from onCreate.
     */
    public void init() {
        nameEditText = (EditText) findViewById(R.id.name_edit_text);

        nationEditText = (EditText) findViewById(R.id.nation_edit_text);
        // A focus listener is used rather than a click listener, so the picker opens when the
        // field gains focus (see onFocusChange).
        nationEditText.setOnFocusChangeListener(this);

        relationEditText = (EditText) findViewById(R.id.relation_edit_text);
        relationEditText.setOnFocusChangeListener(this);

        idNumberEditText = (EditText) findViewById(R.id.id_number_edit_view);

        schoolEditText = (EditText) findViewById(R.id.school_edit_text);
        schoolEditText.setOnFocusChangeListener(this);

        educationEditText = (EditText) findViewById(R.id.education_edit_text);
        educationEditText.setOnFocusChangeListener(this);

        healthyEditText = (EditText) findViewById(R.id.healthy_edit_text);
        healthyEditText.setOnFocusChangeListener(this);

        workforceEditText = (EditText) findViewById(R.id.workforce_edit_text);
        workforceEditText.setOnFocusChangeListener(this);

        workforceStatusEditText = (EditText) findViewById(R.id.workforce_statues_edit_text);
        workforceStatusEditText.setOnFocusChangeListener(this);

        workHoursEditText = (EditText) findViewById(R.id.workforce_hours_edit_text);
        // The work-hours field gets the same listener, but onFocusChange has no case for its id,
        // so no picker opens for it and the value is typed in.
        workHoursEditText.setOnFocusChangeListener(this);


        yesMedicalRadioButton = (RadioButton) findViewById(R.id.yes_medical_radio_button);
        noMedicalRadioButton = (RadioButton) findViewById(R.id.no_medical_radio_button);
        yesSocialRadioButton = (RadioButton) findViewById(R.id.yes_social_radio_button);
        noSocialRadioButton = (RadioButton) findViewById(R.id.no_social_radio_button);
        maleRadioButton = (RadioButton) findViewById(R.id.male_radio_button);
        femaleRadioButton = (RadioButton) findViewById(R.id.female_radio_button);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sex_radio_group);
        // Defaults are male, has medical and has social; in edit mode initContent overrides them
        // from the entity.
        maleRadioButton.setChecked(true);
        hasMedicalRadioGroup = (RadioGroup) findViewById(R.id.has_medical_radio_group);
        yesMedicalRadioButton.setChecked(true);
        hasSocialRadioGroup = (RadioGroup) findViewById(R.id.has_social_radio_group);
        yesSocialRadioButton.setChecked(true);

        nationList = new ArrayList<>();
        Collections.addAll(nationList, nationArray);
        nationPicker = new OptionsPopupWindow(this);
        nationPicker.setPicker(nationList);
        // Only one wheel level is set, so options1 is the index into nationList and the other two
        // indices are unused. For example, picking the first entry gives options1 = 0, and the
        // field gets nationList.get(0).
        nationPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                nationEditText.setText(nationList.get(options1));
            }
        });

        relationList = new ArrayList<>();
        Collections.addAll(relationList, relationArray);
        relationPicker = new OptionsPopupWindow(this);
        relationPicker.setPicker(relationList);
        relationPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                relationEditText.setText(relationList.get(options1));
            }
        });

        schoolList = new ArrayList<>();
        Collections.addAll(schoolList, schoolArray);
        schoolPicker = new OptionsPopupWindow(this);
        schoolPicker.setPicker(schoolList);
        schoolPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                schoolEditText.setText(schoolList.get(options1));
            }
        });

        educationList = new ArrayList<>();
        Collections.addAll(educationList, educationArray);
        educationPicker = new OptionsPopupWindow(this);
        educationPicker.setPicker(educationList);
        educationPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                educationEditText.setText(educationList.get(options1));
            }
        });


        healthList = new ArrayList<>();
        Collections.addAll(healthList, healthyArray);
        healthyPicker = new OptionsPopupWindow(this);
        healthyPicker.setPicker(healthList);
        healthyPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                healthyEditText.setText(healthList.get(options1));
            }
        });

        workforceList = new ArrayList<>();
        Collections.addAll(workforceList, workForceArray);
        workforcePicker = new OptionsPopupWindow(this);
        workforcePicker.setPicker(workforceList);
        workforcePicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                workforceEditText.setText(workforceList.get(options1));
            }
        });

        workforceStautsList = new ArrayList<>();
        Collections.addAll(workforceStautsList, workForceStatusArray);
        workforceStutsPicker = new OptionsPopupWindow(this);
        workforceStutsPicker.setPicker(workforceStautsList);
        workforceStutsPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                workforceStatusEditText.setText(workforceStautsList.get(options1));
            }
        });

        // Singleton-style lookup keyed on the application context rather than the activity.
        familyService = FamilyService.getInstance(getApplicationContext());
    }

    /**
     * Called only when "family_id" is present, and assumes the "family" extra is present too. Text
     * fields take the entity's strings as they are.
     */
    public void initContent() {
        FamilyEntity familyEntity = (FamilyEntity) getIntent().getSerializableExtra("family");

        nameEditText.setText(familyEntity.getReal_name());
        nationEditText.setText(familyEntity.getNation());
        relationEditText.setText(familyEntity.getRelation());
        idNumberEditText.setText(familyEntity.getId_number());
        schoolEditText.setText(familyEntity.getSchool());
        educationEditText.setText(familyEntity.getEducation());
        healthyEditText.setText(familyEntity.getHealthy());
        workforceEditText.setText(familyEntity.getWorkforce());
        workforceStatusEditText.setText(familyEntity.getStatus_workforce());
        workHoursEditText.setText(familyEntity.getWorking_hours());
        // Gender "1" checks male and any other value checks female, which mirrors the "1"/"2"
        // encoding that saveFamily writes.
        if (familyEntity.getGender().equals("1")) {
            maleRadioButton.setChecked(true);
        } else {
            femaleRadioButton.setChecked(true);
        }
        // Null-checked: a missing value or any value other than "1" (for example "2") checks the
        // "no" button.
        if (familyEntity.getHas_medical() != null && familyEntity.getHas_medical().equals("1")) {
            yesMedicalRadioButton.setChecked(true);
        } else {
            noMedicalRadioButton.setChecked(true);
        }
        if (familyEntity.getHas_social() != null && familyEntity.getHas_social().equals("1")) {
            yesSocialRadioButton.setChecked(true);
        } else {
            noSocialRadioButton.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the two action-bar image views by id: the left one closes with no result
        // set, and the right one tries to save.
        switch (view.getId()) {
            case R.id.left_image_view:
                this.finish();
                break;
            case R.id.right_image_view:
                saveFamily();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens a picker; losing focus does nothing.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.nation_edit_text:
                    // With Gravity.BOTTOM and zero offsets, the popup sits at the bottom of the
                    // window; the field only serves as the anchor view passed to showAtLocation.
                    nationPicker.showAtLocation(nationEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.relation_edit_text:
                    relationPicker.showAtLocation(relationEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.school_edit_text:
                    schoolPicker.showAtLocation(schoolEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.education_edit_text:
                    educationPicker.showAtLocation(educationEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.healthy_edit_text:
                    healthyPicker.showAtLocation(healthyEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.workforce_edit_text:
                    workforcePicker.showAtLocation(workforceEditText, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.workforce_statues_edit_text:
                    workforceStutsPicker.showAtLocation(workforceStatusEditText, Gravity.BOTTOM, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Flow: completeness check, then build the entity, then validInput. The activity finishes with
     * a result only when both checks pass; otherwise it stays open and keeps what the user
     * entered.
     */
    private void saveFamily() {
        // All ten text fields must be non-empty. A single empty one shows a toast and stops the
        // save before any entity is built. Whitespace-only text counts as filled.
        if (nameEditText.getText().toString().equals("") || nationEditText.getText().toString().equals("")
                || relationEditText.getText().toString().equals("") || idNumberEditText.getText().toString().equals("")
                || schoolEditText.getText().toString().equals("") || educationEditText.getText().toString().equals("")
                || healthyEditText.getText().toString().equals("") || workforceEditText.getText().toString().equals("")
                || workforceStatusEditText.getText().toString().equals("") || workHoursEditText.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.please_complete_info), Toast.LENGTH_SHORT).show();
        } else {
            // A new entity is created on every attempt, so nothing from a rejected earlier attempt
            // carries over. Img is always set to "".
            family = new FamilyEntity();
            family.setImg("");
            family.setId(familyId);
            family.setReal_name(nameEditText.getText().toString());
            family.setNation(nationEditText.getText().toString());
            family.setRelation(relationEditText.getText().toString());
            family.setId_number(idNumberEditText.getText().toString());
            family.setSchool(schoolEditText.getText().toString());
            family.setEducation(educationEditText.getText().toString());
            family.setHealthy(healthyEditText.getText().toString());
            family.setWorkforce(workforceEditText.getText().toString());
            family.setStatus_workforce(workforceStatusEditText.getText().toString());
            family.setWorking_hours(workHoursEditText.getText().toString());
            // Each radio group maps to "1" when the "yes"/male button is checked and to "2"
            // otherwise, including when nothing is checked (getCheckedRadioButtonId returns -1).
            family.setGender(sexRadioGroup.getCheckedRadioButtonId() == R.id.male_radio_button ? "1" : "2");
            family.setHas_social(hasSocialRadioGroup.getCheckedRadioButtonId() == R.id.yes_social_radio_button ? "1" : "2");
            family.setHas_medical(hasMedicalRadioGroup.getCheckedRadioButtonId() == R.id.yes_medical_radio_button ? "1" : "2");
            Intent intent = new Intent();
            // The Intent is only delivered through setResult before finish; the caller receives
            // the entity under "family".
            if (validInput()) {
                // The two branches differ only in the result code, NEW_FAMILY or REFRESH_FAMILY.
                if (isNew) {
                    family.setId(familyId);
                    intent.putExtra("family", family);
                    setResult(NEW_FAMILY, intent);
                    this.finish();
                } else {
                    intent.putExtra("family", family);
                    setResult(REFRESH_FAMILY, intent);
                    this.finish();
                }
            }
        }
    }

    private boolean validInput() {
        // The name check only shows a toast; it does not change the return value.
        if (!StringUtil.matchChinese(family.getReal_name())) {
            Toast.makeText(this, getResources().getString(R.string.please_input_chinese_name), Toast.LENGTH_SHORT).show();
        }
        // The return value comes solely from StringUtil.matchIdNum on the ID number. Both checks
        // run every time, so up to two toasts can appear for one save attempt.
        if (!StringUtil.matchIdNum(family.getId_number())) {
            Toast.makeText(this, getResources().getString(R.string.please_input_id_num), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
