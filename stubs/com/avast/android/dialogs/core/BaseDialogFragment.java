// Small stand-in for the avast "android-styled-dialogs" library: a support DialogFragment whose
// subclass fills a Builder (title, message, custom view, two buttons) that is shown as a plain dialog.
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

    /** The subclass sets the dialog's parts on the builder and returns it. */
    protected abstract Builder build(Builder builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = build(new Builder(getActivity()));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(builder.createView());
        return dialog;
    }

    /** Collects the dialog's parts; a button's listener gets the button and does not dismiss. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private View.OnClickListener positiveListener;
        private CharSequence negativeText;
        private View.OnClickListener negativeListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Lays out the title, message, custom view and buttons as plain views made in code, unlike
         * the library, which inflates its own styled dialog layout.
         */
        View createView() {
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setId(android.R.id.title);
                titleView.setTextSize(20);
                titleView.setText(title);
                titleView.setPadding(0, 0, 0, pad / 2);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setId(android.R.id.message);
                messageView.setText(message);
                root.addView(messageView);
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                root.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.END);
                addButton(row, android.R.id.button2, negativeText, negativeListener);
                addButton(row, android.R.id.button1, positiveText, positiveListener);
                root.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return root;
        }

        private void addButton(LinearLayout row, int id, CharSequence text, View.OnClickListener listener) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setId(id);
            button.setText(text);
            button.setOnClickListener(listener);
            row.addView(button);
        }
    }
}
