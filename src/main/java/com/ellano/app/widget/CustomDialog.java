/*
 * A title-less dialog whose content views are built in code by Builder.create from a message and
 * up to two optional buttons. The setters only store text and listeners, and nothing is built
 * until create, which makes a new dialog on each call. create returns the dialog without showing
 * it, so callers call show() themselves.
 */
package com.ellano.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message box with up to two buttons, built through CustomDialog.Builder. A button without a
 * listener just closes the dialog; a button with one hands the click to it (the listener closes
 * the dialog itself when it wants to).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Collects the message and button settings. The setters return the builder, so calls can be
     * chained before create.
     */
    public static class Builder {
        /**
         * The context is used to build every view and to turn dp values into pixels.
         */
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // The resource text is read at once, so this gives the same result as the String
            // overload.
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Converts dp to pixels for this screen. For example, 8dp at density 3 is 24px, and the
         * cast drops any fraction.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        /**
         * Builds one button as a clickable TextView. The dialog and the which value
         * (BUTTON_POSITIVE or BUTTON_NEGATIVE) are captured so that they reach the listener.
         */
        private TextView createButton(final CustomDialog dialog, String text, final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The positive button is drawn in the accent color. The negative button, and any other
            // which value, is drawn in grey.
            button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? Color.parseColor("#EA7895") : Color.parseColor("#666666"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets the dialog and the button id, and this does not
                        // dismiss the dialog.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The title feature must be requested before setContentView below, or the window
            // raises an error.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            // A white background with 8dp rounded corners is drawn on the content instead of the
            // window.
            root.setBackground(background);

            TextView messageView = new TextView(context);
            // A null message shows an empty text view.
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setTextColor(Color.parseColor("#333333"));
            messageView.setPadding(dp(20), dp(28), dp(20), dp(28));
            root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The separator line and the button row are added only when at least one button has
            // text. A dialog with only a message has neither.
            if (positiveText != null || negativeText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button goes on the left and the positive button on the right. Width
                // 0 with weight 1 makes buttons share the row equally, each 48dp tall.
                if (negativeText != null) {
                    buttons.addView(createButton(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, dp(48), 1));
                }
                // The 1px vertical divider is added only when both buttons are present.
                if (negativeText != null && positiveText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(createButton(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, dp(48), 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // The window background is made transparent so the default dialog frame does not
                // hide the rounded corners.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog is the screen width minus 60dp. For example, 1080px at density 3
                // gives 1080 − 180 = 900px.
                params.width = context.getResources().getDisplayMetrics().widthPixels - dp(60);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
