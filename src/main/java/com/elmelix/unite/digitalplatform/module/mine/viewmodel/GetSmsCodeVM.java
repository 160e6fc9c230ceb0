/*
 * Backs a phone-number entry screen. A text watcher copies the typed number into digitalMobile and
 * switches the delete-button and next-button flags together. A bottom dialog swaps the area-code
 * label between two fixed entries. Back and next clicks go to the view layer as Bundle events
 * whose "keyAction" value tells them apart.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

public class GetSmsCodeVM extends BaseViewModel {

    /**
     * Holds the typed number. The text watcher writes it, and the delete command clears it.
     */
    public TextObservableField digitalMobile = new TextObservableField("");
    /**
     * Starts on the Hong Kong label, the same string as the dialog's first entry, so the first
     * state matches the first choice.
     */
    public TextObservableField areaCode = new TextObservableField(ResUtil.getString(R.string.text_hk_mobile));
    /**
     * The watcher always sets this flag and btnClickable to the same value. Both start false
     * because the number starts empty.
     */
    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public TextWatcher textWatcher;

    public BindingCommand btnDeleteOnClick;
    public BindingCommand btnBackOnClick;
    public BindingCommand btnSelectArea;
    public BindingCommand btnNextOnClick;

    public GetSmsCodeVM() {

        btnDeleteOnClick = new BindingCommand<>(()->{
            // Writes only when there is text, so an already-empty field is not set again.
            if (!TextUtils.isEmpty(digitalMobile.get())) {
                digitalMobile.set("");
            }
        });

        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable and an empty one both go to the else branch, which hides delete,
                // disables next and stores "".
                if (null != s && s.length() > 0) {
                    isShowDeleteBtn.set(true);
                    btnClickable.set(true);
                    digitalMobile.set(s.toString());
                } else {
                    isShowDeleteBtn.set(false);
                    btnClickable.set(false);
                    digitalMobile.set("");
                }
            }
        };



        btnBackOnClick = new BindingCommand<>(()-> {
            Bundle bundle = new Bundle();
            // The observer reads "keyAction" to tell "actionBack" here from "actionNext" in the
            // next-button command.
            bundle.putString("keyAction", "actionBack");
            this.postEvent(bundle);
        });

        btnSelectArea = new BindingCommand<>(()->{
            List<BottomListDialog.KeyValue> bottomData = new ArrayList<>();
            UserInfoManager.getInstance().getCourierUserInfo();

            //默认 香港电话
            BottomListDialog.KeyValue hkdata = new BottomListDialog.KeyValue();
            // The keys "0" and "1" are set, but the selection callback below reads only the
            // display value.
            hkdata.setKey("0");
            hkdata.setValue(ResUtil.getString(R.string.text_hk_mobile));
            bottomData.add(hkdata);

            //默认 澳门电话
            BottomListDialog.KeyValue madata = new BottomListDialog.KeyValue();
            madata.setKey("1");
            madata.setValue(ResUtil.getString(R.string.text_macao_mobile));
            bottomData.add(madata);

            BottomListDialog bottomListDialog = new BottomListDialog();
            // The chosen entry's text replaces areaCode. For example, picking the second entry
            // sets areaCode to the Macao label.
            bottomListDialog.setNewsData(bottomData, keyValue -> areaCode.set(keyValue.getValue()));
            // Requires getContext() to be a FragmentActivity; any other context throws
            // ClassCastException at this cast.
            bottomListDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_dialog_bottom");
        });

        //下一步
        btnNextOnClick = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "actionNext");
                postEvent(bundle);
            }
        });
    }
}
