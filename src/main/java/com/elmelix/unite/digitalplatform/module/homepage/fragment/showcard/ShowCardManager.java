/*
 * Shows up to three summary cards in a horizontal LinearLayout, tracked by a bit mask with one bit
 * per card. The setters change each card's CardInfo text and enabled flag and set or clear its bit
 * in a pending mask; nothing on screen changes until update() runs. update() compares the pending
 * mask with the one last drawn: if they are equal it only rewrites text in the existing views,
 * otherwise it removes all views and inflates one card per set bit. Tapping a card starts a micro
 * app at a route chosen from the card's tag.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.showcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShowCardManager implements View.OnClickListener {

    /**
     * These are separate bits rather than sequential ids, so any mix of cards fits in one int,
     * e.g. DETERRENT_LINE|CO_WORKER = 5.
     */
    public final static int DEFALUT                = 0;
    public final static int DETERRENT_LINE         = 1;
    public final static int HISTORY_PERFORMANCE    = 2;
    public final static int CO_WORKER              = 4;

    /**
     * These names serve both as viewMap keys and as view tags, which lets onClick tell which card
     * was tapped.
     */
    public final static String DETERRENT_LINE_NAME = "DETERRENT_LINE";
    public final static String HISTORY_PERFORMANCE_NAME = "HISTORY_PERFORMANCE";
    public final static String CO_WORKER_NAME = "CO_WORKER";

    /**
     * Holds the views from the last rebuild; refreshView finds cards here, so it only has an
     * effect after updateView has filled this map.
     */
    private HashMap<String,ViewHolder> viewMap = new HashMap<>();

    private WeakReference<Context> mWeakReference;//上下文
    private LinearLayout mLinearLayout; //容器

    /** 当前展示的卡片 */
    private int mStatus = DEFALUT;
    /** 服务器下发情况下缓存 */
    private int mCacheStatus = DEFALUT;
    /** 警戒线  */
    public ViewHolder.CardInfo deterrentlineCard;
    /** 昨日表现  */
    public ViewHolder.CardInfo historyperformanceCard;
    /** 伙伴完成 */
    public ViewHolder.CardInfo coworkerCard;


    public ShowCardManager(Context mContext, LinearLayout linearLayout){

        mWeakReference = new WeakReference<>(mContext);

        mLinearLayout = linearLayout;

        deterrentlineCard     = new ViewHolder.CardInfo("警戒线", R.mipmap.deterrent_line,      false, "触发次数 0");
        historyperformanceCard= new ViewHolder.CardInfo("昨日表现", R.mipmap.history_performance,false, "待改善 0");
        coworkerCard          = new ViewHolder.CardInfo("伙伴完成", R.mipmap.co_woker,           false, "收: 0/派: 0");

    }

    /**
     * 是否显示“伙伴完成”
     * @param status 卡片显示状态
     */
    public void enableCoWorkerInfo(int status) {

        // Only the CO_WORKER bit of status is read; e.g. status 6 enables the card and status 3
        // disables it.
        if ((status & CO_WORKER) > 0) {
            coworkerCard.mEnable = true;
            mCacheStatus |= CO_WORKER;
        }else{
            coworkerCard.mEnable = false;
            mCacheStatus &= ~CO_WORKER;
        }

    }

    /**
     * Only the text changes here, not the enabled flag or the mask, so the new figures appear on
     * the next update() only if the card is enabled.
     */
    public void setCoWorkerInfo(int collectNum, int deliveryNum) {

        coworkerCard.mContent = "收: "+collectNum + "/派: " + deliveryNum;

    }

    public void setDeterrentLineTips(int tipsNum) {

        // A count of zero or less hides the card and leaves its previous text, because only
        // positive counts rewrite mContent.
        if (tipsNum > 0) {
            deterrentlineCard.mContent = "触发次数 " + tipsNum;
            deterrentlineCard.mEnable = true;
            mCacheStatus |= DETERRENT_LINE;
        }else{
            deterrentlineCard.mEnable = false;
            mCacheStatus &= ~DETERRENT_LINE;
        }

    }

    public void setHistoryPerformanceTips(int tipsNum) {

        // Follows the same rule as setDeterrentLineTips, using the HISTORY_PERFORMANCE bit.
        if (tipsNum > 0) {
            historyperformanceCard.mContent = "待改善 " + tipsNum;
            historyperformanceCard.mEnable = true;
            mCacheStatus |= HISTORY_PERFORMANCE;
        }else{
            historyperformanceCard.mEnable = false;
            mCacheStatus &= ~HISTORY_PERFORMANCE;
        }

    }

    /**
     *  按照显示数量刷新界面
     */
    public void update() {

        // Equal masks mean the same set of cards is already laid out, so only text is refreshed;
        // otherwise the row is rebuilt. Both paths record the pending mask as the drawn one.
        if (mStatus == mCacheStatus) {
            mStatus = mCacheStatus;
            refreshView();
        }else{
            mStatus = mCacheStatus;
            updateView(mWeakReference.get());
        }

    }

    /**
     * 显示数量没有变化,只更新文本内容
     */
    private void refreshView() {

        // A card's text is updated only if it is enabled and its view is in viewMap. A card newly
        // enabled since the last rebuild changes the mask and goes through updateView instead.
        if (deterrentlineCard.mEnable) {
            final ViewHolder mView = viewMap.get(DETERRENT_LINE_NAME);
            if (mView != null) {
                mView.setContent(deterrentlineCard.mContent);
            }
        }

        if (historyperformanceCard.mEnable) {
            final ViewHolder mView = viewMap.get(HISTORY_PERFORMANCE_NAME);
            if (mView != null) {
                mView.setContent(historyperformanceCard.mContent);
            }
        }

        if (coworkerCard.mEnable) {
            final ViewHolder mView = viewMap.get(CO_WORKER_NAME);
            if (mView != null) {
                mView.setContent(coworkerCard.mContent);
            }
        }

    }

    /**
     * 数量变化重新显示卡片
     *
     * @param mContext 上下文
     */
    private void updateView(Context mContext) {

        int num = checkCardNum(mStatus);
        // Old views are removed before the zero check, so with no cards the container ends up
        // empty and hidden.
        mLinearLayout.removeAllViews();

        if (num == 0) {
            mLinearLayout.setVisibility(View.GONE);
            return;
        }

        viewMap.clear();
        //警戒线
        if ((mStatus & DETERRENT_LINE) > 0) {
            // The layout choice depends on the total count: item_card_info_type_two when several
            // cards share the row, item_card_info_type_one for a single card.
            View cardView = View.inflate(mContext,num>1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one,null);
            cardView.setTag(DETERRENT_LINE_NAME);
            cardView.setOnClickListener(this);
            ViewHolder viewHolder  = new ViewHolder(cardView,deterrentlineCard);
            viewMap.put(DETERRENT_LINE_NAME,viewHolder);

        }
        //历史表现
        if ((mStatus & HISTORY_PERFORMANCE) > 0) {
            View cardView = View.inflate(mContext,num>1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one,null);
            cardView.setTag(HISTORY_PERFORMANCE_NAME);
            cardView.setOnClickListener(this);
            ViewHolder viewHolder  = new ViewHolder(cardView,historyperformanceCard);
            viewMap.put(HISTORY_PERFORMANCE_NAME,viewHolder);

        }
        //伙伴完成
        if ((mStatus & CO_WORKER) > 0) {
            View cardView = View.inflate(mContext,num>1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one,null);
            cardView.setTag(CO_WORKER_NAME);
            cardView.setOnClickListener(this);
            ViewHolder viewHolder  = new ViewHolder(cardView,coworkerCard);
            viewMap.put(CO_WORKER_NAME,viewHolder);

        }

        int height = (int)mContext.getResources().getDimension(R.dimen.y285);
        int leftMargin = (int)mContext.getResources().getDimension(R.dimen.x15);
        int rightMargin  = (int)mContext.getResources().getDimension(R.dimen.x15);

        int i = 0;
        // Cards are added in HashMap iteration order, which follows key hashing rather than the
        // order of the checks above.
        for (Map.Entry<String, ViewHolder> entry : viewMap.entrySet()) {
            ViewHolder viewHolder = entry.getValue();
            // Width 0 with weight 1 splits the row evenly among the cards.
            LinearLayout.LayoutParams lp_tab = new LinearLayout.
                    LayoutParams(0, height, 1);

            // Outer edges get the larger x36 margin and inner edges get x15. With two cards, the
            // first has x36 left and x15 right and the second the reverse. A middle third card
            // keeps x15 on both sides, and a lone card gets x36 on both.
            if(num!=1 ){
                lp_tab.leftMargin  = leftMargin;
                lp_tab.rightMargin =  rightMargin;

                if(i==0){
                    lp_tab.leftMargin  = (int)mContext.getResources().getDimension(R.dimen.x36);
                    lp_tab.rightMargin = (int)mContext.getResources().getDimension(R.dimen.x15);
                }

                if(i==viewMap.size()-1){
                    lp_tab.leftMargin  = (int)mContext.getResources().getDimension(R.dimen.x15);
                    lp_tab.rightMargin = (int)mContext.getResources().getDimension(R.dimen.x36);
                }

            }else{

                lp_tab.leftMargin  = (int)mContext.getResources().getDimension(R.dimen.x36);
                lp_tab.rightMargin = (int)mContext.getResources().getDimension(R.dimen.x36);
            }


            mLinearLayout.addView(viewHolder.getView(),lp_tab);
            i++;
        }

        mLinearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 获取当前显示的卡片数量
     * @param status 卡片显示情况
     * @return 返回需要显示卡片的数量
     */
    private int checkCardNum(int status) {

        // Counts the set bits among 1, 2 and 4, the three card flags; e.g. status 5 gives 2 and
        // status 7 gives 3.
        int num = 0;

        if ((status & 1) > 0) {
            num++;
        }

        if ((status & 2) > 0) {
            num++;
        }

        if ((status & 4) > 0) {
            num++;
        }

        return num;
    }

    @Override
    public void onClick(View v) {

        String name = (String) v.getTag();
        Bundle bundle = new Bundle();

        // Each known tag picks the routeName put in the bundle; an unknown tag returns without
        // starting anything.
        switch (name) {
            case DETERRENT_LINE_NAME:
                bundle.putString("routeName","CordonPage");
                break;
            case HISTORY_PERFORMANCE_NAME:
                bundle.putString("routeName","YesterdayIndicatorPage");

                break;
            case CO_WORKER_NAME:
                bundle.putString("routeName","PartnerPickupList");

                break;
            default:
                return;
        }
        // All three cards open the same start page and differ only in routeName.
        SfMicroAppStarter.buildPD(mWeakReference.get()).setAppStartPage("com.elmelix.deliveryActivity.ACTION_START").setBundle(bundle).startApp();

    }
}
