/*
 * Shows the courier's business card: a QR code fetched through getQrCodeByWxApp, a header image
 * loaded with Glide, and a rotating loading icon. initData builds a refresh task and fetches the
 * first code. onResume schedules the task, which re-fetches every minute and reposts itself, and
 * onPause cancels it. The fragment attaches itself to the view model in initViewObservable and
 * detaches in onDestroy.
 */
package com.elmelix.unite.digitalplatform.module.mine.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentBusinessCardBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.BusinessCardVM;

public class BusinessCardFragment extends BaseFragment<FragmentBusinessCardBinding> implements View.OnClickListener, AnimateListener {

    /**
     * 60 * 1000 = 60000 ms: one minute between refreshes, and also before the first scheduled one.
     */
    private final long delayMillis = 60 * 1000;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BusinessCardVM viewModel;
    private ObjectAnimator loadingAnimator;

    public static BusinessCardFragment newInstance() {
        return new BusinessCardFragment();
    }


    @Override
    public void initParam() {

    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initData() {
        // refreshes the QR code periodically while the fragment is resumed
        runnable = () -> {
            viewModel.showPlaceOrder(null);
            viewModel.getQrCodeByWxApp(String.valueOf(System.currentTimeMillis()));
            // Reposting from inside the task keeps the cycle going. By the time the task runs, the
            // runnable field already holds this lambda.
            handler.postDelayed(runnable, delayMillis);
        };
        // Immediate first fetch; the timed task only starts one minute after onResume.
        viewModel.getQrCodeByWxApp(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void initViewObservable() {
        viewModel.attachView(this);
        binding.tvLoadError.setOnClickListener(this);
        binding.wxQrCode.setOnClickListener(this);
        // The net-code row is clickable and shows its arrow only when the courier may change the
        // department code.
        boolean searchEnable = UserInfoManager.getInstance().getCourierUserInfo().changeEmployeeDeptCodeEnable();
        binding.netcodeRl.setEnabled(searchEnable);
        binding.arrowMore.setVisibility(searchEnable ? View.VISIBLE : View.GONE);

        viewModel.xgHeaderImgObservable.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String headImg) {
                // Both caches are skipped, so a changed image at the same address is reloaded. The
                // default icon covers both loading and failure.
                Glide.with(getActivity())
                        .load(headImg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.icon_default_xg)
                        .error(R.drawable.icon_default_xg)
                        .into(binding.ivXgHeader);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having assigned runnable first. Each resume restarts the full
        // one-minute wait rather than continuing a partial one.
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending task stops refreshes while the fragment is paused.
        handler.removeCallbacks(runnable);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_business_card;
    }

    @Override
    public void eventOccur(Bundle data) {

    }


    @Override
    public void onDestroy() {
        viewModel.detachView();
        super.onDestroy();
    }

    @Override
    public void startAnimation() {
        // Stopping first ends any running animator, so two never spin the same icon at once.
        stopAnimation();
        loadingAnimator = startAnimation(binding.ivLoading);
        binding.ivLoading.setVisibility(View.VISIBLE);
        viewModel.setTipErrorVisible(false);
    }

    @Override
    public void stopAnimation() {
        if (loadingAnimator != null) {
            loadingAnimator.end();
            loadingAnimator = null;
        }
        binding.ivLoading.setVisibility(View.GONE);
    }

    private ObjectAnimator startAnimation(ImageView dirImage) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dirImage, "rotation", 0f, 360f);
        animator.setDuration(1500);
        // A repeat count of -1 loops forever, one turn every 1500 ms, until stopAnimation calls
        // end.
        animator.setRepeatCount(-1);
        animator.start();
        return animator;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the error text always retries; tapping the QR code retries only while the error
        // text is showing. The retry passes null instead of a timestamp.
        if (id == R.id.tv_load_error ||
                (id == R.id.wxQrCode && binding.tvLoadError.getVisibility() == View.VISIBLE)) {
            viewModel.getQrCodeByWxApp(null);
        }

    }
}
