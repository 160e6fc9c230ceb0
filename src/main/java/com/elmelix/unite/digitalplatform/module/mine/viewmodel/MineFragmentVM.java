/*
 * Builds ordered app lists for two pages: the PD-category page (type 1) and a page for every other
 * category. The full app set loads lazily into mList, built-in apps first and then the home-page
 * list. It is ordered by names saved in shared preferences, or by repo defaults that are then
 * saved, and reduced to the page's category with duplicate serviceIds dropped. initView must run
 * before updateAppList, because filtering compares categories against the static pdName. The class
 * also tracks the "mine" mark flag and offers a rounded-image binding adapter.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.promeg.pinyinhelper.Pinyin;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.OtherAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.utils.PDAppListSharedPreferences;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MineFragmentVM extends BaseViewModel {

    /**
     * Cached full app list. It is rebuilt only when null or empty, so later calls reuse it until
     * refreshAllDynamicApp runs again.
     */
    private List<ItemModel> mList = new ArrayList<>();
    //用于统计遍历次数
    int count=0;

    public MineFragmentVM() {

    }

    /**
     * Static, so all instances share it. It stays "" until initView runs, and until then only
     * items with an empty category count as PD.
     */
    public static String pdName="";
    public static String otherName="";
    public  void initView(){
         pdName= getContext().getString(R.string.app_category_zh_name_for_pd);
         otherName= getContext().getString(R.string.app_category_zh_name_for_other);

    }
    /**
     * Appends to the list buildInApp returns, so that list must be mutable.
     */
    public void refreshAllDynamicApp() {
        mList = AppRepo.buildInApp(getContext());
        mList.addAll(AppRepo.getHomePageList());
    }

    public List<ItemModel> updateAppList(int mType) {
        // Locks on the class object, so calls from every instance run one at a time.
        synchronized (MineFragmentVM.class) {
            List<ItemModel> observableList = new ArrayList<>();
            if (mList == null || mList.isEmpty()) {
                refreshAllDynamicApp();
            }
            DigitalplatformLogUtils.d("all app size %d", mList.size());
            List<ItemModel> vaildList = getVaildList(mList,mType);


            DigitalplatformLogUtils.d("getVaildList size %d", vaildList.size());
            List<String> cachelist = new ArrayList<>();
            // The first item with each serviceId wins. For example, serviceIds A, B, A give A, B.
            for (ItemModel appModel : vaildList) {
                if (cachelist.contains(appModel.serviceId)) {
                    continue;
                }
                cachelist.add(appModel.serviceId);
                if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(appModel.serviceId)) {
                    HomeItemObervable.HomeItemBean value = HomeItemObervable.getInstance().getValue();
                    // The grab-task item takes its red dot from the shared observable. If the
                    // observable's value is null, the dot is hidden.
                    appModel.redDotVisible = value != null && value.isRedDotVisible();
                }
                observableList.add(appModel);
            }
            return observableList;
        }
    }

    private void orderListatPinyin(List<ItemModel> taskList) {
        // Sorts in place by only the first letter of each itemName's pinyin. Names with empty
        // pinyin go first. Names with the same first letter compare equal, so they keep their
        // relative order.
        Collections.sort(taskList, new Comparator<ItemModel>() {

            @Override
            public int compare(ItemModel m1, ItemModel m2) {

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
                // If taking the first letter throws, the exception is logged and the comparison
                // uses whatever the strings held when it failed.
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
     *
     * @param type 1:pd模块 其他模块
     */
    private List<ItemModel> getVaildList(List<ItemModel> list,int type) {
        // Reset on every call; it counts inner-loop steps for the log below.
        count=0;
        Log.e("mmcb","------getVaildList------");
        List<ItemModel> mList = new ArrayList<>();
        List<ItemModel> mergeList = new ArrayList<>();
        // A copy, so removals below never change the list passed in.
        mergeList.addAll(list);

        List<String> vaildList;
        if (1 == type) {
            vaildList = PDAppListSharedPreferences.getAppList();
            Log.e("mmc","getpdVaildList store"+vaildList.size());
        } else {
            vaildList = OtherAppListSharedPreferences.getAppList();
            Log.e("mmc","getotherVaildList store"+vaildList.size());
        }
        // A null or empty saved list falls back to the defaults, which getVaildDefaultList also
        // saves.
        if (vaildList == null || vaildList.isEmpty()) {
            Log.e("mmc","getVaildList Default");
            vaildList = getVaildDefaultList(type);
        }
        // The saved names set the output order. Each item that matches a name and the page's
        // category is moved into mList in saved order. On the first pass over mergeList, the inner
        // loop also drops every item from the other category.
        for (String name: vaildList)
        {
          for(Iterator<ItemModel> it = mergeList.iterator();it.hasNext();) {
              count++;
              ItemModel itemModel = it.next();
              // Type 1 needs the PD category. Any other type needs a category other than PD.
              if (name.equals(itemModel.itemName) && (type == 1) == pdName.equals(itemModel.categoryZhName)) {
                  Log.e("mmc","type :"+type+"default appName:"+name);
                  mList.add(itemModel);
                  it.remove();
              }
              //pd页面
              if(type == 1){
                  if( !pdName.equals(itemModel.categoryZhName)){
                      Log.e("mmc","type :"+type+"remove appName:"+itemModel.itemName);
                  it.remove();}
              }else//其他页面
              {
                  if(pdName.equals(itemModel.categoryZhName)){
                      Log.e("mmc","type :"+type+"remove appName:"+itemModel.itemName);
                  it.remove();}
              }
          }

        }
        // Items left in the page's category that no saved name matched go at the end, in their
        // original order. For example, saved [B, A] and PD items A, B, C with type 1 give B, A, C.
        // If even the default list is empty, the loop never runs and items of every category come
        // back.
        mList.addAll(mergeList);
        DigitalplatformLogUtils.d("getVaildList first page name %s", mList);
        Log.e("mmc", "count 遍历次数："+count);

        return mList;
    }
   private List<String> getVaildDefaultList(int type) {
       // Saves the defaults, so the next call reads them from preferences and skips this path.
       if (1 == type) {
           List<String> strlist= AppRepo.getPDDefaultPageList(getContext());
      PDAppListSharedPreferences.saveAppList(strlist);
      return strlist;
           } else {
           List<String> strlist=AppRepo.getOtherDefaultPageList(getContext());
           OtherAppListSharedPreferences.saveAppList(strlist);
           return strlist;}
}

    /*
    * 加载圆角图片
    * */
    @BindingAdapter("loadUrlAndShowCircleImage")
    public static void loadImage(ImageView view, String url) {
        // Loads a fixed mipmap resource, rounds its corners by the x15 dimension converted to
        // pixels, and caches the transformed resource on disk.
        Glide.with(view.getContext())
                .load(R.mipmap.icon_fhyd_banner_new)
                .dontAnimate()
                .placeholder(com.elmelix.next.funintroduce.R.mipmap.img_empt)
                .skipMemoryCache(false)//  跳过内存
                .fitCenter()
                .transform(new RoundedCorners((int) view.getContext().getResources().getDimension(R.dimen.x15)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 加载内容缓存策略
                .into(view);
    }

    //门户【我的】标记
    public ObservableField<Boolean> markMine=new ObservableField<>(false);
    public void initMark(){
        // Mark index 2 is the one used for the portal's "mine" entry.
        boolean mine_mark_2 = UserInfoManager.getInstance().getMarkVisible(2);
        markMine.set(mine_mark_2);
    }
    /**
     * A click hides the mark locally and reports it through setMarkVisible(2), the same index
     * initMark reads.
     */
    public BindingCommand mineMarkOnClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            markMine.set(false);
            UserInfoManager.getInstance().setMarkVisible(2);
        }
    });

}
