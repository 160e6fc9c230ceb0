/*
 * Renders the profile header. The user name, user code and current service-point text come from
 * the courier user info held by UserInfoManager. Click handlers open settings, upload recent logs,
 * or drop down a popup for switching between two service points. setDeptInfo runs in the
 * constructor, and setFragmentBean refreshes the names and arrow visibility on each bind. The
 * popup toggle reads and writes fragmentBean.isPopExpand, so a bean must be bound before the
 * service-point row is tapped; the arrow visibility set in setNetCodeSelectedEnable decides
 * whether that row reacts at all.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.MineFragmentSecondN;
import com.elmelix.unite.digitalplatform.module.mine.activity.SettingActivity;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.UIUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    MineFragmentBean fragmentBean;

    public TextView deptInfo; //当前网点信息
    public TextView userName; //真实姓名
    public TextView userCode; //用户名
    public RelativeLayout rlNetCodeInfo;//网点信息父布局
    public ImageView ivNetCodeSelect;
    public ImageView ivSetting; //设置
    public ImageView ivUploadLog; //上传日志
    private Context mContext;
    /**
     * Built on first open and then reused, so its two entries hold the user info as it was when
     * first opened.
     */
    private ListPopupWindow listPop;
    public void setFragmentBean(MineFragmentBean fragmentBean) {
        this.fragmentBean = fragmentBean;
        loadUserInfo();
        setNetCodeSelectedEnable();
    }

    public HeaderViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        deptInfo = (TextView) itemView.findViewById(R.id.tv_deptInfo);
        userName = (TextView) itemView.findViewById(R.id.tv_userName);
        userCode = (TextView) itemView.findViewById(R.id.tv_userCode);
        rlNetCodeInfo = (RelativeLayout) itemView.findViewById(R.id.llNetCodeInfo);
        ivNetCodeSelect = (ImageView) itemView.findViewById(R.id.mineIvNetCodeSelect);
        ivSetting = (ImageView) itemView.findViewById(R.id.iv_setting);
        ivUploadLog = (ImageView) itemView.findViewById(R.id.iv_uploadLog);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.startMe(itemView.getContext());
                SfGatherBiz.traceByEventID("25007","点击设置按钮", MineFragmentSecondN.class);

            }
        });
        ivUploadLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLog();
            }
        });
        rlNetCodeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the arrow is hidden, so the popup opens only when
                // switching is allowed.
                if(ivNetCodeSelect.getVisibility() == View.VISIBLE) {
                    // The flipped flag decides whether the popup is shown or dismissed.
                    fragmentBean.isPopExpand = !fragmentBean.isPopExpand;
                    showNetCodeSelectedView(fragmentBean.isPopExpand);
                }
            }
        });
        setDeptInfo();
    }

    public void setDeptInfo() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        // Shows the net code and the selected dept name, separated by two spaces.
        deptInfo.setText(userInfo.getNetCode() + "  " + userInfo.getSelectedDeptName());
        DigitalplatformLogUtils.d(
                "切换服务网点-----MineViewModel------setDeptInfo()-----\n selectDeptCode: %s\n " +
                        "netCode: %s\n" +
                        " deptName: %s\n " +
                        "belongDeptCode: %s\n " +
                        "belongDeptName: %s\n ",
                userInfo.getSelectDeptCode(),
                userInfo.getNetCodeForce(),
                userInfo.getDeptName(),
                userInfo.getBelongDeptCode(),
                userInfo.getBelongDeptName());
        // Refreshes the arrow each time the dept text is set.
        setNetCodeSelectedEnable();
    }

    public void setNetCodeSelectedEnable() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = userInfo.getNetCodeForce();
        String belongDeptCode = userInfo.getBelongDeptCode();
        // The arrow shows only for a front employee whose netCodeForce and belongDeptCode are both
        // non-empty and differ, with switching enabled; netCode "A1" with belong code "B2" shows
        // it, while equal codes hide it because there is no other point to pick.
        if (userInfo.isFrontEmp() && !TextUtils.isEmpty(netCode) &&
                !TextUtils.isEmpty(belongDeptCode) && !belongDeptCode.equals(netCode) && UserInfoManager.getInstance().getSwitchNetCodeEnable()) {
            ivNetCodeSelect.setVisibility(View.VISIBLE);
        } else {
            ivNetCodeSelect.setVisibility(View.GONE);
        }
    }

    public void loadUserInfo() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        userName.setText(userInfo.getFullName());//真实姓名
        userCode.setText(userInfo.getUsername());//用户名
    }

    public void uploadLog() {
        // The window starts at the time DateUtils returns for argument 1 and ends now; the upload
        // runs on the io scheduler and its result arrives on the main thread.
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        UploadLog.uploadLog(startTime, endTime, "Mine").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Each emitted value shows a success toast; errors and completion give no
                        // feedback.
                        ToastUtil.showShort("上传日志成功！");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showNetCodeSelectedView(boolean expand) {
        if (listPop == null) {
            List<String> codes = new ArrayList<>();
            final CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            // Entry 0 pairs netCodeForce with deptName and entry 1 pairs belongDeptCode with
            // belongDeptName; onItemClick relies on this order.
            codes.add(userInfo.getNetCodeForce() + " " + userInfo.getDeptName());
            codes.add(userInfo.getBelongDeptCode() + " " + userInfo.getBelongDeptName());
            listPop = new ListPopupWindow(mContext);
            listPop.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, codes));
            listPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setAnchorView(rlNetCodeInfo);
            // Modal, so a touch outside closes the popup, which runs the dismiss listener.
            listPop.setModal(true);
            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissed first; the dismiss listener then resets isPopExpand and the icon.
                    listPop.dismiss();
                    String code = "";
                    if (position == 0) {
                        code = userInfo.getNetCodeForce();
                    } else if (position == 1) {
                        code = userInfo.getBelongDeptCode();
                    }
                    // Picking the code already selected does nothing; otherwise the dialog from
                    // UIUtils is shown for the chosen code.
                    if (code.equals(userInfo.getSelectDeptCode())) {
                        return;
                    }
                    UIUtils.showNetCodeSelectedDialog(mContext, code);
                }
            });

            listPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Keeps the bean flag in step however the popup closes, so the next tap opens
                    // it again instead of toggling it shut.
                    fragmentBean.isPopExpand = false;
                    ivNetCodeSelect.setImageResource(R.drawable.icon_change_netcode_expand);
                }
            });
        }
        if (expand) {
            // The fold icon shows while the popup is open; the dismiss listener restores the
            // expand icon.
            ivNetCodeSelect.setImageResource(R.drawable.icon_change_netcode_fold);
            listPop.show();
        } else {
            listPop.dismiss();
        }

    }
}
