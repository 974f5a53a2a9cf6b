/*
 * Builds and shows a custom Android Dialog with an optional title, message, text input and up to
 * two buttons. build must be called first: it inflates the layout, hides every part and creates
 * the Dialog, and the setters then fill those views and raise flags. show runs refreshViews, which
 * turns the flags into visibility and button backgrounds before the dialog appears. Button clicks
 * go through separate listener classes that hold this builder and dismiss its dialog.
 */
package com.dalnobex.recruit.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;

public class AlertDialogBuilder {
    /**
     * Package-visible; the click listener classes read it to dismiss the dialog.
     */
    Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    /**
     * Taken once from the window manager, and only its width is read, to size the dialog.
     */
    private Display display;

    private EditText resultEdit;
    private ImageView marBottomImage;

    private Context context;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showInput = false;
    private boolean showGroup = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private LinearLayout llCustom;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Every part starts hidden so that only those named by setters appear; a setter called before
     * this method fails because its view field is still null.
     */
    public AlertDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.toast_view_alertdialog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        resultEdit = (EditText) view.findViewById(R.id.edittxt_result);
        resultEdit.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        llCustom = (LinearLayout) view.findViewById(R.id.dialog_Group);
        llCustom.setVisibility(View.GONE);

        marBottomImage = (ImageView) view.findViewById(R.id.dialog_marBottom);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel is 85% of the display width, e.g. a 1080-pixel display gives 918, and its
        // height follows the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        showTitle = true;
        // Only an empty string takes the fixed default text; any other value is shown as given.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setInput(String text) {
        showInput = true;
        // An empty string leaves the field blank with a hint; other text is placed in the field
        // for editing.
        if ("".equals(text))
            resultEdit.setHint("内容");
        else {
            resultEdit.setText(text);
        }
        return this;
    }

    public String getInput() {

        // Reads the field's current text, so call it from a button listener to get what the user
        // typed.
        return resultEdit.getText().toString();
    }

    public AlertDialogBuilder setMessage(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }


    public AlertDialogBuilder setPositiveButton(String text,
                                                final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        // The wrapper runs the given listener and then dismisses the dialog, so the listener need
        // not dismiss it.
        btn_pos.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text,
                                                final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        // Same pairing as the positive button: the caller's listener runs first, then the dialog
        // is dismissed.
        btn_neg.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    // Shows the parts that were set; with neither title nor message a default title is used,
    // with no button a single dismissing confirm button is shown.
    private void refreshViews() {
        // Visibility here only moves from hidden to visible, so the flags from one show stay in
        // effect if show is called again.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showInput) {
            resultEdit.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        if (showGroup) {
            llCustom.setVisibility(View.VISIBLE);
            marBottomImage.setVisibility(View.GONE);
        }
        // With neither button set, the positive button is reused with fixed text and a listener
        // that only dismisses.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new AlertDismissClickListener(this));
        }
        // Two buttons get left and right backgrounds with the divider between them; a lone button
        // gets the single-button background.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        // Applies the flags before the dialog appears.
        refreshViews();
        dialog.show();
    }
}
