/*
 * A delete confirmation; OK forwards to a static listener, so whichever DeleteListener was set
 * last handles every instance.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * 删除确认：确定后删除这条本地数据
 */
public class DeleDialog extends ConfirmDialog {

    /**
     * Must be registered before OK is tapped, since confirm() calls it directly.
     */
    private static DeleteListener deleteListener;
    /**
     * The tag under which the fragment manager, and so the tests, find the shown dialog.
     */
    private static String TAG = "Dele";

    public static void show(FragmentActivity activity) {
        new DeleDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    public static void setDeleteListener(DeleteListener deleteListener) {
        DeleDialog.deleteListener = deleteListener;
    }

    @Override
    protected String message() {
        return "确定删除这条数据？";
    }

    @Override
    protected void confirm() {
        deleteListener.delete();
    }

    public interface DeleteListener {
        void delete();
    }
}
