/*
 * Backs the "mine" screen: user and department text, a net-code switch toggle, log upload,
 * settings and banner clicks, and two expandable three-column app grids held in DynamicApp objects
 * of type 1 and type 2. initView must run first, because it caches the pixel sizes and category
 * name that the height math and the category filter read. updateAppList loads every app through
 * AppRepo and orders it by a stored or default name list. It keeps only the grid's category, drops
 * repeated serviceIds and wraps each entry for binding. The first update and every "more" click go
 * through notifyLayoutAnim, which animates the grid container's height. State changes leave as
 * Bundles through postEvent, each tagged under "keyAction".
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.promeg.pinyinhelper.Pinyin;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.recyclerview.FixedFullyGridLayoutManager;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MineRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.OtherAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.utils.PDAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.module.mine.activity.SettingActivity;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class MineFragmentViewModel extends BaseViewModel {

    /**
     * Action name for the net-code toggle; the posted bundle carries it under "keyAction" and the
     * new expand state as a boolean under this same key.
     */
    public static final String ACTION_NET_CODE_SELECTED = "actionNetCodeSelected";
    //动态应用小组件
    public static final String ACTION_DYNAMIC_IS_EXPAND = "actionDynamicIsExpend";
    public static final String ACTION_DYNAMIC_TYPE = "actionDynamicType";

    /**
     * Holds only the latest height animation; each expand or collapse call replaces it.
     */
    private Animation animation;
    /**
     * Type 1 is filtered to apps whose categoryZhName equals pdName; any other type, such as
     * otherApp's 2, keeps the apps outside that category.
     */
    public DynamicApp pdApp = new DynamicApp(1);
    public DynamicApp otherApp = new DynamicApp(2);

    /**
     * Pixel sizes filled by initView; until then they are zero and notifyLayoutAnim computes
     * zero-based heights. In that math dy114 is added twice per grid, dy257 once per row and dy1
     * once per gap between rows.
     */
    private int dy114 = 0;
    private int dy257 = 0;
    private int dy1 = 0;

    /**
     * Category label compared with ItemModel.categoryZhName in getVaildList; it stays empty until
     * initView loads it.
     */
    private String pdName = "";
    private String otherName = "";

    /**
     * Flipped by netCodeSelectedClick, and only while expandEnable is true.
     */
    public ObservableField<Boolean> expand = new ObservableField<>(false);
    public TextObservableField deptInfo = new TextObservableField("");
    public ObservableField<Boolean> expandEnable = new ObservableField<>(false);
    public TextObservableField netCode = new TextObservableField("");
    public TextObservableField userName = new TextObservableField("");
    public TextObservableField userCode = new TextObservableField("");
    public ObservableField<Boolean> banner = new ObservableField<>(false);
    public TextObservableField bannerlUrl = new TextObservableField("");
    /**
     * Cache of all apps shared by both grids; it is loaded once when empty and never filtered in
     * place, because getVaildList works on a copy.
     */
    private List<ItemModel> mList = new ArrayList<>();
    /**
     * Counts inner-loop steps of getVaildList for its log line; reset at the start of every call.
     */
    int count = 0;

    @SuppressWarnings("unchecked")
    public void initView() {
        // Dimensions come back as floats; rounding gives the ints used in the height formulas.
        dy114 = Math.round(getContext().getResources().getDimension(R.dimen.y114));
        dy257 = Math.round(getContext().getResources().getDimension(R.dimen.y257));
        dy1 = Math.round(getContext().getResources().getDimension(R.dimen.y1));
        pdName = getContext().getString(R.string.app_category_zh_name_for_pd);
        otherName = getContext().getString(R.string.app_category_zh_name_for_other);
    }

    public BindingCommand netCodeSelectedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Clicks are ignored unless setNetCodeSelectedEnable has allowed switching.
            if (!expandEnable.get()) {
                return;
            }
            expand.set(!expand.get());
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_NET_CODE_SELECTED);
            bundle.putBoolean(ACTION_NET_CODE_SELECTED, expand.get());
            postEvent(bundle);
        }
    });

    /**
     * Built-in apps come first and home-page apps are appended after them, so this order is what
     * getVaildList falls back to for apps not named in the stored order. The list from buildInApp
     * must accept addAll.
     */
    public void refreshAllDynamicApp() {
        mList = AppRepo.buildInApp(getContext());
        mList.addAll(AppRepo.getHomePageList());
    }

    @SuppressWarnings("unchecked")
    public void updateAppList(DynamicApp app) {
        if (app == null) {
            return;
        }
        // The lock is the class object, so updates of both grids, and of any instance, run one at
        // a time.
        synchronized (MineFragmentViewModel.class) {
            // Cleared first so that a repeated call rebuilds the grid instead of appending a
            // second copy.
            app.observableList.clear();
            if (mList == null || mList.isEmpty()) {
                refreshAllDynamicApp();
            }
            DigitalplatformLogUtils.d("all app size %d", mList.size());
            List<ItemModel> list = getVaildList(mList, app.mType);
            DigitalplatformLogUtils.d("getVaildList size %d", list.size());
            List<String> cachelist = new ArrayList<>();
            // The first model with a given serviceId wins; for [A(id1), B(id2), C(id1)] only A and
            // B get wrapped.
            for (ItemModel appModel : list) {
                //此处注册一个key防止出现重复数据
                if (cachelist.contains(appModel.serviceId)) {
                    continue;
                }
                cachelist.add(appModel.serviceId);
                // Only the grab-task-market entry mirrors the shared red-dot state; if
                // HomeItemObervable has no value yet, the dot is hidden.
                if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(appModel.serviceId)) {
                    HomeItemObervable.HomeItemBean itemBean = HomeItemObervable.getInstance().getValue();
                    appModel.redDotVisible = itemBean != null && itemBean.isRedDotVisible();
                }
                MultiItemViewModel item = new MineRecycleItemViewModel(this, appModel, app);
                item.multiItemType("body");
                app.observableList.add(item);
            }

            // Runs once per grid. isExpand starts true, so this first call takes the collapse
            // path, and because isInit is still false at that moment, collapse uses a zero
            // duration and the grid snaps to its collapsed height.
            if (!app.isInit()) {
                notifyLayoutAnim(app);
                app.setInit(true);
            }
        }

    }

    /**
     * 排序
     */
    private void orderListatPinyin(List<ItemModel> taskList) {
        //根据汉字拼音首字母的A~Z顺序
        Collections.sort(taskList, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel m1, ItemModel m2) {
                // Only the first letter of each name's pinyin is compared, uppercased. Names with
                // empty pinyin sort before all others, and names sharing a first letter keep their
                // input order because Collections.sort is stable.
                String pinyin_m1 = Pinyin.toPinyin(m1.itemName, " ");
                String pinyin_m2 = Pinyin.toPinyin(m2.itemName, " ");
                if (StringUtil.isEmpty(pinyin_m1) && StringUtil.isEmpty(pinyin_m2)) {
                    return 0;
                }
                if (StringUtil.isEmpty(pinyin_m1)) {
                    return -1;
                }
                if (StringUtil.isEmpty(pinyin_m2)) {
                    return 1;
                }

                String str1 = "";
                String str2 = "";

                try {
                    str1 = pinyin_m1.toUpperCase().substring(0, 1);
                    str2 = pinyin_m2.toUpperCase().substring(0, 1);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }
                return str1.compareTo(str2);
            }
        });
    }

    /**
     * 获取每个页面的 动态应用列表
     * 从SharedPreferences获取这个类型存储下来的AppName的排序，取出来的list顺序不变
     */
    private List<ItemModel> getVaildList(List<ItemModel> list, int type) {
        count = 0;
        Log.e("mmcb", "------getVaildList------");
        List<ItemModel> mList = new ArrayList<>();
        List<ItemModel> mergeList = new ArrayList<>();
        // Items are removed from this copy while matching, so the shared mList cache is left
        // intact.
        mergeList.addAll(list);//复制原数据出来，在此基础上做修改
        List<String> mStoreList = new ArrayList<>();

        // Type 1 reads the PD stored order; every other type reads the non-PD one.
        if (1 == type) {
            //PD 动态应用列表
            mStoreList = PDAppListSharedPreferences.getAppList();

            Log.e("mmc", "getpdVaildList store" + mStoreList.size());
        } else {
            //非PD 动态应用列表
            mStoreList = OtherAppListSharedPreferences.getAppList();

            Log.e("mmc", "getotherVaildList store" + mStoreList.size());
        }
        // An empty stored order takes the default branch below, which also saves the default, so
        // later calls use this branch. The loop takes the stored names in order. On each pass it
        // moves every remaining item with that name into the result and removes items outside this
        // grid's category. Example with one category: stored [C, A] and items [A, B, C] give C, A,
        // then B.
        if (null != mStoreList && !mStoreList.isEmpty()) {
            //非首次获取，根据本地存储数据排列
            List<String> defaultlist = mStoreList;
            for (String appName : defaultlist) {
                Iterator<ItemModel> iterator = mergeList.iterator();
                while (iterator.hasNext()) {
                    count++;
                    ItemModel appModel = iterator.next();
                    // The name match is checked before the category test, so an item whose name is
                    // in the order list is kept even when it belongs to the other category.
                    if (appName.equals(appModel.itemName)) {
                        Log.e("mmc", "type :" + type + "default appName:" + appName);
                        mList.add(appModel);
                        iterator.remove();
                        continue;
                    }
                    if (type == 1) {
                        if (!pdName.equals(appModel.categoryZhName)) {
                            Log.e("mmc", "type :" + type + "remove appName:" + appModel.itemName);
                            iterator.remove();
                        }
                    } else {
                        if (pdName.equals(appModel.categoryZhName)) {
                            Log.e("mmc", "type :" + type + "remove appName:" + appModel.itemName);
                            iterator.remove();
                        }
                    }
                }
            }
            // Items not named in the order list but in the right category are appended in their
            // original mList order.
            mList.addAll(mergeList);
        } else {
            //首次获取
            Log.e("mmc", "getVaildList Default");
            // Same matching as above, but the order comes from the app's built-in default list.
            List<String> defaultlist = getVaildDefaultList(type);
            for (String appName : defaultlist) {
                Iterator<ItemModel> iterator = mergeList.iterator();
                while (iterator.hasNext()) {
                    count++;
                    ItemModel appModel = iterator.next();
                    if (appName.equals(appModel.itemName)) {
                        Log.e("mmc", "type :" + type + "default appName:" + appName);
                        mList.add(appModel);
                        iterator.remove();
                        continue;
                    }
                    if (type == 1) {
                        if (!pdName.equals(appModel.categoryZhName)) {
                            Log.e("mmc", "type :" + type + "remove appName:" + appModel.itemName);
                            iterator.remove();
                        }
                    } else {
                        if (pdName.equals(appModel.categoryZhName)) {
                            Log.e("mmc", "type :" + type + "remove appName:" + appModel.itemName);
                            iterator.remove();
                        }
                    }
                }
            }
            mList.addAll(mergeList);
        }

        DigitalplatformLogUtils.d("getVaildList first page name %s", mList);
        Log.e("mmc", "count 遍历次数：" + count);
        return mList;
    }

    /**
     * 获取本地默认顺序，并在SharedPreferences中保存1次
     */
    private List<String> getVaildDefaultList(int type) {
        // Loads the default name order for the grid type and saves it once, so the user's later
        // reordering starts from it.
        List<String> strlist = new ArrayList<>();
        if (1 == type) {
            strlist = AppRepo.getPDDefaultPageList(getContext());
            PDAppListSharedPreferences.saveAppList(strlist);

        } else {
            strlist = AppRepo.getOtherDefaultPageList(getContext());
            OtherAppListSharedPreferences.saveAppList(strlist);
        }
        return strlist;
    }

    /**
     * Worked example with dy114=114, dy257=257, dy1=1 and 7 items: row = ceil(7/3.0) = 3.
     * startHeight becomes 228+514+1 = 743, two rows, since there are more than 3 items.
     * finalHeight = 228+771+2 = 1001, and time = (1001-743)/2 = 129 ms. With 3 or fewer items,
     * finalHeight equals startHeight, giving time 0, which becomes 500.
     */
    public void notifyLayoutAnim(final DynamicApp dynamicApp) {
        int listSize = dynamicApp.observableList.size();

        int startHeight = (dy114 * 2) + (dy257 * 1);

        //每行3个，计算行数
        int row = (int) Math.ceil(listSize / 3.0);

        if (listSize > 3) {
            // A collapsed grid shows two rows when it has more than three apps, and one row
            // otherwise.
            startHeight = (dy114 * 2) + (dy257 * 2) + dy1;
        }

        final int finalHeight = (dy114 * 2) + (dy257 * row) + (row - 1) * dy1;

        //速率，Duration
        int time = (finalHeight - startHeight) / 2;
        // A zero or negative span gets 500 ms. Anything above 1000 is cut to 800, and values from
        // 1 to 1000 are used as they are.
        if (time <= 0) {
            time = 500;
        } else if (time > 1000) {
            time = 800;
        }

        // Toggles the grid: an expanded one collapses and a collapsed one expands.
        if (dynamicApp.isExpand()) {
            collapse(startHeight, dynamicApp, time);
        } else {
            expand(startHeight, finalHeight, dynamicApp, time);
        }


    }

    /**
     * 展开动画expand
     */
    private void expand(final int startHeight, final int finalHeight, DynamicApp dynamicApp, int time) {
        Log.e("mmc", "finalHeight:" + finalHeight + "  startHeight:" + startHeight);
        final View v = dynamicApp.getContainer();
        final ImageView arrow = dynamicApp.getmIvArrow();

        // Height grows linearly in interpolatedTime from startHeight to finalHeight while the
        // arrow turns from 180 to 360 degrees. The container must already be set on the
        // DynamicApp, since its layout params are changed on every frame.
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                //动画执行完成
                if (interpolatedTime == 1) {
                    dynamicApp.setExpand(true);
                    dynamicApp.moreTips.set("收起");
                    postMsg(true, dynamicApp.mType);
                }

                ViewGroup.LayoutParams params = v.getLayoutParams();
                // The last frame sets finalHeight exactly, because the int cast on earlier frames
                // truncates.
                params.height = interpolatedTime == 1
                        ? finalHeight
                        : startHeight + (int) ((finalHeight - startHeight) * interpolatedTime);
                v.requestLayout();

                if (arrow != null) {
                    //箭头
                    float x = 180 + interpolatedTime * (180);//需要转动的度数
                    arrow.setRotation(x);
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that this animation changes the
                // view's bounds.
                return true;
            }
        };
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(time);
        v.startAnimation(animation);
    }

    /**
     * 收起动画
     */
    private void collapse(final int startHeight, DynamicApp dynamicApp, int time) {
        final View v = dynamicApp.getContainer();
        final ImageView arrow = dynamicApp.getmIvArrow();
        // Shrinks from the container's current measured height rather than a computed one.
        // Example: 1001 measured and startHeight 743 give canReduceHeight 258, so at
        // interpolatedTime 0.5 the height is 1001-129 = 872.
        final int initialHeight = v.getMeasuredHeight();

        final int canReduceHeight = initialHeight - startHeight;
        Log.e("mmc", "time:" + time);

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {


                //动画执行完成
                if (interpolatedTime == 1) {
                    // The last frame pins the exact collapsed height, flips state and label, and
                    // posts the collapsed event.
                    v.getLayoutParams().height = startHeight;
                    dynamicApp.setExpand(false);
                    dynamicApp.moreTips.set("更多应用");
                    v.requestLayout();
                    postMsg(false, dynamicApp.mType);
                    Log.e("mmc", "1 :" + v.getLayoutParams().height);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (canReduceHeight * interpolatedTime);//每次减少height,直到等于startHeight
                    v.requestLayout();
                    Log.e("mmc", "0 :" + v.getLayoutParams().height);
                }

                if (arrow != null) {
                    //箭头
                    float x = 180 * (interpolatedTime);//需要转动的度数
                    arrow.setRotation(x);
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Zero duration while the grid is not yet initialised, which is the case on the first
        // updateAppList call, so the initial collapse takes effect at once.
        animation.setDuration(dynamicApp.isInit ? time : 0);
        v.startAnimation(animation);
    }


    /**
     * Tells the view which grid, by type, finished expanding or collapsing.
     */
    private void postMsg(boolean isExpend, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", ACTION_DYNAMIC_IS_EXPAND);
        bundle.putBoolean(ACTION_DYNAMIC_IS_EXPAND, isExpend);
        bundle.putInt(ACTION_DYNAMIC_TYPE, type);
        postEvent(bundle);
    }


    public void setDeptInfo() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();

        // Shows the net code and the selected department name separated by two spaces, then
        // re-evaluates whether switching is allowed.
        deptInfo.set(userInfo.getNetCode() + "  " + userInfo.getSelectedDeptName());

        DigitalplatformLogUtils.d("切换服务网点-----MineViewModel------setDeptInfo()-----\n selectDeptCode: %s\n netCode: %s\n deptName: %s\n belongDeptCode: %s\n belongDeptName: %s\n ",
                userInfo.getSelectDeptCode(), userInfo.getNetCodeForce(), userInfo.getDeptName(), userInfo.getBelongDeptCode(), userInfo.getBelongDeptName());

        setNetCodeSelectedEnable();
    }

    /**
     * Switching is enabled only for a front employee whose forced net code and belong-dept code
     * are both non-empty and differ, and only when UserInfoManager allows switching. Every other
     * case disables it.
     */
    public void setNetCodeSelectedEnable() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = userInfo.getNetCodeForce();
        String belongDeptCode = userInfo.getBelongDeptCode();
        //判断是否是前台
        if (!userInfo.isFrontEmp()) {
            expandEnable.set(false);
            return;
        }
        if (TextUtils.isEmpty(netCode) || TextUtils.isEmpty(belongDeptCode)) {
            expandEnable.set(false);
            return;
        }

        if (!belongDeptCode.equals(netCode) && UserInfoManager.getInstance().getSwitchNetCodeEnable()) {
            expandEnable.set(true);
            return;
        }

        expandEnable.set(false);

    }

    public void loadUserInfo() {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();

        userName.set(userInfo.getFullName());
        userCode.set(userInfo.getUsername());
        netCode.set(userInfo.getNetCode());

    }

    public BindingCommand uploadLogOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uploadLog();
        }
    });


    public void uploadLog() {
        // The upload window ends at the current time; its start comes from DateUtils with argument
        // 1.
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();

        // Both subscription and observation run on the io scheduler, so the toast is set through
        // postValue. Only onNext reacts and shows the success toast.
        UploadLog.uploadLog(startTime, endTime, "Mine")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        showToast.postValue("上传日志成功！");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public BindingCommand settingOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            SettingActivity.startMe(getContext());
        }
    });


    public BindingCommand bannerOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // fhdItem is a static on AppRepo; when it is null the click does nothing.
            if (AppRepo.fhdItem != null) {
                AppRepo.fhdItem.startApp(getContext());
            }
        }
    });

    public static void loadImage(ImageView view, String url) {
        // Loads the bundled banner mipmap with a placeholder, fit-center scaling and corners
        // rounded by the x15 dimension, caching the transformed resource on disk.
        Glide.with(view.getContext())
                .load(R.mipmap.icon_fhyd_banner_new)
                .dontAnimate()
                .placeholder(com.elmelix.next.funintroduce.R.mipmap.img_empt)
                .skipMemoryCache(false)
                .fitCenter()
                .transform(new RoundedCorners((int) view.getContext().getResources().getDimension(R.dimen.x15)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
    }

    public void initBanner() {
        // Keeps the banner hidden.
        banner.set(false);
    }

    /**
     * Inner, non-static class, so each grid can call the outer notifyLayoutAnim, postEvent and
     * showToast.
     */
    public class DynamicApp {
        public static final int TYPE_PD = 1;
        public static final int TYPE_OTHER = 2;

        /**
         * isInit stays false until the first updateAppList. isExpand starts true, so the first
         * toggle runs a collapse.
         */
        private boolean isInit = false;
        private boolean isExpand = true;
        /**
         * Container and arrow are set from the view side; notifyLayoutAnim needs the container,
         * while a null arrow is skipped.
         */
        private ViewGroup mContainer;
        private ImageView mIvArrow;
        private int mType = TYPE_PD;
        public ObservableBoolean editMode = new ObservableBoolean(false);//是否在编辑模式
        public TextObservableField moreTips = new TextObservableField("更多应用");

        public List<MultiItemViewModel> observableList = new ArrayList<>();
        public BindingCommand completeClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                setEditMode(false);
            }
        });

        /**
         * "head" and "body" items map to their own layouts; updateAppList creates only "body"
         * items.
         */
        public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
                String itemType = (String) item.getItemType();
                if ("head".equals(itemType)) {
                    itemBinding.set(BR.viewModel, R.layout.item_head_entrance_mine);
                } else if ("body".equals(itemType)) {
                    itemBinding.set(BR.viewModel, R.layout.item_body_entrance_mine);
                }
            }
        });


        public DynamicApp(int type) {
            mType = type;
        }

        /**
         * Each "more" click toggles this grid between collapsed and expanded.
         */
        public BindingCommand moreClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                notifyLayoutAnim(DynamicApp.this);
            }
        });

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public ViewGroup getContainer() {
            return mContainer;
        }

        public void setContainer(ViewGroup container) {
            this.mContainer = container;
        }

        public ImageView getmIvArrow() {
            return mIvArrow;
        }

        public void setmIvArrow(ImageView mIvArrow) {
            this.mIvArrow = mIvArrow;
        }

        public boolean isInit() {
            return isInit;
        }

        public void setInit(boolean init) {
            isInit = init;
        }

        public LayoutManagers.LayoutManagerFactory fixFullyGridLayoutManager() {
            return new LayoutManagers.LayoutManagerFactory() {
                @Override
                public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                    // Three columns, matching the rows-of-three math in notifyLayoutAnim;
                    // scrolling is off so the container's animated height decides how much shows.
                    FixedFullyGridLayoutManager gridLayoutManager = new FixedFullyGridLayoutManager(recyclerView.getContext(), 3);
                    gridLayoutManager.setScrollEnabled(false);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // A body item fills one cell and a head item fills a full row; any
                            // other type gets 0.
                            MultiItemViewModel item = observableList.get(position);
                            String itemType = (String) item.getItemType();
                            if ("body".equals(itemType)) {
                                return 1;
                            }
                            if ("head".equals(itemType)) {
                                return gridLayoutManager.getSpanCount();
                            }
                            return 0;
                        }
                    });
                    return gridLayoutManager;
                }
            };
        }

        @Deprecated
        public void removeItem(MineRecycleItemViewModel item) {

            // Refuses to remove the last remaining app and shows a toast instead.
            if (observableList.size() == 1) {
                showToast.postValue("只剩下一个应用了，留下它吧！");
                return;
            }
            // Removes the item and its name from the stored order, then asks the view to refresh.
            if (observableList.contains(item)) {
                observableList.remove(item);
                if (mType == TYPE_PD) {
                    PDAppListSharedPreferences.removeToList(item.model.itemName);
                } else {
                    OtherAppListSharedPreferences.removeToList(item.model.itemName);
                }
                notifyRecycleView();
            }

        }

        @Deprecated
        private void notifyRecycleView() {
            // This bundle has no "keyAction" entry, only the NOTIFYVIEW flag.
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("NOTIFYVIEW", true);
            postEvent(mBundle);
        }

        public void setEditMode(boolean status) {
            // Skips setting an unchanged value, so observers are not notified again for the same
            // mode.
            if (status == editMode.get()) {
                return;
            }
            editMode.set(status);

        }

        /**
         * 保存列表的应用名称排序
         */
        public void saveListOrder() {
            // Stores the current grid order as item names, which getVaildList later matches
            // against itemName. Each entry is cast to MineRecycleItemViewModel, as updateAppList
            // creates them, and a repeated serviceId is saved only once.
            Log.e("mmc", "saveListOrder");
            synchronized (WorkbenchFragmentVM.class) {
                List<String> strlist = new ArrayList<>();
                List<String> cachelist = new ArrayList<>();
                for (MultiItemViewModel multiItemViewModel : observableList) {
                    MineRecycleItemViewModel itemViewModel = (MineRecycleItemViewModel) multiItemViewModel;
                    //此处注册一个key防止出现重复数据
                    if (cachelist.contains(itemViewModel.model.serviceId)) {
                        continue;
                    }
                    cachelist.add(itemViewModel.model.serviceId);
                    strlist.add(itemViewModel.model.itemName);
                }
                if (mType == TYPE_PD) {
                    //更新PD应用list顺序
                    PDAppListSharedPreferences.saveAppList(strlist);
                } else {
                    //更新非PD应用list顺序
                    OtherAppListSharedPreferences.saveAppList(strlist);
                }
            }
        }
    }

    /**
     * Visibility of the mine-tab mark, loaded by initMark.
     */
    public ObservableField<Boolean> markMine = new ObservableField<>(false);

    public void initMark() {
        // Reads the stored mark flag for index 2, the same index that mineMarkOnClick clears.
        boolean mine_mark = UserInfoManager.getInstance().getMarkVisible(2);
        markMine.set(mine_mark);
    }

    public BindingCommand mineMarkOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Hides the mark at once and records in UserInfoManager that it has been seen.
            markMine.set(false);
            UserInfoManager.getInstance().setMarkVisible(2);
        }
    });

}
