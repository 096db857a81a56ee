/*
 * Feeds a list of organisation records into a list view: each row inflates adapter_modify, keeps
 * its text views in a ViewHolder stored as the view's tag, and fills the master name, the master
 * id and two numeric code fields turned into labels through the ConfigUtil maps. The list is held
 * by reference, so getCount and getView read whatever list is current at the next redraw.
 */
package com.lorvono.collectionhelppoor.ui.showdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.util.ConfigUtil;

import java.util.List;

public class ShowPoorAdapter extends BaseAdapter {


    private LayoutInflater mlayoutInflater;
    /**
     * Backs every adapter method; it must not be null, since getCount calls size() on it directly.
     */
    private List<OrgListResp.OrgEntity.DataEntity> orgList;


    public ShowPoorAdapter(Context context, List<OrgListResp.OrgEntity.DataEntity> orgList) {
        mlayoutInflater = LayoutInflater.from(context);
        this.orgList = orgList;
    }

    /**
     * Only swaps the reference; the caller then has to call notifyDataSetChanged for the list view
     * to redraw with the new rows.
     */
    public void setOrgList(List<OrgListResp.OrgEntity.DataEntity> orgList) {
        this.orgList = orgList;
    }

    @Override
    public int getCount() {
        return orgList.size();
    }

    @Override
    public Object getItem(int i) {
        return orgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The record id is a string parsed as a long, so a non-numeric or null id throws
        // NumberFormatException.
        return Long.parseLong(orgList.get(i).getId());
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no recycled row is available, so one is inflated and its lookups
        // cached; otherwise the holder from the tag is reused and findViewById is skipped.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mlayoutInflater.inflate(R.layout.adapter_modify, null);
            viewHolder.masterTextView = (TextView) view.findViewById(R.id.master_text_view);
            viewHolder.phoneTextView = (TextView) view.findViewById(R.id.phone_text_view);
            viewHolder.masterIdTextView = (TextView) view.findViewById(R.id.master_id_text_view);
            viewHolder.standardTextView = (TextView) view.findViewById(R.id.standard_text_view);
            viewHolder.orgTypeTextView = (TextView) view.findViewById(R.id.org_type_text_view);
            viewHolder.poorTypeTextView = (TextView) view.findViewById(R.id.poor_type_text_view);
            viewHolder.povertyTypeTextView = (TextView) view.findViewById(R.id.poverty_type_text_view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrgListResp.OrgEntity.DataEntity orgEntity = orgList.get(i);
        viewHolder.masterTextView.setText(orgEntity.getMaster());
        viewHolder.masterIdTextView.setText(orgEntity.getMaster_id());
        // Codes arrive as numeric strings, e.g. an org type of "2" looks up key 2 in orgMap; a
        // non-numeric value throws NumberFormatException.
        viewHolder.orgTypeTextView.setText(ConfigUtil.orgMap.get(Integer.parseInt(orgEntity.getOrg_type())));
        viewHolder.poorTypeTextView.setText(ConfigUtil.poorType.get(Integer.parseInt(orgEntity.getPoor_type())));
        return view;
    }

    private static class ViewHolder {
        private TextView masterIdTextView;
        private TextView masterTextView;
        private TextView orgTypeTextView;
        private TextView phoneTextView;
        private TextView poorTypeTextView;
        private TextView povertyTypeTextView;
        private TextView standardTextView;
    }
}
