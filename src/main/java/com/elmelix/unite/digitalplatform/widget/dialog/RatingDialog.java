/*
 * Shows a five-star rating prompt and reports the chosen score through ClickListener when the user
 * submits. onCreate finds the views, applies the Builder's title and submit label, and wires every
 * star, the submit button and the close button to onClick. A star tap goes through
 * refreshRatingLevel, which stores the score, redraws the stars and enables submit. The close
 * button instead records a flag in shared preferences. The dialog cannot be dismissed with the
 * back key or by touching outside it.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;

public class RatingDialog extends Dialog implements View.OnClickListener {
    private TextView submitButton;
    private ImageView ivClose, ivRating1, ivRating2, ivRating3, ivRating4, ivRating5;
    private TextView tipsTitle, tipsMessage;
    /**
     * Supplies the title and submit label, which onCreate reads once.
     */
    private Builder mBuilder;
    /**
     * Empty until onCreate fills it in star order, so index i is star i+1 and refreshRatingLevel
     * can compare indexes against the tapped level.
     */
    private ImageView[] ratingList = new ImageView[0];
    /**
     * Selected star count from 1 to 5; stays 0 until a star is tapped.
     */
    private int rate = 0;

    public RatingDialog(Context context, Builder builder) {

        super(context, R.style.dialog);
        mBuilder = builder;
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    /**
     * Has an effect only after onCreate has found the button; before that submitButton is null and
     * the call does nothing, and onCreate later sets the label from the Builder anyway.
     */
    public void setSubmitButton(String submit) {
        if (submitButton != null) {
            submitButton.setText(submit);
        }
    }

    /**
     * Called from onAttachedToWindow, so the dialog closes only through its submit or close
     * button.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Default listener only dismisses; setClickListener replaces it to receive the score.
     */
    private ClickListener mbListener = new ClickListener() {
        @Override
        public void submitClick(int rate) {
            dismiss();
        }
    };

    public void setClickListener(ClickListener clickListener) {
        mbListener = clickListener;
    }

    public interface ClickListener {
        public void submitClick(int rate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_digtial);
        tipsTitle = (TextView) findViewById(R.id.tips_title);
        tipsMessage = (TextView) findViewById(R.id.tips_message);
        submitButton = (TextView) findViewById(R.id.submit_click_orange);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        ivRating1 = (ImageView) findViewById(R.id.iv_rating_1);
        ivRating2 = (ImageView) findViewById(R.id.iv_rating_2);
        ivRating3 = (ImageView) findViewById(R.id.iv_rating_3);
        ivRating4 = (ImageView) findViewById(R.id.iv_rating_4);
        ivRating5 = (ImageView) findViewById(R.id.iv_rating_5);

        ratingList = new ImageView[]{ivRating1, ivRating2, ivRating3, ivRating4, ivRating5};

        // An empty title, which is the Builder default, keeps the text the layout already has.
        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }
        // Without a Builder label the button falls back to the R.string.commit text.
        if (!StringUtils.isEmpty(mBuilder.getSubmitDescripter())) {
            submitButton.setText(mBuilder.getSubmitDescripter());
        } else {
            submitButton.setText(AppContext.getAppContext().getString(R.string.commit));
        }
        ivClose.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit stays disabled until refreshRatingLevel enables it, so a submit click always
        // follows at least one star tap and passes a rate from 1 to 5.
        submitButton.setEnabled(false);

        ivRating1.setOnClickListener(this);
        ivRating2.setOnClickListener(this);
        ivRating3.setOnClickListener(this);
        ivRating4.setOnClickListener(this);
        ivRating5.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Makes the window 182 pixels narrower than the screen; on a 1080-pixel-wide display it is
        // 898 wide, with height fitting the content.
        layoutParams.width = metrics.widthPixels - 182;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.submit_click_orange) {
            // If setClickListener was given null, tapping submit does nothing and the dialog stays
            // open.
            if (mbListener != null) {
                mbListener.submitClick(rate);
                dismiss();
            }

        } else if (vid == R.id.iv_rating_1) {
            // Stars map to a zero-based level; the first star passes 0, and each star also sets
            // its own message text.
            refreshRatingLevel(0);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_1));

        } else if (vid == R.id.iv_rating_2) {
            refreshRatingLevel(1);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_2));

        } else if (vid == R.id.iv_rating_3) {
            refreshRatingLevel(2);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_3));

        } else if (vid == R.id.iv_rating_4) {
            refreshRatingLevel(3);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_4));

        } else if (vid == R.id.iv_rating_5) {
            refreshRatingLevel(4);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_5));

        } else if (vid == R.id.iv_close) {
            // Close stores false under "RATING_CURRENT_ABLE" before dismissing; the submit path
            // does not write this key.
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(), "RATING_CURRENT_ABLE", false);
            dismiss();
        }

    }

    /**
     * Takes a zero-based level. For example, level 2 gives rate 3, the first three stars are drawn
     * as selected and the last two as unselected, so tapping a lower star later shrinks the
     * selection.
     */
    private void refreshRatingLevel(int level) {
        rate = level + 1;
        for (int i = 0; i < ratingList.length; i++) {
            ImageView view = ratingList[i];
            if (i <= level) {
                view.setImageResource(R.mipmap.icon_rating_selected);
            } else {
                view.setImageResource(R.mipmap.icon_rating_unselected);
            }
        }

        submitButton.setEnabled(true);
        // Enabling submit also recolours its text, marking it as active.
        submitButton.setTextColor(ContextCompat.getColor(AppContext.getAppContext(), R.color.color_ffdf7e5a));
    }

    /**
     * Holds the title and submit label; create() passes itself to the dialog, and show() creates
     * and shows it in one step.
     */
    public static class Builder {
        private String title = "";
        private String submitDescripter = "";

        Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String descripter) {
            title = descripter;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setSubmitDescripter(String descripter) {
            submitDescripter = descripter;
            return this;
        }

        public String getSubmitDescripter() {
            return submitDescripter;
        }

        public RatingDialog create() {
            return new RatingDialog(mContext, this);
        }

        public RatingDialog show() {
            final RatingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
