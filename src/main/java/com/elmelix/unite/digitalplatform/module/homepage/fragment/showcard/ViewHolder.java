/*
 * Binds one card's icon, title and text from a CardInfo into an inflated card view, and keeps the
 * text view so that only the text can be changed later. CardInfo is the mutable data the manager
 * edits, and mEnable marks whether the card should be shown.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.showcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class ViewHolder {

    private TextView contentView;

    /** 卡片视图 */
    private View view;

    public ViewHolder(View itemView, CardInfo info) {

        view = itemView;

        ImageView iconView = itemView.findViewById(R.id.show_card_icon);
        TextView titleView = itemView.findViewById(R.id.show_card_title);
        contentView  = itemView.findViewById(R.id.show_card_content);

        // Values are copied once here, so later CardInfo changes reach the screen only through
        // setContent.
        iconView.setImageResource(info.mIcon);
        titleView.setText(info.mTitle);
        contentView.setText(info.mContent);

    }

    public void setContent(String content) {

        if (contentView != null) {
            contentView.setText(content);
        }

    }

    public View getView() {
        return view;
    }


    public static class CardInfo {

        public String mTitle;
        public int mIcon;
        public boolean mEnable = false;
        public String mContent;

        public CardInfo(String title, int icon, boolean enable, String content) {

            mIcon = icon;
            mTitle = title;
            mEnable = enable;
            mContent = content;

        }

    }

}
