/*
 * Shows the user rules as a stack of HTML-formatted TextViews, with one long confirm button that
 * starts disabled. Each "agreeClickCommand" event from the view model flips whether the button is
 * clickable. A press on the middle button disables it again and calls commitRules. Any other event
 * is passed on as an empty Bundle to the host activity's eventOccur, which in
 * LaunchSettingActivity moves to the next page. The bottom bar is created in bindingViewModel, and
 * initData's setters depend on it being there.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAgreeBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 协议页面
 */
public class AgreeFragment extends BaseFragment<FragmentAgreeBinding> {
    private static final String TAG = AgreeFragment.class.getSimpleName();

    /**
     * Created with this fragment's view model as its parent, so its button clicks come back into
     * eventOccur.
     */
    private BottomViewModel bottomViewModel;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AgreeFragmentViewModel viewModel;

    /**
     * Clickable state of the confirm button. It is false until the first agree event.
     */
    private boolean buttonable = false;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        // setTipTitle also applies buttonable, which is still false here, so the confirm button
        // starts disabled.
        setTipTitle(getString(R.string.launch_setting_little_assistant), getString(R.string.contract_and_agreement));
        // Only the middle label is filled, matching the single long-button mode.
        setButtonText("", getString(R.string.user_rules_confirm), "");
        setContent();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_agree;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        Log.d(TAG, bundle.toString());
        // The "" default sends a bundle without a "click" key to the forwarding branch.
        String sign = bundle.getString("click", "");
        if (sign.equals("agreeClickCommand")){
            // Flips the state on each event. The first agree event enables the button, and a
            // second one disables it again.
            if (buttonable){
                buttonable = false;
            }else {
                buttonable = true;
            }
            // getBottomViewModel() returns the same object stored in bottomViewModel by
            // bindingViewModel.
            binding.getBottomViewModel().btnClickable.set(buttonable);
        }else if (sign.equals("btnMiddleOnClick")) {//按钮点击
            // The button is disabled before the commit, but buttonable stays true. A later agree
            // event therefore flips it to false, not true.
            bottomViewModel.btnClickable.set(false);
            viewModel.commitRules();
        } else {
            ((BaseActivity) getActivity()).eventOccur(new Bundle());
        }
    }

    public void setTipTitle(String title, String content) {
        viewModel.setTipTitle(title, content);
        bottomViewModel.btnClickable.set(buttonable);
        //单个长按钮模式
        bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
    }

    /**
     * 设置按钮文字
     * 空字符串则不显示
     *
     * @param leftButtonText
     * @param middleButtonText
     * @param rightButtonText
     */
    public void setButtonText(String leftButtonText, String middleButtonText, String rightButtonText) {
        bottomViewModel.leftButtonText.set(leftButtonText);
        bottomViewModel.middleButtonText.set(middleButtonText);
        bottomViewModel.rightButtonText.set(rightButtonText);
    }

    private void setContent() {
        // Paragraphs are shown in this order: head, four numbered items, then the end text.
        int[] contents = new int[]{
                R.string.user_rules_content_head,
                R.string.user_rules_content_num1,
                R.string.user_rules_content_num2,
                R.string.user_rules_content_num3,
                R.string.user_rules_content_num4,
                R.string.user_rules_content_end
        };

        addContentView(contents);
    }

    private void addContentView(int[] stringIds){
        if (stringIds == null){
            return;
        }
        // Clears any earlier paragraphs, so running this again replaces the text instead of adding
        // a second copy.
        binding.lytContent.removeAllViews();
        for (int strd:stringIds) {
            String string = getResources().getString(strd);
            TextView mText = new TextView(getActivity());
            // Each string is parsed as HTML, so markup inside the resource is rendered.
            mText.setText(Html.fromHtml(string));
            mText.setTextColor(getResources().getColor(R.color.user_rules_content_color));
            // Text size is given in pixels from a dimension resource. If the resource fails to
            // resolve, the size becomes 0.
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.x46));
            mText.setLineSpacing(getDimensionPixelOffset(R.dimen.x10),1f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,0,getDimensionPixelOffset(R.dimen.x15));
            mText.setLayoutParams(lp);
            binding.lytContent.addView(mText);
        }
    }

    private int getDimensionPixelOffset(int res){
        // Falls back to 0 and logs the error when the resource cannot be read. For example, a
        // failure on x15 gives each paragraph no bottom margin.
        int itemHeight = 0;
        try {
            itemHeight = getResources().getDimensionPixelOffset(res);
        }catch (Exception e){
            DigitalplatformLogUtils.e(e);
        }
        return itemHeight;
    }
}
