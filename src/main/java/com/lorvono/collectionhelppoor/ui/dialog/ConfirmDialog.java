/*
 * A template for yes-or-no dialogs: a subclass supplies the message text and the OK action, and
 * build() places them under a fixed title between the OK and cancel buttons.
 */
package com.lorvono.collectionhelppoor.ui.dialog;

import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.lorvono.collectionhelppoor.R;

/**
 * A question with OK and cancel, built like UpdateVersionDialog: OK runs confirm() and then
 * dismisses, cancel only dismisses.
 */
abstract class ConfirmDialog extends SimpleDialogFragment {

    /**
     * Read once, when build() runs, so later changes are not shown in an open dialog.
     */
    protected abstract String message();

    protected abstract void confirm();

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle("消息");
        builder.setMessage(message());
        builder.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirm() runs while the dialog is still attached; if it throws, dismiss() is
                // never reached and the dialog stays open.
                confirm();
                dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return builder;
    }
}
