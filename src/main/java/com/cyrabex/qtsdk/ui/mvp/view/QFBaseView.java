/*
 * Contract that every view implements for its presenter: loading dialogs, toasts, navigation
 * through activities and fragments, soft keyboard control, permission requests, and error or empty
 * placeholders. Presenters call these methods through mView, which the base presenter sets to null
 * on destroy.
 */
package com.cyrabex.qtsdk.ui.mvp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.QFBaseActivity;
import com.cyrabex.qtsdk.ui.widget.dialog.QFBaseDialog;

public interface QFBaseView {

    /**
     * The listener lets the caller react when the loading dialog is cancelled.
     */
    void showLoading(String msg, DialogInterface.OnCancelListener onCancelListener);

    void showDialog(QFBaseDialog dialog);

    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showCommonErrorTip(String toastMsg);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void openSoftKeyboard(View focusView);

    void hideSoftKeyboard(View focusView);

    void startExternalActivity(final Intent intent);

    void startExternalActivityForResult(final Intent intent, int requestCode);

    void finishActivity();

    void finishActivityWithResult(int resultCode, Intent data);

    /**
     * Returns the hosting activity. Its type parameter is left open.
     */
    QFBaseActivity<?> getAttachActivity();

    void changeFragment(BaseFragment2 fragment);

    void addFragment(BaseFragment2 fragment);

    void setTitle(String title);

    /**
     * The outcome comes back through the callback, whose grant and deny methods each receive a
     * request code.
     */
    void requestPermission(int requestCode, String[] permissions, RequestPermissionCallback callback);

    interface RequestPermissionCallback{
        void onPermissionGranted(int requestCode);
        void onPermissionDeny(int requestCode);
    }

   void showToast(String msg, boolean longToast);

   /**
    * The three overloads differ only in the optional message and int type they pass.
    */
   void setErrorViewVisible(boolean visible, String message, int type);

   void setErrorViewVisible(boolean visible, String message);

   void setErrorViewVisible(boolean visible);


    /**
     * The empty placeholder has the same three overloads as the error placeholder.
     */
    void setEmptyViewVisible(boolean visible);

    void setEmptyViewVisible(boolean visible, String message);

    void setEmptyViewVisible(boolean visible, String message, int type);
}
