/*
 * Shows a list of disease entries in a dialog through DiseaseAdapter. show stores the activity and
 * the list in static fields, and build reads them when the fragment builds itself, so show is the
 * entry point. When the adapter reports a change at a position, the dialog logs the list, toasts
 * that member's real name followed by the update-success text, and tells the static listener so
 * the caller can refresh. OK only logs the list and leaves the dialog open; Cancel dismisses it.
 */
package com.lorvono.collectionhelppoor.ui.dialog.reason;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.lorvono.collectionhelppoor.R;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp;
import com.lorvono.collectionhelppoor.ui.reasonadapter.DiseaseAdapter;
import com.lorvono.collectionhelppoor.util.JSONUtil;
import com.lorvono.collectionhelppoor.util.StringUtil;

import java.util.List;

/**
 * 列出户内所有成员，选择患病人员
 */
public class DiseaseReasonDialog extends SimpleDialogFragment {

    private static FragmentActivity activity;
    /**
     * Static; the same reference is handed to the adapter and read again in the change callback by
     * position.
     */
    private static List<DiseaseReasonResp.DiseaseEntity> diseaseEntityList;
    private static String TAG = "DiseaseReason";
    private ListView diaaseListView;
    /**
     * Optional; the change callback checks for null, so the dialog works without a listener.
     */
    private static OnDiseaseListDateListener onDiseaseListDateListener;
    private DiseaseAdapter diseaseAdapter;

    public static void setOnDiseaseListDateListener(OnDiseaseListDateListener onDiseaseListDateListener) {
        DiseaseReasonDialog.onDiseaseListDateListener = onDiseaseListDateListener;
    }

    /**
     * A public no-argument constructor lets the fragment manager create the dialog again.
     */
    public DiseaseReasonDialog() {
    }

    public static void show(FragmentActivity activity, List<DiseaseReasonResp.DiseaseEntity> diseaseEntityList) {
        DiseaseReasonDialog.activity = activity;
        DiseaseReasonDialog.diseaseEntityList = diseaseEntityList;
        DiseaseReasonDialog diseaseReasonDialog = new DiseaseReasonDialog();
        diseaseReasonDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected Builder build(Builder builder) {
        diseaseAdapter = new DiseaseAdapter(activity, activity, diseaseEntityList);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // before setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_disease_reason, null);
        ListView diseaseListView = (ListView) view.findViewById(R.id.disease_reason_list);
        diseaseListView.setAdapter(diseaseAdapter);

        builder.setView(view);

        diseaseAdapter.setOnAddDiseaseListener(new DiseaseAdapter.OnAddDiseaseListener() {
            @Override
            public void diseaseListChange(int possition) {
                //1.打印数据
                Log.e("xxx", JSONUtil.toJSONString(diseaseEntityList));
                // The name is joined to the success text with a space by StringUtil.stringAppend.
                // The reported position indexes diseaseEntityList, so it must fall inside that
                // list.
                Log.e("size", String.valueOf(possition));
                //2.toast提示
                Toast.makeText(getActivity(), StringUtil.stringAppend(diseaseEntityList.get(possition).getReal_name(), " ", getString(R.string.update_successful)), Toast.LENGTH_SHORT).show();

                //3.监听用来刷新数据
                if (onDiseaseListDateListener != null) {
                    onDiseaseListDateListener.diseaseListChange();
                }
            }
        });

        builder.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only logs the current list and does not dismiss the dialog.
                Log.e("xxxooo", JSONUtil.toJSONString(diseaseEntityList));
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                DiseaseReasonDialog.this.dismiss();
            }
        });
        return builder;
    }


    public interface OnDiseaseListDateListener {
        void diseaseListChange();
    }

}
