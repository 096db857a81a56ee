/*
 * Shows a list of disease entries as rows of an editable form. Each row shows the entry's name and
 * health text and fills three edit fields from the entry. The add button copies the edited text
 * back into that same entry object and reports its list index to an optional listener; the clear
 * button only empties the fields. The camera button builds a photo URI from the entry's real name,
 * stores the file name in a static field of InsertDataActivity and starts the camera through the
 * given activity with REQUEST_CODE_CAPTURE_CAMEIA, so that activity's result handling must check
 * this code.
 */
package com.lorvono.collectionhelppoor.ui.reasonadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp.DiseaseEntity;
import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.util.FileUtil;
import com.lorvono.collectionhelppoor.util.JSONUtil;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;

    /**
     * Kept by reference as passed in, so the add button's edits land in the caller's own entity
     * objects.
     */
    private List<DiseaseEntity> diseaseEntityList;

    /**
     * Stays null until setOnAddDiseaseListener is called; the add button then skips the callback.
     */
    private OnAddDiseaseListener onAddDiseaseListener;

    /**
     * Camera intents start from this activity, so the capture result is delivered to its
     * onActivityResult.
     */
    private Activity activity;

    /**
     * Sent with the camera intent; the receiving activity tells the capture result apart by this
     * value.
     */
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
    public DiseaseAdapter(Activity activity, Context context, List<DiseaseEntity> diseaseEntities){
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(context);
        diseaseEntityList = diseaseEntities;
    }
    @Override
    public int getCount() {
        // Row count follows the list's current size, so the list must not be null.
        return diseaseEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseEntityList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means no row can be reused: inflate one and cache its child views in
        // a holder, so later binds skip findViewById.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.adapter_disease_reason,null);
            viewHolder.realNameTextView = (TextView) convertView.findViewById(R.id.real_name_text_view);
            viewHolder.healthyTextView = (TextView) convertView.findViewById(R.id.healthy_text_view);
            viewHolder.diseaseNameEditText = (EditText) convertView.findViewById(R.id.disease_name_edit_text);
            viewHolder.hospitalEditText = (EditText) convertView.findViewById(R.id.hospital_edit_text);
            viewHolder.diseaseCycleEditText = (EditText) convertView.findViewById(R.id.disease_cycle_edit_text);
            viewHolder.hasCureSelection = (Spinner) convertView.findViewById(R.id.has_cure_spinner);
            viewHolder.addButton = (FrameLayout) convertView.findViewById(R.id.add_button);
            viewHolder.clearButton = (FrameLayout) convertView.findViewById(R.id.clear_button);
            viewHolder.catchPhoto = (FrameLayout) convertView.findViewById(R.id.catch_photo);
            viewHolder.selectPhoto = (FrameLayout) convertView.findViewById(R.id.select_photo);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached again on every bind, so a recycled row's buttons act on the
        // entity now at this position, not the one it showed before.
        final DiseaseEntity diseaseEntity = diseaseEntityList.get(position);
        viewHolder.realNameTextView.setText(diseaseEntity.getReal_name());
        viewHolder.healthyTextView.setText(diseaseEntity.getHealthy());
        viewHolder.diseaseNameEditText.setText(diseaseEntity.getDisease_name());
        viewHolder.diseaseCycleEditText.setText(diseaseEntity.getDisease_cycle());
        viewHolder.hospitalEditText.setText(diseaseEntity.getHospital());
        // The anonymous listeners need a final reference to reach the holder's views.
        final ViewHolder holder = viewHolder;
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is written into the entity only here; text typed but not saved with add is
                // overwritten from the entity when the row is bound again.
                diseaseEntity.setDisease_name(holder.diseaseNameEditText.getText().toString());
                diseaseEntity.setDisease_cycle(holder.diseaseCycleEditText.getText().toString());
                diseaseEntity.setHospital(holder.hospitalEditText.getText().toString());
                // indexOf returns the first entity equal to this one, so the callback gets -1 if
                // the entity has left the list. Example: an entity at position 2 gives 2 unless an
                // equal entity sits earlier.
                if(onAddDiseaseListener != null)
                    onAddDiseaseListener.diseaseListChange(diseaseEntityList.indexOf(diseaseEntity));
                Log.e("12", JSONUtil.toJSONString(diseaseEntity));
            }
        });
        viewHolder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the views are emptied; the entity keeps its old values until add is
                // pressed.
                holder.diseaseNameEditText.setText("");
                holder.diseaseCycleEditText.setText("");
                holder.hospitalEditText.setText("");
            }
        });

        //根据资源数组创建adapter，子项布局为系统提供的android.R.layout.simple_spinner_dropdown_item
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(convertView.getContext(), R.array.yes_or_no, android.R.layout.simple_spinner_dropdown_item);
        viewHolder.hasCureSelection.setAdapter(adapter);
        viewHolder.catchPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo's location comes from the entry's real name, through FileUtil.
                Uri uri = FileUtil.getOutputPhotoUri(diseaseEntity.getReal_name());
                // The static field is shared by every instance, so starting a second capture
                // replaces the file name stored by the first.
                InsertDataActivity.photoName = uri.getLastPathSegment();
                // With EXTRA_OUTPUT set, the camera app writes the full image to this URI.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(captureIntent,REQUEST_CODE_CAPTURE_CAMEIA);
            }
        });
        viewHolder.selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views; it is stored as the row's tag and read back when the row is
     * reused.
     */
    private static class ViewHolder{
        private TextView realNameTextView;
        private TextView healthyTextView;
        private EditText diseaseNameEditText;
        private EditText hospitalEditText;
        private EditText diseaseCycleEditText;
        private Spinner hasCureSelection;
        private FrameLayout addButton;
        private FrameLayout clearButton;
        private FrameLayout catchPhoto;
        private FrameLayout selectPhoto;
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnAddDiseaseListener(OnAddDiseaseListener onAddDiseaseListener){
        this.onAddDiseaseListener = onAddDiseaseListener;
    }
    public interface OnAddDiseaseListener{
        /**
         * Receives the entity's index from indexOf, which can be -1.
         */
        void diseaseListChange(int index);
    }
}
