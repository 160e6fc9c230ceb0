/*
 * Turns a JSON array of list beans into item models for a data-bound list and tracks whether there
 * is anything to show. initView parses the string, sets nodata and replaces observableList. The
 * item binding maps each model to the row layout through the itemmodel variable, and the row calls
 * loadImage to fill its image.
 */
package com.elmelix.next.funintroduce.viewmodel;

import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.bean.FunIntroduceListItemBean;
import com.elmelix.next.funintroduce.model.FunIntroduceListItemModel;
import com.elmelix.next.funintroduce.utils.FunInroduceLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.comui.utils.DensityUtil;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FunIntroduceListViewModel extends BaseViewModel {
    /**
     * Starts true so the empty state shows until initView finds at least one bean.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);
    List<FunIntroduceListItemBean> funList = new ArrayList<>();
    public ObservableList<FunIntroduceListItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<FunIntroduceListItemModel> itemBinding = ItemBinding.of(new OnItemBind<FunIntroduceListItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FunIntroduceListItemModel item) {
            // Every item uses the same layout and variable, whatever its position.
            itemBinding.set(BR.itemmodel, R.layout.i_funintroduce_list);
        }
    });


    public void initView(String datajson) {

        try {
            funList = GsonUtils.json2Array(datajson, FunIntroduceListItemBean.class);
        } catch (Exception e) {
            FunInroduceLogUtils.e("json error:" +e.getMessage());
            nodata.set(true);
            return;
        }

        if (funList == null || funList.isEmpty()) {
            FunInroduceLogUtils.e("funList is null");
            nodata.set(true);
            return;
        }

        nodata.set(false);
        // Models are built in a separate list first so the observable list sees one clear and one
        // bulk add. For example, three beans give three rows in a single insert.
        List<FunIntroduceListItemModel> cacheList = new ArrayList<>();
        for (int i = 0; i < funList.size(); i++) {
            FunIntroduceListItemModel itemModel = new FunIntroduceListItemModel(this,funList.get(i));
            cacheList.add(itemModel);
        }
        observableList.clear();
        observableList.addAll(cacheList);
    }

    public static void loadImage(ImageView imageView, String url) {
        FunInroduceLogUtils.e("url:" +url);
        if(url==null){
            imageView.setImageResource(R.mipmap.img_empt);

        }else{
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.img_empt)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .transform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(),5)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }
}
