/*
 * Asks for a phone number in a tips dialog and records it only if it passes validation.
 * ApplyBuilder collects the left and right button labels and the message, and create() or show()
 * turns it into an ApplyPhoneDialog with the digital-apply content layout. onCreate binds the
 * input field and installs the click handling: the left button dismisses, and the right button
 * validates.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * Description : 输入申请电话的Dialog
 */
public class ApplyPhoneDialog extends TipsDialog {

    private EditText mEdtInput;

    /**
     * Re-declares each setter with ApplyBuilder as its return type, so a chain of calls keeps the
     * subtype and ends in this class's create().
     */
    public static class ApplyBuilder extends Builder{
        public ApplyBuilder(Context context){
            super(context);
        }

        @Override
        public ApplyBuilder setLeftDescripter(String content){
            this.leftDescripter = content;
            return this;
        }

        @Override
        public String getLeftDescripter(){
            return leftDescripter;
        }

        @Override
        public ApplyBuilder setRightDescripter(String content){
            this.rightDescripter = content;
            return this;
        }

        @Override
        public String getRightDescripter(){
            return rightDescripter;
        }

        @Override
        public ApplyBuilder setMessage(String message){
            this.message = message;
            return this;
        }

        @Override
        public String getMessage(){
            return message;
        }

        @Override
        public ApplyPhoneDialog create() {
            return new ApplyPhoneDialog(mContext, this);
        }

        @Override
        public ApplyPhoneDialog show() {
            // Builds and shows in one step, and returns the dialog so the caller can dismiss it
            // later.
            ApplyPhoneDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }


    public ApplyPhoneDialog(Context context, Builder builder){
        super(context, builder);
    }

    @Override
    public int getContentViewLocal() {
        return R.layout.dialog_message_tips_digtial_apply;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEdtInput = findViewById(R.id.edt_apply_input);
        setClickListener(new ClickListener() {
            @Override
            public void leftClick() {
                dismiss();
            }

            @Override
            public void rightClick() {
                // The checks run in order, and the dialog stays open on either failure. An empty
                // field shows the phone-required toast, and a value that LoginUtil.checkPhone
                // rejects shows the illegal-number toast. Only a passing number is traced through
                // SfGatherBiz, after which the dialog is dismissed.
                String phoneStr = mEdtInput.getText().toString();
                if(StringUtil.isEmpty(phoneStr)){
                    ToastUtil.showShort(ResUtil.getString(R.string.text_phone_nonull));
                }else if(!LoginUtil.checkPhone(phoneStr)){
                    ToastUtil.showShort(ResUtil.getString(R.string.toast_please_input_legal_phone_num));
                }else {
                    SfGatherBiz.traceApplyPhoneEvent(phoneStr);
                    dismiss();
                }
            }
        });
    }
}
