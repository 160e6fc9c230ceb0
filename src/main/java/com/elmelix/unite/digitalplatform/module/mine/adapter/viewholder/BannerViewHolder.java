/*
 * Binds a carousel banner row. setFragmentBean copies image URLs from the bean's bannerList into
 * mCurrentBannerPageList and hands them to the Banner widget. OnBannerClick maps a clicked
 * carousel position back to the same bannerList entry to choose where to navigate. Because the URL
 * list is built in bannerList order, one position indexes both lists the same way. The bean's
 * isUpdate flag gates reloading, so binding an unchanged bean again leaves the carousel as it is.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.thirdtaskplatform.widget.banner.Banner;
import com.elmelix.thirdtaskplatform.widget.banner.GlideImageLoader;
import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {

    /**
     * Last bound bean; OnBannerClick reads its bannerList, so a bean must be bound before the
     * first click arrives.
     */
    MineFragmentBean fragmentBean;
    private Banner banner;

    /**
     * banner图片地址集合
     */
    private List<String> mCurrentBannerPageList = new ArrayList<>();
    private Context mContext;

    public void setFragmentBean(MineFragmentBean fragmentBean) {
        this.fragmentBean = fragmentBean;
        if(fragmentBean == null) return;

        // The flag is cleared here so only the first bind after the bean is marked updated
        // rebuilds; later rebinds while scrolling keep the running carousel.
        if(fragmentBean.isUpdate){
            fragmentBean.isUpdate = false;
            banner.setOnBannerListener(this); //设置图片轮播的监听
            banner.setDelayTime(3500); //设置轮播时间
            banner.setImageLoader(new GlideImageLoader());
            // Cleared first so URLs do not pile up across updates: two updates of three banners
            // give 3 pages, not 6.
            mCurrentBannerPageList.clear();
            for(BannerRequestBean bannerRequestBean : fragmentBean.bannerList){
                mCurrentBannerPageList.add(bannerRequestBean.getImgUrl());
            }
            banner.update(mCurrentBannerPageList);
        }

    }

    public BannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        banner = (Banner) itemView.findViewById(R.id.platform_banner);
    }

    @Override
    public void OnBannerClick(int position) {
         // Drops positions past the current list, e.g. a list of 2 entries with a reported
         // position of 2.
         if(fragmentBean.bannerList.size() <= position){
             return;
         }
         BannerRequestBean requestBean = fragmentBean.bannerList.get(position);
         // Open type 1 opens message detail with resourceRef as the message id, 0 views
         // resourceRef as a URI, 3 launches a micro-service described by extendMessage JSON, and 2
         // or any other value does nothing; the trace event fires only on paths that go on to
         // navigate.
         switch (requestBean.getBannerOpenType()) {
             case 1:
                 //打开消息详情
                 SfGatherBiz.traceBannerEvent(2,requestBean.getId(),requestBean.getTitle(),requestBean.getResourceRef());
                 Intent intentM = new Intent();
                 intentM.putExtra("platform_message_id", requestBean.getResourceRef());
                 FengXiaoGeMessageDetailActivity.start(mContext, intentM);
                 break;
             case 0:
                 //外部打开
                 if(StringUtil.isEmpty(requestBean.getResourceRef())){
                     return;
                 }
                 SfGatherBiz.traceBannerEvent(2,requestBean.getId(),requestBean.getTitle(),requestBean.getResourceRef());
                 //跳转至不同浏览器打开页面
                 Intent intentW = new Intent();
                 // ACTION_VIEW with the parsed URI lets the system pick a browser or other app
                 // that handles it.
                 intentW.setAction("android.intent.action.VIEW");
                 Uri content_url = Uri.parse(requestBean.getResourceRef());
                 intentW.setData(content_url);
                 mContext.startActivity(intentW);
                 break;
             case 3:
                 //跳转到微服务
                 String serviceId = "";
                 String payload = "";
                 try {
                     JSONObject jsonResult = new JSONObject(requestBean.getExtendMessage());
                      serviceId  = jsonResult.optString("serviceId"); //第三方服务标识
                      payload  = jsonResult.optString("payload"); //内部自定义参数内容
                 } catch (JSONException e) {
                     DigitalplatformLogUtils.e(e);
                 }
                 // Rejects a missing serviceId, and "fhdApp" without a payload:
                 // {"serviceId":"fhdApp"} logs and returns, while {"serviceId":"x"} goes on with
                 // an empty payload.
                 if(StringUtil.isEmpty(serviceId) || ("fhdApp".equals(serviceId) && StringUtil.isEmpty(payload))) {
                     DigitalplatformLogUtils.d("####Banner 我的 跳转微服务失效：serviceId = " + serviceId + "  payload = " + payload);
                     return;
                 }
                 // This path traces the serviceId where the other paths trace resourceRef.
                 SfGatherBiz.traceBannerEvent(2,requestBean.getId(),requestBean.getTitle(),serviceId);
                 LaunchFhdRouter.launchFhdInBanner(serviceId,mContext,payload);
                 break;
             case 2:
             default:
                 break;

         }
    }
}
