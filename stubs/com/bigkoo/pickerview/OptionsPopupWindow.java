// Small stand-in for the bigkoo "Android-PickerView" library: a popup listing one column of
// strings; choosing one reports its position to the listener and closes the popup.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class OptionsPopupWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final ListView listView;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Only one column is shown, option2 and options3 always come back as 0, and a
                    // tap reports at once, unlike the library, whose picker has up to three wheel
                    // columns and reports on its confirm button.
                    listener.onOptionsSelect(position, 0, 0);
                }
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setPicker(ArrayList<String> options) {
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
