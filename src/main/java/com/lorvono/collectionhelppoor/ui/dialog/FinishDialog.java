/*
 * Asks before saving an entered household; OK calls the static FinishListener, so the most
 * recently registered one handles every instance.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * 录入完成确认：确定后把录入的户存入本地待同步数据
 */
public class FinishDialog extends ConfirmDialog {

    /**
     * Must be set before OK is tapped, since confirm() calls it directly.
     */
    private static FinishListener finishListener;
    /**
     * The tests look the dialog up by this tag to tap its OK button.
     */
    private static String TAG = "Finish";

    public static void show(FragmentActivity activity) {
        new FinishDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    public static void setFinishListener(FinishListener finishListener) {
        FinishDialog.finishListener = finishListener;
    }

    @Override
    protected String message() {
        return "录入完成，确定保存？";
    }

    @Override
    protected void confirm() {
        finishListener.finish();
    }

    public interface FinishListener {
        void finish();
    }
}
