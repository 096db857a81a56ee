/*
 * Binds locally stored temporary organization records to swipeable list rows. Dragging a row from
 * the right reveals edit and trash icons. getView reuses rows through a ViewHolder kept in the row
 * tag, fills the text from the entity and turns org and poor type codes into labels through
 * ConfigUtil. The edit icon starts LocalModifyActivity for result with request code 1 through the
 * hosting activity. The trash icon opens DeleDialog, deletes the record by master_id through
 * DataControlService, then calls the ListChangeListener so the owner reloads.
 * setListChangeListener has to be called before any delete is confirmed, because delete calls the
 * listener directly.
 */
package com.lorvono.collectionhelppoor.ui.localdata;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.core.DataControlService;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.ui.dialog.DeleDialog;
import com.lorvono.collectionhelppoor.util.ConfigUtil;

import java.util.List;

/**
 * 本地data适配器
 */
public class LocalDataAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OrgListResp.OrgEntity.DataEntity> orgEntityList;
    private Context context;
    /**
     * Used to start the edit screen for result and to show the delete dialog, so edit results
     * arrive in this activity's onActivityResult.
     */
    private AppCompatActivity activity;
    private ListChangeListener listChangeListener;

    public LocalDataAdapter(AppCompatActivity activity, Context context, List<OrgListResp.OrgEntity.DataEntity> orgEntityList) {
        mInflater = LayoutInflater.from(context);
        this.orgEntityList = orgEntityList;
        this.context = context;
        this.activity = activity;

    }

    public void setOrgEntityList(List<OrgListResp.OrgEntity.DataEntity> orgEntityList) {
        // Only swaps the reference, so the caller must reset or notify the adapter for the
        // ListView to redraw.
        this.orgEntityList = orgEntityList;
    }

    @Override
    public int getCount() {
        return orgEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return orgEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each entity's id must be a numeric string, otherwise Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(orgEntityList.get(position).getId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The layout is inflated and its
        // children cached in a ViewHolder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adpater_local_org, null);
            viewHolder.masterTextView = (TextView) convertView.findViewById(R.id.master_text_view);
            viewHolder.phoneTextView = (TextView) convertView.findViewById(R.id.phone_text_view);
            viewHolder.masterIdTextView = (TextView) convertView.findViewById(R.id.master_id_text_view);
            viewHolder.standardTextView = (TextView) convertView.findViewById(R.id.standard_text_view);
            viewHolder.orgTypeTextView = (TextView) convertView.findViewById(R.id.org_type_text_view);
            viewHolder.poorTypeTextView = (TextView) convertView.findViewById(R.id.poor_type_text_view);
            viewHolder.swipeLayout=(SwipeLayout)convertView.findViewById(R.id.swipe_layout);
            viewHolder.povertyTypeTextView=(TextView)convertView.findViewById(R.id.poverty_type_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrgListResp.OrgEntity.DataEntity orgEntity = orgEntityList.get(position);
        viewHolder.masterTextView.setText(orgEntity.getMaster());
        viewHolder.masterIdTextView.setText(orgEntity.getMaster_id());
        // org_type and poor_type are numeric strings parsed to int keys. For example, an org_type
        // of "2" looks up ConfigUtil.orgMap.get(2), and a code with no entry gives a null label.
        viewHolder.orgTypeTextView.setText(ConfigUtil.orgMap.get(Integer.parseInt(orgEntity.getOrg_type())));
        viewHolder.poorTypeTextView.setText(ConfigUtil.poorType.get(Integer.parseInt(orgEntity.getPoor_type())));
        // The child tagged "Bottom" is the hidden panel dragged in from the right edge, and it is
        // attached on every bind, recycled rows included.
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right,viewHolder.swipeLayout.findViewWithTag("Bottom"));
        // Listeners are set again on each bind so that a recycled row acts on the entity now at
        // this position, captured as the final orgEntity.
        viewHolder.swipeLayout.findViewById(R.id.modify_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent modifyIntent=new Intent(activity,LocalModifyActivity.class);
                Log.e("click Org Master_id","masetid:"+orgEntity.getMaster_id());
                modifyIntent.putExtra("master_id",orgEntity.getMaster_id());
                activity.startActivityForResult(modifyIntent, 1);
            }
        });
        viewHolder.swipeLayout.findViewById(R.id.trash_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete listener is set through a static call right before the dialog is
                // shown, so a confirmation acts on the record of the row tapped last.
                DeleDialog.setDeleteListener(new DeleDialog.DeleteListener() {
                    @Override
                    public void delete() {
                        DataControlService.getInstance(activity).deleteOneTempData(orgEntity.getMaster_id());
                        // The adapter does not remove the row itself; the owner reloads the list
                        // from storage.
                        listChangeListener.changeList();
                    }
                });
                DeleDialog.show(activity);
            }
        });

        return convertView;
    }

    public void setListChangeListener(ListChangeListener listChangeListener){
        this.listChangeListener=listChangeListener;
    }
    /**
     * Stored as each row's tag so that a recycled row reuses the child views it already looked up.
     */
    private static class ViewHolder {
        private TextView masterTextView;
        private TextView phoneTextView;
        private TextView masterIdTextView;
        private TextView orgTypeTextView;
        private TextView poorTypeTextView;
        private SwipeLayout swipeLayout;
        private TextView standardTextView;
        private TextView povertyTypeTextView;
    }
    /**
     * Implemented by the owning activity to reload the records after a deletion.
     */
    public interface ListChangeListener{
     void    changeList();
    }
}
