/*
 * Shows a permission prompt that ignores back presses and outside touches. It has a title, a
 * message, a vertical list of permission names and up to two buttons, all set up through the
 * nested Builder. create hands the Builder to the constructor, and onCreate reads it to fill the
 * views. Clicks go to a ClickListener whose default dismisses on either button, and
 * updatePermissionList can replace the list after creation.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.PermisstionItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PermisstionTipsDialog extends Dialog implements View.OnClickListener {

    private TextView tipsTitle;
    private TextView tipsMessage;
    private TextView leftButton;
    private TextView rightButton;
    private RecyclerView permisstionItems;
    private PermisstionItemAdapter adapter;

    /**
     * Fields default to empty strings and an empty list, so anything left unset keeps the layout's
     * text or hides its button, as decided in onCreate.
     */
    public static class Builder {
        Context mContext;
        private String title = "";
        private String message = "";
        private String leftDescripter = "";
        private String rightDescripter = "";
        private List<String> permissionList = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setLeftDescripter(String leftDescripter) {
            this.leftDescripter = leftDescripter;
            return this;
        }

        public String getLeftDescripter() {
            return leftDescripter;
        }

        public Builder setRightDescripter(String rightDescripter) {
            this.rightDescripter = rightDescripter;
            return this;
        }

        /**
         * Stored as given and handed to the adapter in onCreate.
         */
        public Builder setPermissionList(List<String> permissionList) {
            this.permissionList = permissionList;
            return this;
        }

        public List<String> getPermissionList() {
            return permissionList;
        }

        public String getRightDescripter() {
            return rightDescripter;
        }

        public PermisstionTipsDialog create() {
            return new PermisstionTipsDialog(mContext, this);
        }

        /**
         * Creates and shows in one step and returns the dialog so callers can later call
         * updatePermissionList or setClickListener on it.
         */
        public PermisstionTipsDialog show() {
            PermisstionTipsDialog permisstionTipsDialog = create();
            permisstionTipsDialog.show();
            return permisstionTipsDialog;
        }

    }

    private Builder mBuilder;


    public PermisstionTipsDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        mBuilder = builder;

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PermisstionTipsDialog.this.dismiss();
            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PermisstionTipsDialog.this.dismiss();
            }
        });
    }

    /**
     * Runs on every window attach, so closing is left to the ClickListener or to calling code.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Default behaviour: either button just closes the dialog.
     */
    private ClickListener mbListener = new ClickListener() {
        @Override
        public void leftClick() {
            PermisstionTipsDialog.this.dismiss();
        }

        @Override
        public void rightClick() {
            PermisstionTipsDialog.this.dismiss();
        }
    };

    /**
     * Replaces the default, so a custom listener must dismiss the dialog itself if it should
     * close. Passing null makes both buttons do nothing, because onClick checks for null.
     */
    public void setClickListener(ClickListener listener) {
        this.mbListener = listener;
    }

    /**
     * Builder values are read once here; later setter calls on the Builder do not change the shown
     * dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permisstion_tips);

        tipsTitle = (TextView) findViewById(R.ViewIds.tips_title);
        tipsMessage = (TextView) findViewById(R.ViewIds.tips_message);
        leftButton = (TextView) findViewById(R.ViewIds.left_click_gray);
        rightButton = (TextView) findViewById(R.ViewIds.right_click_orange);
        permisstionItems = (RecyclerView) findViewById(R.ViewIds.permisstion_items);

        // An empty title or message keeps whatever text the layout defines instead of blanking it.
        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }
        if (!StringUtils.isEmpty(mBuilder.getMessage())) {
            tipsMessage.setText(mBuilder.getMessage());
        }
        // An empty label hides its button, so setting one label yields a single-button dialog.
        if (!StringUtils.isEmpty(mBuilder.getLeftDescripter())) {
            leftButton.setText(mBuilder.getLeftDescripter());
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBuilder.getRightDescripter())) {
            rightButton.setText(mBuilder.getRightDescripter());
        } else {
            rightButton.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new PermisstionItemAdapter(mBuilder.getPermissionList());
        permisstionItems.setAdapter(adapter);
        permisstionItems.setLayoutManager(linearLayoutManager);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Works only after onCreate has created the adapter. It swaps the adapter's data and redraws
     * every row.
     */
    public void updatePermissionList(List<String> permissionList) {
        adapter.setmPermissionItems(permissionList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Same sizing as the update dialog: screen width minus 182 pixels, so 1080 gives 898, with
        // height wrapping the content.
        lp.width = dm.widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        showInitView();
    }

    /**
     * Maps the gray button to leftClick and the orange button to rightClick on the current
     * listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.ViewIds.left_click_gray) {
            if (mbListener != null) {
                mbListener.leftClick();
            }
        } else if (id == R.ViewIds.right_click_orange) {
            if (mbListener != null) {
                mbListener.rightClick();
            }
        }
    }

    /**
     * Implementations decide what each button does, including whether the dialog closes.
     */
    public interface ClickListener {

        public void leftClick();

        public void rightClick();

    }
}
