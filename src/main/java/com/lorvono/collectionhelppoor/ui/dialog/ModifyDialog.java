/*
 * Asks before saving an edited household; OK calls the static ModifyListener, so the last one
 * registered serves every instance.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * 修改确认：确定后把修改后的户存入本地待同步数据
 */
public class ModifyDialog extends ConfirmDialog {

    /**
     * Must be set before OK is tapped, since confirm() calls it directly.
     */
    private static ModifyListener modifyListener;
    /**
     * The tag under which the shown dialog is found in the fragment manager.
     */
    private static String TAG = "Modify";

    public static void show(FragmentActivity activity) {
        new ModifyDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    public static void setModifyListener(ModifyListener modifyListener) {
        ModifyDialog.modifyListener = modifyListener;
    }

    @Override
    protected String message() {
        return "确定保存修改？";
    }

    @Override
    protected void confirm() {
        modifyListener.save();
    }

    public interface ModifyListener {
        void save();
    }
}
