/*
 * Turns one ThirdTaskBean into the display state for a single task row: text fields, two label
 * styles and visibility flags, all chosen by the task's status. The constructor stores the bean
 * and tab type and then fills this state through attachView; refreshView fills it again from the
 * same bean. Several labels are measured against the current clock, so they only change when the
 * state is rebuilt. The two click commands open the task through one of two launch routes, or pass
 * the bean to the list view model to fetch its bill.
 */
package com.elmelix.thirdtaskplatform.model;

import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TaskOrderType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TaskRewardType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TaskStatus;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean.TaskSubStatus;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.thirdtaskplatform.widget.label.LabelStyle;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.messagemodule.utils.ExtraAppRouter;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiRecycleItemModel  extends MultiItemViewModel<TTaskListViewModel> {

    public String taskName = "";
    public String taskAddress = "";
    public String attachInfo = "";
    public String timeTips = "";
    public LabelStyle bottomLabelStyle = LabelStyle.DEFAULT;
    public LabelStyle rewardLabelStyle = LabelStyle.DEFAULT;
    /**
     * These flags start true and are only changed inside attachView's status branches; a branch
     * that does not assign a flag leaves its earlier value in place.
     */
    public  boolean addressV=true;
    public  boolean attachV=true;
    public  boolean buttonV=true;
    public  boolean llOptionsV=true;

    /**
     * Set to true only in the EXECUTING branch when the review status is EXCEPTION; nothing in
     * this class sets it back to false.
     */
    public boolean reProcess = false;
    /**
     * A null bean makes attachView and itemClick return without doing anything.
     */
    private ThirdTaskBean thirdTaskBean = null;
    private TaskConstant.TabType tabType = TaskConstant.TabType.TAB_DEFAULT;
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (thirdTaskBean == null) {
                return;
            }
            // Task id, service id and payload are the only bean fields handed on to the launched
            // flow.
            String serviceID = thirdTaskBean.getServiceID();
            String taskId = thirdTaskBean.getTaskid();
            String payload = thirdTaskBean.getPayload();
            if (StringUtils.isEmpty(serviceID)) {
                ToastUtil.showShort(R.string.toast_service_id_error);
                return;
            }
            // For services that isFengChuang accepts, a tracking event is sent and that app is
            // launched with the raw payload; the generic router below is skipped.
            if (ExtraAppRouter.isFengChuang(serviceID)) {
                Map<String, String> properties = new HashMap<>();
                try {

                    // If the payload does not parse as JSON, the exception skips both puts, so the
                    // event is still traced but with an empty property map.
                    properties.put("orderNo", new JSONObject(payload).optString("orderNo"));
                    properties.put("taskName",thirdTaskBean.getTaskName());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SfGatherBiz.traceShunShouPai("1109",properties);
                ExtraAppRouter.launchFengChuang(viewModel.getContext(),"2",payload);
                return;
            }
            // Any other service id is routed by name: a "startExtraApp" RouterBean goes to
            // "digitalPlatformModule" with serviceID in ext1, the payload in ext3 and 2000 in
            // ext4.
            RouterBean bean = new RouterBean.Builder("startExtraApp").setContext(viewModel.getContext()).build();
            bean.setTaskId(taskId);
            bean.setExt1(serviceID);
            bean.setExt3(payload);
            bean.setExt4(2000);
            ComponentRouterHelper.getInstance().call("digitalPlatformModule", bean);

        }
    });
    //获取账单
    public BindingCommand getBillClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The bean is passed on without a null check here.
            viewModel.getBill(thirdTaskBean);
        }
    });

    /**
     * super must run first because attachView reads viewModel.getContext(). tabType must be
     * assigned before attachView, since the TOBEACCEPTED branch reads it; otherwise that branch
     * would see TAB_DEFAULT.
     */
    public MultiRecycleItemModel(TTaskListViewModel viewModel, ThirdTaskBean thirdTaskBean, TaskConstant.TabType tabType) {
        super(viewModel);
        this.thirdTaskBean = thirdTaskBean;
        this.tabType = tabType;
        attachView(thirdTaskBean);
    }


    /**
     * Rebuilds all derived fields from the stored bean, which brings the time-based labels up to
     * date with the current clock.
     */
    public void refreshView() {
        attachView(thirdTaskBean);
    }

    public ThirdTaskBean getThirdTaskBean() {
        return thirdTaskBean;
    }

    /**
     * Apart from taskName, only the EXECUTING, COMPLETED and TOBEACCEPTED statuses assign any
     * field; other statuses keep the earlier values.
     */
    private void attachView(ThirdTaskBean thirdTaskBean) {
        if (thirdTaskBean == null) {
            return;
        }
        taskName = thirdTaskBean.getTaskName();
        // Both locals start as copies of DEFAULT, so a path that never replaces them, such as the
        // empty switch default, still publishes a style.
        LabelStyle Reward_labelStyle = new LabelStyle(LabelStyle.DEFAULT), Bottom_labelStyle = new LabelStyle(LabelStyle.DEFAULT);
        if (thirdTaskBean.getStatus() == TaskStatus.EXECUTING) {

            taskAddress = thirdTaskBean.getDestAddress();
            attachInfo = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.order_no) + thirdTaskBean.getOriginOrderNo();
            attachV = true;
            long currentTime = System.currentTimeMillis();
            long startTime = DateUtils.date2TimeStamp(thirdTaskBean.getExpectStartTm(), "yyyy-MM-dd HH:mm:ss");
            // A door-service task whose expected start is still in the future shows its start
            // date; every other executing task shows its finish date.
            if (thirdTaskBean.getOrderType() == TaskOrderType.DOORSERVICE && currentTime < startTime) {
                timeTips = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.service_start_time) + getLimitTime(thirdTaskBean.getExpectStartTm());
            } else {
                timeTips = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.ending_time) + getLimitTime(thirdTaskBean.getExpectFinishTm());
            }
            // The bottom label counts down to the expected finish time; the rules are set out in
            // getRemainingTime(String).
            Bottom_labelStyle = getRemainingTime(thirdTaskBean.getExpectFinishTm());
            bottomLabelStyle = Bottom_labelStyle;
            if (thirdTaskBean.getBonusType() == TaskRewardType.INTEGRATION) {
                Reward_labelStyle = new LabelStyle(LabelStyle.INTEGRATIONSTYLE);
                // The bonus is cast to int, which truncates, so an amount of 12.9 is shown as 12.
                Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.reward_integration, (int) thirdTaskBean.getBonusAmount());

            } else {
                Reward_labelStyle = new LabelStyle(LabelStyle.MONEYSTYLE);
                // A non-empty grant status is shown before the amount; otherwise only the amount
                // is shown.
                if (!StringUtil.isEmpty(thirdTaskBean.getGrantStatus())) {
                    Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.status_reward_money, thirdTaskBean.getGrantStatus(), (int)thirdTaskBean.getBonusAmount());
                } else {
                    Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.reward_money, (int)thirdTaskBean.getBonusAmount());
                }
            }

            rewardLabelStyle = Reward_labelStyle;
            TaskSubStatus taskSubStatus = thirdTaskBean.getReviewStatus();
            if (taskSubStatus.equals(TaskSubStatus.EXCEPTION)) {
                reProcess = true;
            }
            // Executing and completed rows both show the options row and hide the action button.
            llOptionsV=true;
            buttonV=false;
        } else if (thirdTaskBean.getStatus() == TaskStatus.COMPLETED) {
            taskAddress = thirdTaskBean.getDestAddress();
            // Completed rows hide the attach line and show the order number in the time tip
            // instead.
            attachV = false;
            timeTips = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.order_no) + thirdTaskBean.getOriginOrderNo();


            Bottom_labelStyle = new LabelStyle(LabelStyle.BOTTOMLABEL);
            Bottom_labelStyle.mContent = "";
            bottomLabelStyle = Bottom_labelStyle;

            // A money reward with a grant status shows the paid status and amount; anything else
            // falls through to a label chosen by review status.
            if (thirdTaskBean.getBonusType() == TaskRewardType.MONEY && !StringUtil.isEmpty(String.valueOf(thirdTaskBean.getBonusAmount()))
                    && !StringUtil.isEmpty(thirdTaskBean.getGrantStatus())) {
                Reward_labelStyle = new LabelStyle(LabelStyle.MONEYSTYLE);
                Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.status_reward_money, thirdTaskBean.getGrantStatus(), (int)thirdTaskBean.getBonusAmount());
            } else {
                TaskSubStatus taskSubStatus = thirdTaskBean.getReviewStatus();
                switch (taskSubStatus) {
                    case AUDITING:
                        Reward_labelStyle = new LabelStyle(LabelStyle.AUDITING);
                        Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.complete_task_status_auditing);
                        break;
                    case CONFORMITY:
                        Reward_labelStyle = new LabelStyle(LabelStyle.CONFORMITY);
                        Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.complete_task_status_conformity);
                        break;
                    case NON_CONFORMITY:
                        Reward_labelStyle = new LabelStyle(LabelStyle.NONCONFORMITY);
                        Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.complete_task_status_non_conformity);
                        break;
                    case EXCEPTION:
                        Reward_labelStyle = new LabelStyle(LabelStyle.EXCEPTION);
                        Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.complete_task_status_exception);
                        break;
                    // Other review statuses leave the DEFAULT reward style in place.
                    default:
                }
            }

            rewardLabelStyle = Reward_labelStyle;
            llOptionsV=true;
            buttonV=false;
        } else if (thirdTaskBean.getStatus() == TaskStatus.TOBEACCEPTED) {

            // A distance of exactly 0.0 shows only the address. Under 1000 the distance is shown
            // in metres, for example 350.5 becomes "350.50m | ". Otherwise it is divided by 1000,
            // so 2500 becomes "2.50km | ".
            if (thirdTaskBean.getDistanceFromMe() == 0.0) {
                taskAddress = thirdTaskBean.getDestAddress();
            } else if (thirdTaskBean.getDistanceFromMe() < 1000) {
                String format = String.format("%.2f", thirdTaskBean.getDistanceFromMe());
                taskAddress = format + "m | " + thirdTaskBean.getDestAddress();
            } else {
                String format = String.format("%.2f", thirdTaskBean.getDistanceFromMe() / 1000.00);
                taskAddress = format + "km | " + thirdTaskBean.getDestAddress();
            }

            // Pending tasks hide the options row; the address and action button depend on the tab
            // type.
            llOptionsV=false;
            if (tabType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                // The long overload returns text only when under 30 minutes remain before the
                // bidding limit. Otherwise it returns "", and attachInfo shows just the finish
                // time.
                String countdownTime = getRemainingTime(thirdTaskBean.getBiddingLimitTime());
                if (StringUtils.isEmpty(countdownTime)) {
                    attachInfo = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.ending_time) + thirdTaskBean.getExpectFinishTm();
                } else {
                    // In that case attachInfo holds HTML markup: a <br> line break followed by the
                    // countdown inside a colored font tag.
                    String count_str = (viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.ending_time) + thirdTaskBean.getExpectFinishTm()
                            + "<br>" + String.format("<font color='#FF4040'>%s</font> ", countdownTime));
                    attachInfo = count_str;
                }

                addressV=true;
                buttonV=true;
            } else {
                // On other tab types the address and the action button are hidden.
                addressV=false;
                buttonV=false;
                if (!StringUtils.isEmpty(thirdTaskBean.getEndTime())) {
                    // The end time is read as epoch milliseconds with Long.parseLong, so a
                    // non-numeric value throws NumberFormatException.
                    attachInfo = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.ending_time) + DateUtils.formatTime(Long.parseLong(thirdTaskBean.getEndTime()));
                } else {
                    attachInfo = "";
                }
            }

            // The reward label is built the same way as in the EXECUTING branch.
            attachV = true;
            if (thirdTaskBean.getBonusType() == TaskRewardType.INTEGRATION) {
                Reward_labelStyle = new LabelStyle(LabelStyle.INTEGRATIONSTYLE);
                Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.reward_integration, (int)thirdTaskBean.getBonusAmount());
            } else {
                Reward_labelStyle = new LabelStyle(LabelStyle.MONEYSTYLE);
                if (!StringUtil.isEmpty(thirdTaskBean.getGrantStatus())) {
                    Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.status_reward_money, thirdTaskBean.getGrantStatus(),(int)thirdTaskBean.getBonusAmount());
                } else {
                    Reward_labelStyle.mContent = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.reward_money, (int)thirdTaskBean.getBonusAmount());
                }
            }
            rewardLabelStyle = Reward_labelStyle;
        }

    }

    /**
     * Builds a BOTTOMLABEL style for a "yyyy-MM-dd HH:mm:ss" deadline, or returns the shared
     * DEFAULT style when the text is empty. A timestamp that is zero or negative gives empty
     * content. A past deadline shows the overtime text, and a future one is formatted by how much
     * time remains.
     */
    private LabelStyle getRemainingTime(String LimitTime) {
        if (StringUtils.isEmpty(LimitTime)) {
            return LabelStyle.DEFAULT;
        }
        LabelStyle Bottom_labelStyle = new LabelStyle(LabelStyle.BOTTOMLABEL);
        String timeCountDown = "";
        long limitTime = DateUtils.date2TimeStamp(LimitTime, "yyyy-MM-dd HH:mm:ss");
        String strDay = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_day);
        String strHour = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_hour);
        String strMin = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_minute);
        long currentTime = System.currentTimeMillis();
        if (limitTime > 0) {
            if (limitTime > currentTime) {
                //剩余时长超过了30分钟
                if (DateUtils.getTimeForMinute(limitTime - currentTime) >= 30) {
                    timeCountDown = DateUtils.getLimitFormatTime(limitTime - currentTime, viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.text_limit), strDay, strHour, strMin);
                    Bottom_labelStyle.mTextColor = "#FF666666";
                } else {
                    timeCountDown = DateUtils.getTimeOfCountdown(limitTime - currentTime, viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.text_count_down), viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.text_overtime));
                    Bottom_labelStyle.mTextColor = "#FFFE474E";
                }
            } else {
                timeCountDown = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.text_overtime);
                Bottom_labelStyle.mTextColor = "#FFFE474E";
            }
        } else {
            timeCountDown = "";
        }
        Bottom_labelStyle.mContent = timeCountDown;
        return Bottom_labelStyle;

    }

    /**
     * Unlike the String overload, this one takes epoch milliseconds and returns plain text. It is
     * non-empty only when the deadline is in the future and less than 30 minutes away. In that
     * case it is the formatted duration placed into the get_bill_countdown_time string.
     */
    private String getRemainingTime(long LimitTime) {
        String bottomLabelStyle = "";
        String strDay = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_day);
        String strHour = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_hour);
        String strMin = viewModel.getContext().getResources().getString(com.elmelix.thirdtaskplatform.R.string.text_minute);
        long currentTime = System.currentTimeMillis();
        if (LimitTime > 0) {
            if (LimitTime > currentTime) {
                //剩余时长不足30分钟
                if (DateUtils.getTimeForMinute(LimitTime - currentTime) < 30) {
                    String timeCountDown = DateUtils.getLimitFormatTime(LimitTime - currentTime, " ", strDay, strHour, strMin);
                    bottomLabelStyle = viewModel.getContext().getString(com.elmelix.thirdtaskplatform.R.string.get_bill_countdown_time, timeCountDown);
                }
            }
        }
        return bottomLabelStyle;

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" value and reformats it with the date-only pattern
     * "yyyy-MM-dd". An empty input returns "" so callers can append the result directly.
     */
    private String getLimitTime(String endTime) {
        if (StringUtils.isEmpty(endTime)) {
            return "";
        }
        long time = DateUtils.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatTime(time, "yyyy-MM-dd");

    }

}
