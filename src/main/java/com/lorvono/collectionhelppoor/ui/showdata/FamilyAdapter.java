/*
 * Shows a list of family members as read-only rows. Each row has eleven text fields filled from
 * one FamilyEntity, and only the gender code is turned into a label instead of being shown as it
 * is. Rows are reused through a ViewHolder kept in the view's tag. setFamilyEntityList swaps in a
 * new list; rows already on screen change only after the list view redraws, for example after
 * notifyDataSetChanged from BaseAdapter.
 */
package com.lorvono.collectionhelppoor.ui.showdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.FamilyEntity;

import java.util.List;

public class FamilyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Held by reference; getCount and getView read whichever list was set last.
     */
    private List<FamilyEntity> familyEntityList;

    public FamilyAdapter(Context context, List<FamilyEntity> familyEntities) {
        mInflater = LayoutInflater.from(context);
        familyEntityList = familyEntities;
    }
    /**
     * Swaps the list without telling the list view; call notifyDataSetChanged afterwards to redraw
     * the rows.
     */
    public void setFamilyEntityList(List<FamilyEntity> familyEntityList){
        this.familyEntityList = familyEntityList;
    }
    @Override
    public int getCount() {
        // The list must not be null, or the count call fails.
        return familyEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return familyEntityList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id does not follow its entity when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only new rows are inflated and looked up; a reused view brings its holder back from the
        // tag set below.
        if (view == null)  {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.adapter_family, null);
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.name_text_view);
            viewHolder.genderTextView = (TextView) view.findViewById(R.id.gender_text_view);
            viewHolder.nationTextView = (TextView) view.findViewById(R.id.nation_text_view);
            viewHolder.relationship = (TextView)view.findViewById(R.id.relationship_text_view);
            viewHolder.idNum = (TextView) view.findViewById(R.id.id_number_text_view);
            viewHolder.schoolTextView = (TextView) view.findViewById(R.id.school_text_view);
            viewHolder.educationTextView = (TextView) view.findViewById(R.id.education_text_view);
            viewHolder.healthyTextView = (TextView) view.findViewById(R.id.healthy_text_view);
            viewHolder.workForceTextView = (TextView) view.findViewById(R.id.workforce_text_view);
            viewHolder.workForceStatusTextView = (TextView) view.findViewById(R.id.workforce_statues_text_view);
            viewHolder.workForceHours = (TextView) view.findViewById(R.id.workforce_hours_text_view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each field is set on every bind, so a reused row shows no values left over from an
        // earlier member.
        FamilyEntity familyEntity = familyEntityList.get(i);
        viewHolder.nameTextView.setText(familyEntity.getReal_name());
        // Only the exact code "1" gets the first label; any other value, including "2" or an empty
        // string, gets the second. getGender must not return null.
        viewHolder.genderTextView.setText(familyEntity.getGender().equals("1")?"男":"女");
        viewHolder.nationTextView.setText(familyEntity.getNation());
        viewHolder.relationship.setText(familyEntity.getRelation());
        viewHolder.idNum.setText(familyEntity.getId_number());
        viewHolder.schoolTextView.setText(familyEntity.getSchool());
        viewHolder.educationTextView.setText(familyEntity.getEducation());
        viewHolder.healthyTextView.setText(familyEntity.getHealthy());
        viewHolder.workForceTextView.setText(familyEntity.getWorkforce());
        viewHolder.workForceHours.setText(familyEntity.getWorking_hours());
        viewHolder.workForceStatusTextView.setText(familyEntity.getStatus_workforce());
        return view;
    }

    private static class ViewHolder {
        TextView nameTextView;
        TextView genderTextView;
        TextView nationTextView;
        TextView relationship;
        TextView idNum;
        TextView schoolTextView;
        TextView educationTextView;
        TextView healthyTextView;
        TextView workForceTextView;
        TextView workForceHours;
        TextView workForceStatusTextView;
    }
}
