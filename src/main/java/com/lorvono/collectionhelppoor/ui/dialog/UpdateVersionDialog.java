/*
 * Shows a message dialog that says either that the app is up to date or that a newer version
 * exists. Callers set the static isNewVersion and the listener, then call show. build reads those
 * statics when the dialog is created, so they must be set before show. When the app is current, OK
 * only dismisses. Otherwise OK calls the listener's update and then dismisses, and Cancel only
 * dismisses.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.lorvono.collectionhelppoor.R;

public class UpdateVersionDialog extends SimpleDialogFragment {

    private static FragmentActivity activity;
    private static UpdateListener updateListener;
    /**
     * The statics keep their values between shows, so a dialog opened without a fresh check
     * repeats the last result, or says up to date if nothing ever set it.
     */
    public static boolean isNewVersion = true; //是否是新版本，默认为true
    private static String TAG = "UpdateVersion";

    public static void show(FragmentActivity activity) {
        UpdateVersionDialog.activity = activity;
        // The dialog is added to the activity's support fragment manager under the "UpdateVersion"
        // tag.
        new UpdateVersionDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    public static void setUpdateListener(UpdateListener updateListener) {
        UpdateVersionDialog.updateListener = updateListener;
    }


    @Override
    protected Builder build(Builder builder) {
        builder.setTitle("消息");
        //判断版本是否是最新的版本的提示
        if (isNewVersion) {
            builder.setMessage("已经是最新版本");
            builder.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            builder.setMessage("有最新版本是否更新");
            builder.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // update runs before dismiss, so the listener acts while the dialog is still
                    // attached.
                    updateListener.update();
                    dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return builder;
    }


    public interface UpdateListener {
        void update();
    }

}
