/*
 * Supplies the feedback screens with two kinds of data: a user's stored feedback records, read
 * through a Room DAO and cut down to those that carry a task sequence number, and a fixed
 * two-level catalogue of suggestion categories built from string resources. The record query
 * returns an RxJava Single whose filtering step runs before the scheduler transformer is composed.
 * The catalogue is rebuilt from scratch on every call and pushed into a LiveData by its getter.
 * The two paths share no state.
 */
package com.elmelix.unite.feedback.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 意见反馈列表view model
 */
public class FeedbackViewModel extends BaseViewModel {


    /**
     * Holds the suggestion catalogue for observers; it stays empty until
     * getAppSuggestionsObservable is called, which fills it each time.
     */
    private MutableLiveData<List<AppSuggestionBean>> appSuggestionsObservable =
            new MutableLiveData<>();


    /**
     * Returns the DAO's Single for this user and delete flag, with every record whose task
     * sequence number is empty removed. The map runs on whatever list the DAO emits, so the caller
     * receives the same list instance, shortened in place.
     */
    public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId, boolean isDelete) {
        return getCourierFeedbackDao().queryFeedbacksByUserIdAndIsDelete(userId, isDelete)
                .map(new Function<List<FeedBackBean>, List<FeedBackBean>>() {
                    @Override
                    public List<FeedBackBean> apply(List<FeedBackBean> feedBackBeans) throws Exception {
                        // 当快件号为空时，去除该条数据
                        if (feedBackBeans != null && !feedBackBeans.isEmpty()) {
                            // An explicit Iterator is used because removing through it is the only
                            // way to delete while walking an ArrayList-style list without a
                            // ConcurrentModificationException.
                            Iterator<FeedBackBean> iterator = feedBackBeans.iterator();
                            while (iterator.hasNext()) {
                                FeedBackBean courierFeedback = iterator.next();
                                if (StringUtils.isEmpty(courierFeedback.getTaskSeqNumber())) {
                                    // Records are removed one by one, so for input [A(seq "x"),
                                    // B(seq ""), C(seq null)] only A survives, assuming
                                    // StringUtils.isEmpty treats null as empty.
                                    iterator.remove();
                                }
                            }
                        }
                        // A null or empty list skips the loop and is passed on unchanged.
                        return feedBackBeans;
                    }
                })
                .compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * Looked up through the database singleton on every call rather than cached, so each query
     * uses whatever DAO the helper currently exposes.
     */
    private CourierFeedbackDao getCourierFeedbackDao() {
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
    }


    /**
     * Static and stateless: each call allocates new lists and beans, so callers never share or
     * mutate one another's catalogue. The result always holds exactly two categories, hardware
     * (code "1") and collection/delivery (code "2").
     */
    public static List<AppSuggestionBean> getAppSuggestions() {
        List<AppSuggestionBean> appSuggestionBeans = new ArrayList<>();
        // Top-level groups for the two categories; the hardware groups have no children, the
        // delivery groups each get one of the child lists below.
        List<ProblemGroupItemBean> mDefaultHardwareList = new ArrayList<>(); //硬件问题建议默认数据
        List<ProblemGroupItemBean> mDefaultCollectionAndDeliveryList = new ArrayList<>(); //收投件建议默认数据

        //收件问题
        List<ProblemChildItemBean> mChildItemList21 = new ArrayList<>();
        //投件问题
        List<ProblemChildItemBean> mChildItemList22 = new ArrayList<>();
        //中转问题
        List<ProblemChildItemBean> mChildItemList23 = new ArrayList<>();
        //交接问题
        List<ProblemChildItemBean> mChildItemList24 = new ArrayList<>();
        //上网发件
        List<ProblemChildItemBean> mChildItemList25 = new ArrayList<>();
        //异常问题
        List<ProblemChildItemBean> mChildItemList26 = new ArrayList<>();
        //统计与查询
        List<ProblemChildItemBean> mChildItemList27 = new ArrayList<>();
        //支付问题
        List<ProblemChildItemBean> mChildItemList28 = new ArrayList<>();

        //硬件问题

        //网络异常
        ProblemGroupItemBean headerBean1 = new ProblemGroupItemBean(1
                , getString(R.string.handware_problem_net_text1)
                , getString(R.string.handware_problem_net_text2), null);
        //屏幕异常
        ProblemGroupItemBean headerBean2 = new ProblemGroupItemBean(2
                , getString(R.string.handware_problem_screen_text1)
                , getString(R.string.handware_problem_screen_text2), null);
        //扫描枪异常
        ProblemGroupItemBean headerBean3 = new ProblemGroupItemBean(3
                , getString(R.string.handware_problem_scan_text1)
                , getString(R.string.handware_problem_scan_text2), null);
        //Sim卡异常
        ProblemGroupItemBean headerBean4 = new ProblemGroupItemBean(4
                , getString(R.string.handware_problem_sim_text1)
                , getString(R.string.handware_problem_sim_text2), null);
        //电池异常
        ProblemGroupItemBean headerBean5 = new ProblemGroupItemBean(5
                , getString(R.string.handware_problem_battery_text1)
                , getString(R.string.handware_problem_battery_text2), null);
        //摄像头异常
        ProblemGroupItemBean headerBean6 = new ProblemGroupItemBean(6
                , getString(R.string.handware_problem_flash_text1)
                , getString(R.string.handware_problem_flash_text2), null);
        // Six hardware groups with ids 1 through 6, each built with a null child list, so
        // consumers must handle groups that cannot be expanded.
        mDefaultHardwareList.add(headerBean1);
        mDefaultHardwareList.add(headerBean2);
        mDefaultHardwareList.add(headerBean3);
        mDefaultHardwareList.add(headerBean4);
        mDefaultHardwareList.add(headerBean5);
        mDefaultHardwareList.add(headerBean6);
        // First category, code "1"; added first, so it is index 0 of the returned list.
        AppSuggestionBean appSuggestionBean = new AppSuggestionBean(
                getString(R.string.handware_problem_text)
                , "1", mDefaultHardwareList);
        appSuggestionBeans.add(appSuggestionBean);


        //收件问题

        ProblemChildItemBean feedbackSpAfter11 = new ProblemChildItemBean(
                "1.1", getString(R.string.sp_problem_time_text1)
                , getString(R.string.sp_problem_time_text2));

        // The repeat-scan title and detail strings are reused for child 2.2 under delivery, so the
        // same text appears in two groups with different codes.
        ProblemChildItemBean feedbackSpAfter12 = new ProblemChildItemBean(
                "1.2", getString(R.string.sp_problem_repeatscan_text1)
                , getString(R.string.sp_problem_repeatscan_text2));
        ProblemChildItemBean feedbackSpAfter13 = new ProblemChildItemBean(
                "1.3", getString(R.string.sp_problem_message_text1)
                , getString(R.string.sp_problem_message_text2));
        ProblemChildItemBean feedbackSpAfter14 = new ProblemChildItemBean(
                "1.4", getString(R.string.sp_problem_pickphoto_text1)
                , getString(R.string.sp_problem_pickphoto_text2));
        ProblemChildItemBean feedbackSpAfter15 = new ProblemChildItemBean(
                "1.5", getString(R.string.sp_problem_destination_text1)
                , getString(R.string.sp_problem_destination_text2));
        ProblemChildItemBean feedbackSpAfter16 = new ProblemChildItemBean(
                "1.6", getString(R.string.receive_failure)
                , getString(R.string.sp_problem_pick_text2));

        // Child codes follow "group.position": here 1.1 to 1.6, matching headerBean21, which
        // receives group id 1 below.
        mChildItemList21.add(feedbackSpAfter11);
        mChildItemList21.add(feedbackSpAfter12);
        mChildItemList21.add(feedbackSpAfter13);
        mChildItemList21.add(feedbackSpAfter14);
        mChildItemList21.add(feedbackSpAfter15);
        mChildItemList21.add(feedbackSpAfter16);

        //投件问题
        //未按投递地址送达
        ProblemChildItemBean feedbackSpAfter21 = new ProblemChildItemBean(
                "2.1", getString(R.string.sp_problem_delivery_text1)
                , getString(R.string.sp_problem_delivery_text2));
        //重复扫描
        ProblemChildItemBean feedbackSpAfter22 = new ProblemChildItemBean(
                "2.2", getString(R.string.sp_problem_repeatscan_text1)
                , getString(R.string.sp_problem_repeatscan_text2));
        //投件时无法扫描
        ProblemChildItemBean feedbackSpAfter23 = new ProblemChildItemBean(
                "2.3", getString(R.string.sp_problem_scanfail_text1)
                , getString(R.string.sp_problem_scanfail_text2));
        //投件异常无法录入
        ProblemChildItemBean feedbackSpAfter24 = new ProblemChildItemBean(
                "2.4", getString(R.string.sp_problem_deliveryexception_text1)
                , getString(R.string.sp_problem_deliveryexception_text2));
        // Four delivery children, codes 2.1 to 2.4, attached to group id 2.
        mChildItemList22.add(feedbackSpAfter21);
        mChildItemList22.add(feedbackSpAfter22);
        mChildItemList22.add(feedbackSpAfter23);
        mChildItemList22.add(feedbackSpAfter24);

        //中转问题
        ProblemChildItemBean feedbackSpAfter31 = new ProblemChildItemBean(
                "3.1", getString(R.string.sp_problem_transfer_text1)
                , getString(R.string.sp_problem_transfer_text2));
        // The transfer group has a single child, 3.1.
        mChildItemList23.add(feedbackSpAfter31);

        //交接问题

        //交接异常
        ProblemChildItemBean feedbackSpAfter42 = new ProblemChildItemBean(
                "4.1", getString(R.string.handover_exception)
                , getString(R.string.sp_problem_handover_text2));
        //交接时无法扫描件号
        ProblemChildItemBean feedbackSpAfter43 = new ProblemChildItemBean(
                "4.2", getString(R.string.sp_problem_handoverscan_text1)
                , getString(R.string.sp_problem_handoverscan_text2));
        // The variables are named 42 and 43, but the codes they carry are "4.1" and "4.2"; the
        // code string is what ends up in the bean.
        mChildItemList24.add(feedbackSpAfter42);
        mChildItemList24.add(feedbackSpAfter43);

        //上网发件问题
        //发布失败
        ProblemChildItemBean feedbackSpAfter51 = new ProblemChildItemBean(
                "5.1", getString(R.string.sp_problem_release_failure)
                , getString(R.string.sp_problem_release_failure_error));
        // Single child 5.1 for the publishing group.
        mChildItemList25.add(feedbackSpAfter51);


        //异常问题
        //件号标记异常
        ProblemChildItemBean feedbackSpAfter61 = new ProblemChildItemBean(
                "6.1", getString(R.string.sp_problem_mark_exception)
                , getString(R.string.sp_problem_mark_exception_error));
        // Single child 6.1 for the exception group.
        mChildItemList26.add(feedbackSpAfter61);

        //统计与查询问题
        //快件统计
        ProblemChildItemBean feedbackSpAfter71 = new ProblemChildItemBean(
                "7.1", getString(R.string.sp_problem_express_statistics)
                , getString(R.string.sp_problem_express_statistics_error));
        //历史记录
        ProblemChildItemBean feedbackSpAfter72 = new ProblemChildItemBean(
                "7.2", getString(R.string.history_record)
                , getString(R.string.sp_problem_data_exception));


        // Two children, 7.1 and 7.2, for statistics and query.
        mChildItemList27.add(feedbackSpAfter71);
        mChildItemList27.add(feedbackSpAfter72);

        //支付问题
        //未支付COD代收款
        ProblemChildItemBean feedbackSpAfter81 = new ProblemChildItemBean(
                "8.1", getString(R.string.sp_problem_cod_pay)
                , getString(R.string.sp_problem_cod_pay_error));
        //储值卡支付失败
        ProblemChildItemBean feedbackSpAfter82 = new ProblemChildItemBean(
                "8.2", getString(R.string.sp_problem_depostie_card_pay)
                , getString(R.string.sp_problem_depostie_card_pay_error));
        //储值卡扫描失败
        ProblemChildItemBean feedbackSpAfter83 = new ProblemChildItemBean(
                "8.3", getString(R.string.sp_problem_depostie_card_scan)
                , getString(R.string.sp_problem_depostie_card_scan_error));
        //代付款金额错误
        ProblemChildItemBean feedbackSpAfter84 = new ProblemChildItemBean(
                "8.4", getString(R.string.sp_problem_pay)
                , getString(R.string.sp_problem_pay_hint));
        //扫码支付错误
        ProblemChildItemBean feedbackSpAfter85 = new ProblemChildItemBean(
                "8.5", getString(R.string.sp_problem_qrcode)
                , getString(R.string.sp_problem_qrcode_pay));
        //优惠券无法使用
        ProblemChildItemBean feedbackSpAfter86 = new ProblemChildItemBean(
                "8.6", getString(R.string.sp_problem_coupons)
                , getString(R.string.sp_problem_coupons_use));
        // Six payment children, 8.1 to 8.6; with the lists above the child counts per group are 6,
        // 4, 1, 2, 1, 1, 2, 6.
        mChildItemList28.add(feedbackSpAfter81);
        mChildItemList28.add(feedbackSpAfter82);
        mChildItemList28.add(feedbackSpAfter83);
        mChildItemList28.add(feedbackSpAfter84);
        mChildItemList28.add(feedbackSpAfter85);
        mChildItemList28.add(feedbackSpAfter86);

        //收件问题
        int size = 1;
        // size++ is a post-increment, so headerBean21 gets id 1 and size becomes 2; continuing in
        // order, headerBean28 gets id 8 and size ends at 9. These ids restart at 1 inside the
        // second category, so a group id is unique only together with its category code.
        ProblemGroupItemBean headerBean21 = new ProblemGroupItemBean
                (size++, getString(R.string.receive_article)
                        , getString(R.string.sp_problem_receive_article), mChildItemList21);
        //投件问题建议类型
        ProblemGroupItemBean headerBean22 = new ProblemGroupItemBean
                (size++, getString(R.string.send_success)
                        , getString(R.string.sp_problem_send_success), mChildItemList22);
        //快件中转问题
        ProblemGroupItemBean headerBean23 = new ProblemGroupItemBean
                (size++, getString(R.string.scan_transfer)
                        , getString(R.string.sp_problem_scan_transfer), mChildItemList23);
        //快件交接问题
        ProblemGroupItemBean headerBean24 = new ProblemGroupItemBean
                (size++, getString(R.string.scan_express_transfer)
                        , getString(R.string.sp_problem_scan_express_transfer), mChildItemList24);
        //上网发件问题
        ProblemGroupItemBean headerBean25 = new ProblemGroupItemBean
                (size++, getString(R.string.publish)
                        , getString(R.string.sp_problem_publish), mChildItemList25);
        //异常问题
        ProblemGroupItemBean headerBean26 = new ProblemGroupItemBean
                (size++, getString(R.string.exception)
                        , getString(R.string.sp_problem_exception), mChildItemList26);
        //统计与查询问题
        ProblemGroupItemBean headerBean27 = new ProblemGroupItemBean
                (size++, getString(R.string.statistics)
                        , getString(R.string.sp_problem_statistics), mChildItemList27);
        //支付问题
        ProblemGroupItemBean headerBean28 = new ProblemGroupItemBean
                (size++, getString(R.string.title_activity_pay)
                        , getString(R.string.sp_problem_title_activity_pay), mChildItemList28);

        // Insertion order sets display order and keeps group ids 1 to 8 matching the leading digit
        // of their children's codes.
        mDefaultCollectionAndDeliveryList.add(headerBean21);
        mDefaultCollectionAndDeliveryList.add(headerBean22);
        mDefaultCollectionAndDeliveryList.add(headerBean23);
        mDefaultCollectionAndDeliveryList.add(headerBean24);
        mDefaultCollectionAndDeliveryList.add(headerBean25);
        mDefaultCollectionAndDeliveryList.add(headerBean26);
        mDefaultCollectionAndDeliveryList.add(headerBean27);
        mDefaultCollectionAndDeliveryList.add(headerBean28);

        // Second category, code "2", placed at index 1 after the hardware category.
        AppSuggestionBean appSuggestionBean2 = new AppSuggestionBean(
                getString(R.string.send_receive_about)
                , "2", mDefaultCollectionAndDeliveryList);
        appSuggestionBeans.add(appSuggestionBean2);
        // Each call returns a new two-element list; it is never cached here.
        return appSuggestionBeans;
    }

    /**
     * Rebuilds the catalogue and sets it on every call, so each call notifies active observers
     * with a new list. LiveData.setValue must be called on the main thread, so this getter is
     * bound by the same rule.
     */
    public MutableLiveData<List<AppSuggestionBean>> getAppSuggestionsObservable() {
        // The value is set before the LiveData is returned, so an observer attached right after
        // the call receives the catalogue at once.
        appSuggestionsObservable.setValue(getAppSuggestions());
        return appSuggestionsObservable;
    }

    /**
     * Static so that the static catalogue builder can resolve resource ids without a ViewModel
     * instance; it delegates to ResUtil.
     */
    private static String getString(int stringRes) {
        return ResUtil.getString(stringRes);
    }
}
