/*
 * A confirmation dialog whose OK hands off to a listener held in a static field, so the last
 * listener registered receives the clear request from every instance shown.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * 清空确认：确定后清空所有本地数据
 */
public class ClearAllDialog extends ConfirmDialog {

    /**
     * Must be set before OK is tapped, since confirm() calls it directly.
     */
    private static ClearListener clearListener;
    /**
     * The tests find the shown dialog in the fragment manager by this tag.
     */
    private static String TAG = "ClearAll";

    public static void show(FragmentActivity activity) {
        new ClearAllDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    public static void setClearListener(ClearListener clearListener) {
        ClearAllDialog.clearListener = clearListener;
    }

    @Override
    protected String message() {
        return "确定清空所有本地数据？";
    }

    @Override
    protected void confirm() {
        clearListener.clearAll();
    }

    public interface ClearListener {
        void clearAll();
    }
}
