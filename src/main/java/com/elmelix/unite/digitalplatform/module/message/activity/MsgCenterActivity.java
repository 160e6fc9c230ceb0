package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgCenterNewBinding;
import com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener;
import com.elmelix.unite.digitalplatform.module.message.MsgFragmentHolder;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.message.fragment.AnnountFragment;
import com.elmelix.unite.digitalplatform.module.message.fragment.PDMessageFragment;
import com.elmelix.unite.digitalplatform.module.message.fragment.ThirdAppMsgFragment;
import com.elmelix.unite.digitalplatform.module.message.fragment.UserNewsFragment;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心(新版消息中心/模块)
 *
 */


public class MsgCenterActivity extends BaseActivity<FragmentMsgCenterNewBinding> implements OnBannerListener {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    private MsgCenterViewModel viewModel;
    private Fragment currentFragment;

    private List<BannerRequestBean> mBannerRequestBeans;
    private List<String> mCurrentBannerPageList = new ArrayList<>();

    private MsgCenterClickListener msgCenterClickListener = new MsgCenterClickListener(this) {
        @Override
        public void appMsg(Activity activity) {
            SfGatherHelper.getInstance().trackEvent(activity, "应用消息", MsgCenterActivity.class);
            viewModel.showSelectedIcon(1);
            showTargetFragment(ThirdAppMsgFragment.class);
        }

        @Override
        public void systemNotify(Activity activity) {
            SfGatherHelper.getInstance().trackEvent(activity, "系统通知", MsgCenterActivity.class);
            viewModel.showSelectedIcon(2);
            showTargetFragment(PDMessageFragment.class);
        }

        @Override
        public void userNews(Activity activity) {
            SfGatherHelper.getInstance().trackEvent(activity, "小哥资讯", MsgCenterActivity.class);
            viewModel.showSelectedIcon(3);
            showTargetFragment(UserNewsFragment.class);
        }

        @Override
        public void annountTab(Activity activity) {
            SfGatherBiz.traceAnnountTabEvent();
            viewModel.showSelectedIcon(4);
            showTargetFragment(AnnountFragment.class);
        }

    };


    /**
     * 跳转消息中心 主页
     */
    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, MsgCenterActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_msg_center_new;
    }

    @Override
    public void initViewObservable() {
        viewModel.showSelectedIcon(1);
        showTargetFragment(ThirdAppMsgFragment.class);

        MsgCenterBiz.messageInfoObservable.observe(this, messageInfoModel -> {
            if (BuildConfig.DEBUG) {
                DigitalplatformLogUtils.d("消息展示消息红点-messageInfoModel: " + messageInfoModel);
            }
            if (messageInfoModel == null) return;
            viewModel.refreshUnReadMsg(messageInfoModel);
        });
    }

    @Override
    protected boolean showWaterMark() {
        return true;
    }

    @Override
    public void initData() {
        binding.rlBanner.setVisibility(View.GONE);
        viewModel.loadUnReadMsgInfo();

    }

    @Override
    public void initEvent() {
        binding.setClick(msgCenterClickListener);
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    /**
     * 初始化并切换目标fragment
     *
     * @param targetCls 目标fragment
     */
    private void showTargetFragment(Class<? extends Fragment> targetCls) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        Fragment targetFragment = MsgFragmentHolder.getFragmentByTag(fragmentManager, targetCls);
        if (null == targetFragment) {
            DigitalplatformLogUtils.d("[MsgCenterActivity][showTargetFragment][getFragmentByTag] is null");
            return;
        }
        FragmentUtils.showTargetFragment(getSupportFragmentManager(), currentFragment, targetFragment, R.id.digitalPlatform_msg_flMsgList, true);

        currentFragment = targetFragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除缓存的HOLDER
        MsgFragmentHolder.clear();
    }

    @Override
    protected void initView() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(R.string.digital_msgCenter_message, getResources().getColor(R.color.black_333333));
        showDefaultBanner(false);
        //设置 沉浸式
        StatusBarUtils.setBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtils.setStatusBarIconColor(this, true);
        StatusBarUtils.initStatusBar(binding.vPlaceholder);
    }

    /**
     * 初始化banner管理器
     */
    private void initBannerManager() {
        BannerPushManager.getInstance().setBannerDataUpdateCallback((bannerRequestBeans) -> {
            if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
                showDefaultBanner(false);
                return;
            }
            //取出消息中心显示的banner
            try {
                Iterator<BannerRequestBean> iterator = bannerRequestBeans.iterator();
                while (iterator.hasNext()) {
                    BannerRequestBean banner = iterator.next();
                    if (banner != null && banner.getPositionType() == 1) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                DigitalplatformLogUtils.d("msg initbannerManager error:" + e.getMessage());
                DigitalplatformLogUtils.e(e);
            }

            if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
                showDefaultBanner(false);
                return;
            }

            showDefaultBanner(true);
            mBannerRequestBeans = bannerRequestBeans;
            mCurrentBannerPageList.clear();
            for (BannerRequestBean bannerRequestBean : bannerRequestBeans) {
                mCurrentBannerPageList.add(bannerRequestBean.getImgUrl());
            }
        });
    }

    private void initDefaultBanner() {
    }

    private void showDefaultBanner(boolean isShow) {
    }

    @Override
    public void OnBannerClick(int position) {
        if (mBannerRequestBeans == null || mBannerRequestBeans.size() <= position) {
            return;
        }
        BannerRequestBean requestBean = mBannerRequestBeans.get(position);
        switch (requestBean.getBannerOpenType()) {
            case 0:
                if (!StringUtil.isEmpty(requestBean.getResourceRef())) {
                    SfGatherBiz.traceBannerEvent(1, requestBean.getId(), requestBean.getTitle(), requestBean.getResourceRef());
                    Intent intentW = new Intent();
                    intentW.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(requestBean.getResourceRef());
                    intentW.setData(content_url);
                    startActivity(intentW);

                }

                break;
            case 1:
                SfGatherBiz.traceBannerEvent(1, requestBean.getId(), requestBean.getTitle()
                        , requestBean.getResourceRef());
                Intent intentM = new Intent();
                intentM.putExtra("platform_message_id", requestBean.getResourceRef());
                FengXiaoGeMessageDetailActivity.start(this, intentM);
                break;
            case 2:

                break;
            case 3:

                String serviceId = "";
                String payload = "";
                try {
                    JSONObject jsonResult = new JSONObject(requestBean.getExtendMessage());
                    serviceId = jsonResult.optString("serviceId");
                    payload = jsonResult.optString("payload");
                } catch (JSONException e) {
                    DigitalplatformLogUtils.e(e);
                }

                if (StringUtil.isEmpty(serviceId) || ("fhdApp".equals(serviceId) && StringUtil.isEmpty(payload))) {
                    DigitalplatformLogUtils.d("####Banner 消息中心 跳转微服务失效：serviceId = " + serviceId + "  payload = " + payload);

                    return;
                }
                SfGatherBiz.traceBannerEvent(1, requestBean.getId(), requestBean.getTitle()
                        , serviceId);
                LaunchFhdRouter.launchFhdInBanner(serviceId, this, payload);
                break;
        }
    }


}
