/*
 * Adapts a list of org records to rows of adapter_org that show master name, master id and poor
 * type. Rows are recycled through a ViewHolder kept in each view's tag. Each row's modify area
 * opens ModifyActivity for that row's master id.
 */
package com.lorvono.collectionhelppoor.ui.showdata;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.OrgListResp;

import java.util.List;

public class OrgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;

    private List<OrgListResp.OrgEntity.DataEntity> orgList;


    public OrgAdapter(Context context, List<OrgListResp.OrgEntity.DataEntity> orgList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.orgList = orgList;
    }

    /**
     * Swaps only the list reference and does not call notifyDataSetChanged, so the caller must
     * refresh the ListView itself.
     */
    public void setOrgList(List<OrgListResp.OrgEntity.DataEntity> orgList) {
        this.orgList = orgList;
    }

    @Override
    public int getCount() {
        return orgList.size();
    }

    @Override
    public Object getItem(int position) {
        return orgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are stored as decimal strings and parsed here, so "42" becomes 42L.
        return Long.parseLong(orgList.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row. One is inflated and its views are
        // cached in a ViewHolder set as its tag, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_org, null);
            viewHolder.masterIdTextView = (TextView) convertView.findViewById(R.id.master_id_text_view);
            viewHolder.masterTextView = (TextView) convertView.findViewById(R.id.master_text_view);
            viewHolder.poorTypeTextView = (TextView) convertView.findViewById(R.id.poor_type_text_view);
            viewHolder.phoneTextView = (TextView) convertView.findViewById(R.id.phone_text_view);

            viewHolder.modifyLayout = (FrameLayout) convertView.findViewById(R.id.modify_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrgListResp.OrgEntity.DataEntity orgData = orgList.get(position);
        viewHolder.masterTextView.setText(orgData.getMaster());
        viewHolder.masterIdTextView.setText(orgData.getMaster_id());
        viewHolder.poorTypeTextView.setText(orgData.getPoor_type());

        // A new listener is set on every bind, so a recycled row opens the record now at its
        // position, not the one it first showed.
        viewHolder.modifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, so no result comes back to the screen that owns this
                // adapter.
                Intent intent = new Intent(context, ModifyActivity.class);
                intent.putExtra("master_id", orgData.getMaster_id());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    private class ViewHolder {
        TextView masterTextView;
        TextView masterIdTextView;
        TextView poorTypeTextView;
        TextView phoneTextView;
        FrameLayout modifyLayout;

    }
}
