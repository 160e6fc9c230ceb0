/*
 * A compound banner view that inflates its row layout into itself. It offers setters for a center
 * text, a right-hand text and left and right icons. Each setter forwards to a child view that the
 * constructor looks up once.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class CommonTopRemindYellowItem extends LinearLayout {

    private LinearLayout mLayout;
    private TextView reminText,textUpload;
    private ImageView imgvLeft,imgvRight;

    public CommonTopRemindYellowItem(Context context) {
        this(context, null);
    }

    public CommonTopRemindYellowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Inflating with this as the root attaches the layout's views as
     * children, so the lookups below find them.
     */
    public CommonTopRemindYellowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.include_comm_item_remind_layout, this);
        reminText = (TextView) view.findViewById(R.id.remid_text);
        textUpload = (TextView) view.findViewById(R.id.text_upload);
        imgvLeft = (ImageView) view.findViewById(R.id.imgv_left);
        imgvRight = (ImageView) view.findViewById(R.id.imgv_right);
        mLayout=(LinearLayout)view.findViewById(R.id.layoutParent);
    }
    public void setText(String text){
        reminText.setText(text);
    }
    public TextView getReminText(){
        return reminText;
    }

    public void setTextUploadVisible(boolean isVisible){
        // true maps to VISIBLE and false to GONE, so the hidden text takes up no space in the row.
        textUpload.setVisibility(isVisible?VISIBLE:GONE);

    }

    /**
     * Colors the inner layoutParent view instead of this LinearLayout. The argument is a color
     * int, not a resource id.
     */
    @Override
    public void setBackgroundColor(int res){
        mLayout.setBackgroundColor(res);
    }

    public void setMiddleTextColor(int res){
        reminText.setTextColor(res);
    }
    public void setLeftImg(int res){
        imgvLeft.setImageResource(res);
    }
    public void setRightImg(int res){
        imgvRight.setImageResource(res);
    }
    /**
     * Takes a raw visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE. The
     * right-image setter below works the same way.
     */
    public void setLeftImgVisible(int visible){
        imgvLeft.setVisibility(visible);
    }
    public void setRightImgVisible(int visible){
        imgvRight.setVisibility(visible);
    }

    public void setRightText(String text){
        textUpload.setText(text);
    }
    public void setgRightTextColor(int res){
        textUpload.setTextColor(res);
    }
    public void setgRightTextClickListener(OnClickListener listener){
        textUpload.setOnClickListener(listener);
    }
    public void setRightImgClickListener(OnClickListener listener){
        imgvRight.setOnClickListener(listener);
    }
}
