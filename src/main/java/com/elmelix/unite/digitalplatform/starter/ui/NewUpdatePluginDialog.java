/*
 * Update dialog for a plugin: it passes the base dialog's download, cancel and dismiss actions to
 * the PluginExtra it holds. It turns that object's progress, completion and error callbacks into
 * view updates or messages on the base dialog's handler. The constructor registers the listener
 * through setUploadSdkBean, and todismiss unregisters it and clears the reference; after that,
 * download, cancel and the description text do nothing. success and restart go to mbListener when
 * it is set.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.content.Context;
import android.os.Message;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class NewUpdatePluginDialog extends UpdateDialog {

    /**
     * Null after dismissal; the action methods and showInitView check for null before using it.
     */
    private PluginExtra uploadSdkBean;

    public NewUpdatePluginDialog(Context context, PluginExtra uploadSdkBean) {
        super(context);
        setUploadSdkBean(uploadSdkBean);
    }

    @Override
    public void download() {
        if(uploadSdkBean!=null){
            uploadSdkBean.downloadPlugin();
        }
    }

    @Override
    public void canceldownload() {
        if(uploadSdkBean!=null){
            uploadSdkBean.cancelDownloadPlugin();
        }
    }

    @Override
    public void todismiss() {
        if(uploadSdkBean!=null){
            uploadSdkBean.unregisterUpdateListener();
            // Clearing the field turns later download or cancel calls into no-ops and stops a
            // second dismiss from unregistering again.
            uploadSdkBean = null;
        }
    }

    @Override
    public boolean success() {
        if(mbListener != null){
            mbListener.openApp("");
        }
        // Returns true whether or not a listener was there to open the app.
        return true;
    }

    @Override
    public void restart() {
        if(mbListener != null){
            mbListener.restartApp();
        }
    }

    @Override
    public void showInitView() {
        super.showInitView();
        if(uploadSdkBean!=null&&uploadSdkBean.getUpdateInfoBean()!=null){
            String description=uploadSdkBean.getUpdateInfoBean().getDescription();
            // With an empty description the plugin name fills the same format string; otherwise
            // the description does.
            if(StringUtils.isEmpty(description)){
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description,uploadSdkBean.getPluginName()));
            }else{
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description,description));
            }
        }
    }

    public void setUploadSdkBean(PluginExtra uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
        // The bean is used here without a null check, so it must be non-null, including the one
        // the constructor passes.
        uploadSdkBean.registerUpdateListener(new PluginExtra.PluginUpdateListener() {
            @Override
            public void onProgressChange(int precent) {
                // The percent value goes straight to the base dialog's updating view, with no
                // throttling, unlike the RN dialog.
                showUpdatingView(precent);
            }

            @Override
            public void onComplete(boolean needRestartApp) {
                // Completion is posted to mHandler instead of being handled here: what is 1 when a
                // restart is needed and 3 otherwise, while onError below posts 2.
                Message message=Message.obtain();
                if(needRestartApp){
                    message.what=1;
                }else{
                    message.what=3;
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onError() {
                Message message=Message.obtain();
                message.what=2;
                mHandler.sendMessage(message);
            }
        });
    }
}
