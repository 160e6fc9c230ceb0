package com.cyrabex.qtsdk.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;
import com.cyrabex.qtsdk.ui.util.SoftKeyboard;
import com.cyrabex.qtsdk.ui.util.ToastUtils;
import com.cyrabex.qtsdk.ui.widget.dialog.QFBaseDialog;

/**
 * Base screen of the SDK: a toolbar over a fragment container. The presenter from
 * createPresenter gets the intent's extras in onCreate and the activity results.
 */
public abstract class QFBaseActivity<P extends QFBasePresenter> extends AppCompatActivity implements QFBaseView {
    protected P presenter;
    private Toolbar toolbar;
    private ProgressDialog loadingDialog;
    private final SparseArray<RequestPermissionCallback> permissionCallbacks = new SparseArray<>();

    protected abstract P createPresenter();

    protected abstract void initView(Toolbar toolbar);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qf_activity_base);
        toolbar = findViewById(R.id.qf_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        initView(toolbar);
        presenter = createPresenter();
        if (presenter != null) {
            Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
            presenter.onCreate(extras != null ? extras : new Bundle());
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter == null || !presenter.onClickBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading(String msg, DialogInterface.OnCancelListener onCancelListener) {
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(onCancelListener != null);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    @Override
    public void showDialog(QFBaseDialog dialog) {
        dialog.show();
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, null);
    }

    @Override
    public void showLoading() {
        showLoading(null, null);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showToast(String msg, boolean longToast) {
        if (longToast) {
            ToastUtils.showLong(this, msg);
        } else {
            ToastUtils.showShort(this, msg);
        }
    }

    @Override
    public void showCommonErrorTip(String toastMsg) {
        showToast(toastMsg);
    }

    @Override
    public void openSoftKeyboard(View focusView) {
        SoftKeyboard.showKeyboard(this, focusView);
    }

    @Override
    public void hideSoftKeyboard(View focusView) {
        SoftKeyboard.hideKeyboard(this, focusView);
    }

    @Override
    public void startExternalActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void startExternalActivityForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public QFBaseActivity<?> getAttachActivity() {
        return this;
    }

    @Override
    public void changeFragment(BaseFragment2 fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.qf_fragment_container, fragment, fragment.name)
                .commitAllowingStateLoss();
    }

    @Override
    public void addFragment(BaseFragment2 fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.qf_fragment_container, fragment, fragment.name)
                .addToBackStack(fragment.name)
                .commitAllowingStateLoss();
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions, RequestPermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
            return;
        }
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDeny(requestCode);
        }
    }

    @Override
    public void setErrorViewVisible(boolean visible, String message, int type) {
    }

    @Override
    public void setErrorViewVisible(boolean visible, String message) {
        setErrorViewVisible(visible, message, 0);
    }

    @Override
    public void setErrorViewVisible(boolean visible) {
        setErrorViewVisible(visible, null, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        setEmptyViewVisible(visible, null, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible, String message) {
        setEmptyViewVisible(visible, message, 0);
    }

    @Override
    public void setEmptyViewVisible(boolean visible, String message, int type) {
    }
}
