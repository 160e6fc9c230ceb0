/*
 * A React Native view that forwards host resume, pause and destroy callbacks to JavaScript as
 * lifecycle events, but only while the activity it was created in is the current one. The
 * constructor registers the view as a LifecycleEventListener on its ReactContext and records the
 * simple name of the hosting activity. onHostResume can fill that name in later if it is still
 * empty. Each host callback asks a status check before calling LifecycleViewHelper to emit the
 * event; the checks compare ActivityLifeManager's current activity with the recorded name. Destroy
 * also unregisters the listener.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.ui.RNBridgeExitActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.TopActivityStorage;

import java.lang.ref.WeakReference;

public class LifecycleView extends LinearLayout implements LifecycleEventListener  {

    /**
     * Weak so the view does not hold the React context alive; it is cleared and nulled after a
     * destroy event is emitted.
     */
    private WeakReference<ReactContext> mContext;
    // 判断是否是首次进来
    private boolean mInit;
    /**
     * Simple class name of the hosting activity, compared with the current activity's simple name.
     * While it is empty, resume and destroy events are never emitted.
     */
    private String mActivityName;
    // 判断第一次是不是设置了容器的名字
    private boolean mIsSetName;

    public LifecycleView(Context context) {
        super(context);
        // The context must be a ReactContext, and initActivityName casts it further to
        // ThemedReactContext, which is what LifecycleViewManager passes in.
        mContext = new WeakReference<ReactContext>((ReactContext) context);
        mContext.get().addLifecycleEventListener(this);
        initActivityName(context);
        mInit = true;

    }

    private void initActivityName(Context context){
        if(context == null){
            mActivityName = "";
            return;
        }
        // Falls back to TopActivityStorage's top activity when the React context has no current
        // activity yet. If both are missing, the name stays empty for onHostResume to retry.
        if((((ThemedReactContext) context).getCurrentActivity()) == null){
            DigitalplatformLogUtils.e("###mmclife LifecycleView:initActivityName activityName first getCurrentActivity is null!!");
            if(TopActivityStorage.getInstance().getTopActivity() != null){
                mActivityName = TopActivityStorage.getInstance().getTopActivity().getClass().getSimpleName();
                DigitalplatformLogUtils.e("###mmclife LifecycleView:initActivityName activityName first getTopActivity is = "+mActivityName);
            }else{
                mActivityName = "";
                mIsSetName = false;
                DigitalplatformLogUtils.e("###mmclife LifecycleView:initActivityName activityName first getTopActivity is null!!");
            }
        }else{
            mActivityName = ((ThemedReactContext) context).getCurrentActivity().getClass().getSimpleName();
            DigitalplatformLogUtils.e("###mmclife LifecycleView:initActivityName activityName first getCurrentActivity is = "+mActivityName);
        }
    }

    @Override
    public void onHostResume() {
        // The lookup happens at most once through this path. A name already set in the constructor
        // skips it, and once a name is taken from ActivityLifeManager here, mIsSetName stops
        // further lookups.
        if(!mIsSetName){
            if(StringUtil.isEmpty(mActivityName)){
                if(ActivityLifeManager.getInstance().currentResumeAndStopActivity()!=null){
                    mActivityName = ActivityLifeManager.getInstance().currentResumeAndStopActivity().getClass().getSimpleName();
                    mIsSetName = true;
                    DigitalplatformLogUtils.e("###mmclife LifecycleView:onHostResume activityName again mActivityName = "+mActivityName);
                }
            }
        }
        if(getActResumtStatus()){
            LifecycleViewHelper.emitResumeLifecycleEvent(this);
        }

    }

    @Override
    public void onHostPause() {
        if(getActivityStatus()){
            LifecycleViewHelper.emitPauseLifecycleEvent(this);
        }
    }

    @Override
    public void onHostDestroy() {
        ActivityLifeManager.getInstance().currentActivity();
        // Listener removal sits inside this check. When no destroy event is emitted (empty name,
        // or HomeActivity with a token), the view stays registered and keeps receiving host
        // callbacks.
        if(getActDestoryStatus()){
            LifecycleViewHelper.emitDestroyLifecycleEvent(this);

            if (mContext != null) {
                mContext.get().removeLifecycleEventListener(this);
                mContext.clear();
                mContext = null;
            }
        }
    }

    // 容器名字由当前activity决定，忽略传入的名字
    public void setActivityName(String name){
    }

    public String getActivityName(){
        return this.mActivityName;
    }

    /**
     * 判断页面是否可以回调resume事件
     * 找到当前活跃的activity名字与mActivityName相等就返回true
     * HomeActivity只在第一次进来时返回true
     */
    private boolean getActResumtStatus(){
        if(StringUtil.isEmpty(mActivityName)){
            return false;
        }else if("HomeActivity".equals(mActivityName)){
            // mInit is set true only in the constructor and cleared here, so a HomeActivity view
            // emits resume on its first resume only.
            if (mInit) {
                mInit = false;
                return true;
            }
            return false;
        }
        Activity resumeActivity = ActivityLifeManager.getInstance().currentResumeAndStopActivity();
        // Any RNBridgeExitActivity counts as a match whatever the recorded name. For example, with
        // "DetailActivity" recorded, a current "DetailActivity" emits and a current
        // "OtherActivity" does not.
        if((resumeActivity!=null&&resumeActivity.getClass().getSimpleName().equals(mActivityName)) || resumeActivity instanceof RNBridgeExitActivity){
            return true;
        }
        return false;
    }

    /**
     * 判断页面是否可以回调destory事件
     * mActivityName为空返回false
     * 如果mActivityName是HomeActivity并且token有值就不返回true值
     * 其他就直接返回true值
     */
    private boolean getActDestoryStatus(){
        if(StringUtil.isEmpty(mActivityName)){
            return false;
        }else if("HomeActivity".equals(mActivityName)){
            if(StringUtil.isEmpty(SkyerService.getSkyerToken())){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断页面是否可以回调事件
     * 当前活跃的activity与mActivityName相等或是RNBridgeExitActivity就返回true，否则返回false
     */
    private boolean getActivityStatus(){
        // Unlike getActResumtStatus, this check has no empty-name or HomeActivity branch, so pause
        // for a HomeActivity view fires whenever HomeActivity is current.
        Activity resumeActivity = ActivityLifeManager.getInstance().currentResumeAndStopActivity();
        if((resumeActivity!=null&&resumeActivity.getClass().getSimpleName().equals(mActivityName)) || resumeActivity instanceof RNBridgeExitActivity){
            return true;
        }
        return false;
    }
}
