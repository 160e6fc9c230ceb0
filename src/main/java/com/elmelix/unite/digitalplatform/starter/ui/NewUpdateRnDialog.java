/*
 * Update dialog for a React Native package. download starts the package download with mListener,
 * whose callbacks install the package on success, throttle progress redraws and post results to
 * the base dialog's handler. Dismissal cancels any download, clears the package reference and then
 * notifies an optional DissmissListener. Because onSuccess reads that cleared reference, a success
 * reported after dismissal installs nothing. success and restart go to mbListener when it is set.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.content.Context;
import android.os.Message;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class NewUpdateRnDialog extends UpdateDialog {
    private ReactNativeInfoObject uploadSdkBean;
    /**
     * Counts progress callbacks since the last redraw; it lives as long as the dialog and is not
     * reset when a download starts.
     */
    private int count=0;
    public NewUpdateRnDialog(Context context, ReactNativeInfoObject uploadSdkBean) {
        super(context);
        this.uploadSdkBean = uploadSdkBean;
    }

    @Override
    public void download() {
        if (uploadSdkBean != null) {
            uploadSdkBean.downloadRNPackage(mListener);
        }
    }

    @Override
    public void canceldownload() {
        if (uploadSdkBean != null) {
            uploadSdkBean.cancelDownload();
        }
    }

    @Override
    public void todismiss() {
        if (uploadSdkBean != null) {
            // Dismissal cancels rather than only detaching, so a download still running stops
            // together with the dialog.
            uploadSdkBean.cancelDownload();
            uploadSdkBean = null;
        }
        if(dissmissListener!=null){
            dissmissListener.onDissmiss();
        }
    }
    /**
     * Optional; it is called after any download has been cancelled and the package reference
     * cleared.
     */
    private DissmissListener dissmissListener;

    public void setDissmissListener(DissmissListener dissmissListener) {
        this.dissmissListener = dissmissListener;
    }

    public interface DissmissListener{
        void onDissmiss();
    }

    private ReactNativeInfoObject.RNListener mListener = new ReactNativeInfoObject.RNListener() {
        @Override
        public void onSuccess() {
            // Copied once so the null check and the install use the same reference; a dismissed
            // dialog skips both installing and posting.
            ReactNativeInfoObject bean = uploadSdkBean;
            if (bean == null) {
                return;
            }
            // Installation is requested before message 1 is posted to mHandler.
            bean.installRNPackage(false);
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }

        @Override
        public void onProgressChange(long total, long progress) {
            // Only refresh the progress view every 100 callbacks
            count++;
            // The first redraw comes on the 100th callback, so a download that reports fewer than
            // 100 times never updates the progress view.
            if(count>=100){
                count=0;
                // Example: progress 512 of total 2048 gives 0.25 * 100 = 25. In float math a total
                // of 0 gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
                // 0.
                float precent=((float) progress/(float)total)*100;
                showUpdatingView((int) precent);
            }
        }

        // Cancellation posts no message, so the dialog keeps whatever view it last showed.
        @Override
        public void onCancel() {

        }

        @Override
        public void onError() {
            Message message = Message.obtain();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    };
    @Override
    public boolean success() {
        if (mbListener != null) {
            mbListener.openApp("");
        }
        return true;
    }

    @Override
    public void restart() {
        if (mbListener != null) {
            mbListener.restartApp();
        }
    }

    @Override
    public void showInitView() {
        super.showInitView();
        if(uploadSdkBean!=null&&uploadSdkBean.getUpdateInfoBean()!=null){
            // Here description is read as a field, not through a getter; when it is empty the RN
            // name is used instead.
            String description=uploadSdkBean.getUpdateInfoBean().description;
            if(StringUtils.isEmpty(description)){
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description,uploadSdkBean.getRnName()));
            }else{
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description,description));
            }
        }
    }
}
