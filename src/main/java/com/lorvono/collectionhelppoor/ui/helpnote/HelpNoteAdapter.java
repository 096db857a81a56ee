/*
 * Binds each log entry from the list given at construction to a row inflated from adpater_daily.
 * getCount and getItem read that list directly. getView reuses recycled rows through a ViewHolder
 * stored as each row's tag, so each inflated row runs its findViewById lookups only once.
 */
package com.lorvono.collectionhelppoor.ui.helpnote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.DailyResp;
import com.lorvono.collectionhelppoor.util.DateUtil;

import java.util.List;

/**
 * 帮扶笔记的Adapter
 */
public class HelpNoteAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * This is the same list object the caller passed in, not a copy, and it must be non-null for
     * getCount to work.
     */
    private List<DailyResp.DailyEntity.DataEntity> dailyEntityList;

    public HelpNoteAdapter(Context context, List<DailyResp.DailyEntity.DataEntity> dataEntityList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.dailyEntityList = dataEntityList;
    }

    @Override
    public int getCount() {
        return dailyEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return dailyEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced. For
        // example, the third row always has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a row is inflated and its six
        // TextViews are cached on its tag. Otherwise the tag's holder is reused, which means every
        // row must first have been built by this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.adpater_daily, null);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.title_text_view);
            viewHolder.authorTextView = (TextView) convertView.findViewById(R.id.author_text_view);
            viewHolder.remarkTextView = (TextView) convertView.findViewById(R.id.remark_text_view);
            viewHolder.areaTextView = (TextView) convertView.findViewById(R.id.area_name_text_view);
            viewHolder.categoryTextView = (TextView) convertView.findViewById(R.id.category_text_view);
            viewHolder.dataTextView = (TextView) convertView.findViewById(R.id.data_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the previous entry's
        // text.
        DailyResp.DailyEntity.DataEntity dataEntity = dailyEntityList.get(position);
        viewHolder.titleTextView.setText(dataEntity.getTitle());
        viewHolder.authorTextView.setText(dataEntity.getAuthor_name());
        viewHolder.remarkTextView.setText(dataEntity.getRemark());
        viewHolder.categoryTextView.setText(dataEntity.getCategory_name());
        viewHolder.areaTextView.setText(dataEntity.getArea_name());
        viewHolder.dataTextView.setText(DateUtil.convertTimeStamp(dataEntity.getDaily_time()));

        return convertView;
    }

    /**
     * Holds one row's views so that rebinding a recycled row needs no lookups.
     */
    private static class ViewHolder {
        TextView titleTextView;
        TextView authorTextView;
        TextView remarkTextView;
        TextView categoryTextView;
        TextView areaTextView;
        TextView dataTextView;
    }
}
