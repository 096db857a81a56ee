// Small stand-in for the avast "android-styled-dialogs" library: the plain dialog fragment that
// subclasses extend, overriding build(Builder) to set title, message, view and buttons.
package com.avast.android.dialogs.fragment;

import com.avast.android.dialogs.core.BaseDialogFragment;

public class SimpleDialogFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        return builder;
    }
}
