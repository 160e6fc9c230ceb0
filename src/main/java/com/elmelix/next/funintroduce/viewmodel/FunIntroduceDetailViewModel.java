/*
 * Holds the detail page URL in an observable text field and loads images with Glide, showing a
 * bundled placeholder when no URL is given.
 */
package com.elmelix.next.funintroduce.viewmodel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.utils.FunInroduceLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.StringUtils;

public class FunIntroduceDetailViewModel extends BaseViewModel {

    public  TextObservableField detailUrl = new TextObservableField("");

    public void initView(String url){
        FunInroduceLogUtils.e("url:" +url);
        // An empty URL returns early, so detailUrl keeps its previous value, which starts as the
        // empty string.
        if(StringUtils.isEmpty(url)){
            return;
        }
        detailUrl.set(url);
    }

    public static void loadImage(ImageView imageView, String url) {
        FunInroduceLogUtils.e("url:" +url);
        if(url==null){
            imageView.setImageResource(R.mipmap.img_empt);

        }else{
            // Images bypass Glide's memory cache, keep only the decoded resource on disk, and are
            // requested at their original size rather than the view's size.
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.img_empt)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter()
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .into(imageView);
        }
    }
}
