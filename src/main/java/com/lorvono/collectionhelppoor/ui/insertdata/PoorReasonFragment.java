/*
 * Collects the second-to-last data-entry step for a poor household: poverty-reason checkboxes plus
 * living-condition edit texts and spinners. onViewCreated resolves each id array into a view list
 * in array order, and the getters read those lists by position. When the disease box is checked,
 * the family list passed in the arguments is filtered and shown in a dialog. Either navigation
 * click builds fresh ReasonEntity and LiveEntity objects from the current widget state and hands
 * both, with a step number, to the host activity's callback.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.LiveEntity;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp;
import com.lorvono.collectionhelppoor.ui.dialog.reason.DiseaseReasonDialog;
import com.lorvono.collectionhelppoor.util.JSONUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PoorReasonFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private View poorReasonView;
    /**
     * Shared instance that getInstance creates on first use and returns on every later call.
     */
    private static PoorReasonFragment poorReasonFragment;
    /**
     * Set in onAttach; onClick calls it, so it must be assigned before any click arrives.
     */
    private FragmentSelectCallBack callBack;

    private ImageView leftImageView;
    private ImageView rightImageView;
    private FrameLayout lastStepLayout;
    private FrameLayout finishLayout;
    //checkBOX集合
    private ArrayList<CheckBox> checkBoxArrayList;
    /**
     * The order matters: getReason reads checkBoxArrayList by index, so index 0 must stay
     * has_disease, index 11 has_other, and so on.
     */
    private int checkBoxIds[] = new int[]{
            R.id.has_disease,
            R.id.has_handicapped,
            R.id.has_education,
            R.id.has_disaster,
            R.id.has_land,
            R.id.has_water,
            R.id.has_skill,
            R.id.has_labour,
            R.id.has_capital,
            R.id.has_traffic,
            R.id.has_motive,
            R.id.has_other
    };

    //textView集合
    private ArrayList<TextView> textViewsArrayList;
    private int textViewIds[] = new int[]{
            R.id.master_text_view
    };
    //EditText集合
    private ArrayList<EditText> editTextArrayList;
    /**
     * getLiveEntity reads only the first 32 entries by position, so inserting or reordering ids
     * here changes which widgets are copied.
     */
    private int editTextIds[] = new int[]{
            R.id.farmlands_edit_text,
            R.id.drought_farmlands_edit_text,
            R.id.humid_farmlands_edit_text,
            R.id.irrigation_farmlands_edit_text,
            R.id.woodlands_edit_text,
            R.id.farmland_to_woodland_edit_text,
            R.id.fruit_woodlands_edit_text,
            R.id.pasture_lands_exit_text,
            R.id.water_lands_edit_text,
            R.id.apart_trunk_road_edit_text,
            R.id.housing_area_edit_text,
            R.id.poultry_edit_text,
            R.id.poultry_cattle_edit_text,
            R.id.poultry_sheep_edit_text,
            R.id.poultry_pig_edit_text,
            R.id.farm_tools_edit_text,
            R.id.has_other_nong_exit_text,
            R.id.income_source_exit_text,
            R.id.wages_income_exit_text,
            R.id.produce_income_edit_text,
            R.id.farming_income_edit_text,
            R.id.labor_income_edit_text,
            R.id.year_income_edit_text,
            R.id.year_net_income_edit_text,
            R.id.year_per_net_income_edit_text,
            R.id.subsidy_edit_text,
            R.id.birth_control_subsidy_edit_text,
            R.id.basic_living_subsidy,
            R.id.endowment_subsidy_edit_text,
            R.id.ecological_subsidy_edit_text,
            R.id.property_income_edit_text,
            R.id.produce_pay_eidt_text,
            R.id.bank_edit_text,
            R.id.bank_account_edit_text,
            R.id.phone_edit_text,
            R.id.id_number_edit_text
    };
    //Spinner集合
    private ArrayList<Spinner> spinnerArrayList;
    /**
     * getLiveEntity reads the first 15 entries and treats index 5 (home_road_type_spinner)
     * differently, so the positions here are fixed by that code.
     */
    private int spinnerIds[] = new int[]{
            R.id.has_drinking_difficulty_spinner,
            R.id.has_drinking_security_spinner,
            R.id.drinking_source_spinner,
            R.id.has_use_electricity_spinner,
            R.id.has_use_tv_spinner,
            R.id.home_road_type_spinner,
            R.id.housing_type_spinner,
            R.id.has_dilapidated_building_spinner,
            R.id.has_toitel_spinner,
            R.id.has_thresh_spinner,
            R.id.has_combine_spinner,
            R.id.has_truck_spinner,
            R.id.has_tractor_spinner,
            R.id.has_cooperative_spinner,
            R.id.fuel_type_spinner,
            R.id.standard_spinner,
            R.id.poor_type_spinner,
            R.id.org_spinner,
            R.id.poverty_spinner
    };

    /**
     * Rebuilt on each getReason call; the field only keeps the latest result.
     */
    private ReasonResp.ReasonEntity reasonEntity;
    private LiveEntity liveEntity;
    /**
     * Comes from the "master_id" argument and is copied into every entity built here; it stays
     * null when no arguments were set.
     */
    private String masterId;
    /**
     * Comes from the "familyList" argument; onCheckedChanged iterates it when the disease box is
     * checked.
     */
    private List<FamilyEntity> familyEntityList;

    /**
     * Lazy creation with no locking; callers get the same fragment object each time.
     */
    public static PoorReasonFragment getInstance() {
        if (null == poorReasonFragment) {
            poorReasonFragment = new PoorReasonFragment();
        }
        return poorReasonFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        poorReasonView = inflater.inflate(R.layout.fragment_poor_reason, container, false);
        return poorReasonView;
    }

    /**
     * The title, left and right image views are looked up in the activity, not in poorReasonView,
     * so the host layout must contain those ids.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置标题
        TextView titleTextView = (TextView) getActivity().findViewById(R.id.title_text_view);
        titleTextView.setText(getResources().getString(R.string.poor_reason));
        leftImageView = (ImageView) getActivity().findViewById(R.id.left_image_view);
        rightImageView = (ImageView) getActivity().findViewById(R.id.right_image_view);
        lastStepLayout = (FrameLayout) poorReasonView.findViewById(R.id.last_step_layout);
        finishLayout = (FrameLayout) poorReasonView.findViewById(R.id.finish_layout);
        //隐藏右侧图标
        rightImageView.setVisibility(View.GONE);
        leftImageView.setOnClickListener(this);
        lastStepLayout.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
        //遍历checkbox集合 设置监听
        checkBoxArrayList = new ArrayList<>();
        // Each checkbox gets both listeners: onCheckedChanged reacts to state, and onClick ignores
        // checkbox ids because its switch has no case for them.
        for (int i = 0; i < checkBoxIds.length; i++) {
            CheckBox checkBox = (CheckBox) poorReasonView.findViewById(checkBoxIds[i]);
            checkBox.setOnCheckedChangeListener(this);
            checkBox.setOnClickListener(this);
            checkBoxArrayList.add(checkBox);
        }
        //遍历EditText集合
        editTextArrayList = new ArrayList<>();
        for (int i = 0; i < editTextIds.length; i++) {
            EditText editText = (EditText) poorReasonView.findViewById(editTextIds[i]);
            editTextArrayList.add(editText);
        }
        //遍历TextView集合
        textViewsArrayList = new ArrayList<>();
        for (int i = 0; i < textViewIds.length; i++) {
            TextView textView = (TextView) poorReasonView.findViewById(textViewIds[i]);
            textViewsArrayList.add(textView);
        }

        //遍历spinner集合
        spinnerArrayList = new ArrayList<>();
        for (int i = 0; i < spinnerIds.length; i++) {
            Spinner spinner = (Spinner) poorReasonView.findViewById(spinnerIds[i]);
            spinnerArrayList.add(spinner);
        }

        // Arguments are optional; without them masterId and familyEntityList keep their previous
        // values, null on a new instance.
        if (null != getArguments()) {
            masterId = (String) getArguments().get("master_id");
            familyEntityList = (List<FamilyEntity>) getArguments().get("familyList");
            Log.e("familyList", JSONUtil.toJSONString(getArguments().get("familyList")));
        }
    }

    /**
     * The hosting context must implement FragmentSelectCallBack; any other context makes this cast
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBack = (FragmentSelectCallBack) context;
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the last-step layout share one branch, sending 2; the finish layout
        // sends 4. Both snapshot the form state at click time.
        switch (v.getId()) {
            case R.id.left_image_view:
            case R.id.last_step_layout:
                callBack.onFragmentSelect(2, getReason(), getLiveEntity());
                break;
            case R.id.finish_layout:
                callBack.onFragmentSelect(4, getReason(), getLiveEntity());
                break;
        }

    }

    /**
     * Only checking, never unchecking, is handled, and only for has_disease; other boxes just
     * change state for getReason to read later.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.has_disease:
                    final DiseaseReasonResp diseaseReasonResp = new DiseaseReasonResp();
                    final List<DiseaseReasonResp.DiseaseEntity> diseaseEntityList = new ArrayList<>();
                    diseaseReasonResp.setDisease(diseaseEntityList);
                    // isDisease and count are set together in the loop, so isDisease is true
                    // exactly when count is above zero.
                    boolean isDisease = false;
                    int count = 0;
                    // A member is kept only if its health value equals one of the three strings
                    // below. Example: a family of three where one member has the first value gives
                    // a one-entry list with masterId, that member's name and health value.
                    for (FamilyEntity familyEntity : familyEntityList) {
                        //长期慢性病、患有大病、残疾的成员加入列表并弹窗显示
                        if (familyEntity.getHealthy().equals("长期慢性病") || familyEntity.getHealthy().equals("患有大病") || familyEntity.getHealthy().equals("残疾")) {
                            isDisease = true;
                            DiseaseReasonResp.DiseaseEntity diseaseEntity = new DiseaseReasonResp.DiseaseEntity();
                            diseaseEntity.setMaster_id(masterId);
                            diseaseEntity.setReal_name(familyEntity.getReal_name());
                            diseaseEntity.setHealthy(familyEntity.getHealthy());
                            diseaseEntityList.add(diseaseEntity);
                            count++;
                        }
                    }
                    // With no matching member the disease box is unchecked again; that fires
                    // onCheckedChanged with isChecked false, which does nothing.
                    if (count == 0) {
                        checkBoxArrayList.get(0).setChecked(false);
                    }
                    if (isDisease) {
                        // The dialog gets the same list object the listener below logs, so edits
                        // made through the dialog show up in that log.
                        DiseaseReasonDialog.show(getActivity(), diseaseEntityList);
                        DiseaseReasonDialog.setOnDiseaseListDateListener(new DiseaseReasonDialog.OnDiseaseListDateListener() {
                            @Override
                            public void diseaseListChange() {
                                Log.e("22333", JSONUtil.toJSONString(diseaseEntityList));
                            }
                        });

                    }
                    Log.e("FamilyLIst", JSONUtil.toJSONString(diseaseEntityList));


                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 得到原因数据
     */
    private ReasonResp.ReasonEntity getReason() {
        // Each of the twelve boxes maps to "1" when checked and "2" when not, read by position
        // from checkBoxArrayList. The id is fixed at "0".
        reasonEntity = new ReasonResp.ReasonEntity();
        reasonEntity.setId("0"); //随意设置ID
        reasonEntity.setMaster_id(masterId);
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
        return reasonEntity;
    }

    /**
     * 按控件tag通过反射写入LiveEntity的同名字段
     */
    private LiveEntity getLiveEntity() {
        // Returns a new entity each call, with id "0" and masterId set directly before the
        // reflective copies.
        liveEntity = new LiveEntity();
        liveEntity.setId("0");
        liveEntity.setMaster_id(masterId);
        // Each EditText's tag must be a String naming a field declared on LiveEntity itself;
        // getDeclaredField does not search superclasses.
        for (int i = 0; i < 32; i++) {
            EditText editText = editTextArrayList.get(i);
            try {
                // A tag with no matching field throws NoSuchFieldException, which is printed and
                // skipped, so that value is left out and the loop goes on.
                Field field = liveEntity.getClass().getDeclaredField((String) editText.getTag());
                field.setAccessible(true);
                // The raw text is stored as a String, so an empty box yields an empty string
                // rather than null.
                field.set(liveEntity, editText.getText().toString());

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Spinners are read by position up to index 14; for most of them the stored value is the
        // selected position plus one as a string. Example: the third option, position 2, is stored
        // as "3".
        for (int i = 0; i < 15; i++) {
            Spinner spinner = spinnerArrayList.get(i);
            // Index 5 is home_road_type_spinner; it stores the selected item's own text through
            // its setter instead of a position, and the continue skips the reflective path.
            if (5 == i) {
                liveEntity.setHome_road_type((String) spinner.getSelectedItem());
                continue;
            }
            try {
                // Same tag-to-field rule as the edit texts; a missing field is printed and that
                // spinner is skipped.
                Field field = liveEntity.getClass().getDeclaredField((String) spinner.getTag());
                field.setAccessible(true);
                field.set(liveEntity, String.valueOf(spinner.getSelectedItemPosition() + 1));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return liveEntity;
    }

}
