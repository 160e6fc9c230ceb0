/*
 * Shows a modal wait dialog in the wait_dialog style, with a rotating image and an optional
 * message. onCreate inflates dialog_loading and binds the views there. It runs when the dialog is
 * first shown, so setIcon and setMsg need to be called after show(). dismiss() stops the rotation.
 */
package com.solrodor.sdk_login.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.solrodor.sdk_login.R;

public class LoadingDialog extends AppCompatDialog {

    private Context context;
    ImageView circleImg;
    TextView content;
    private Animation animation;


    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.wait_dialog);
        this.context = context;
        // The flag governs the back key; touches outside the dialog are blocked separately in
        // onCreate.
        setCancelable(cancelable);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        circleImg = findViewById(R.id.circleImg);
        content = findViewById(R.id.content);
        setCanceledOnTouchOutside(false);

        showAnimation();
    }

    private void showAnimation() {//开始动画
        animation = AnimationUtils.loadAnimation(context, R.anim.wait_rotate);
        // Attaches the rotate animation, which starts when the image is next drawn.
        circleImg.setAnimation(animation);
    }

    // 设置图片
    public void setIcon(int id){
        circleImg.setImageResource(id);
    }

    public void setMsg(String msg) {
        // A null message leaves the layout's existing text in place.
        if (msg != null){
            content.setText(msg);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // circleImg is still null if dismiss runs before onCreate ever inflated the layout.
        if (circleImg != null) {
            circleImg.clearAnimation();
        }
    }
}
