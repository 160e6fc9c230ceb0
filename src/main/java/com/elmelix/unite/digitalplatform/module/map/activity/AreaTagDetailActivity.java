/*
 * Shows the tag details of one area. It reads a serialized tag bean and an area name from the
 * launching intent, picks which tags to list from that name, fills the header icon and texts, and
 * hands the chosen tags to an AreaTagDetailAdapter on the list. The three header fields start with
 * the values for the execute area, and the other branches overwrite them. When the bean is missing
 * or the name is empty, the header and list stay as the layout defines them.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.adapter.AreaTagDetailAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiIDAndTagsBean;

import java.util.ArrayList;

/**
 * <Pre>
 *     <p>
 *     区域标签详情的列表展示
 * </Pre>
 */
public class AreaTagDetailActivity extends AppCompatActivity {


    private static final String TAG = "AreaTagDetailActivity";

    /**
     * Header label; only the type-and-level branch replaces it.
     */
    private String areaTagText = "区域类型 : ";

    /**
     * The header name and the icon below keep these execute-area defaults only in branch 0; every
     * other branch replaces both.
     */
    private String areaTypeName = "执行区域";

    private int tagIconId = R.mipmap.icon_area_manager_execute;
    private boolean isTypeAndLevelPage = false;// 判断当前页面是否是分级分类标签页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_tag_detail);

        ListView lvAreaManagerTagList = findViewById(R.ViewIds.lv_area_manager_tag_list);
        TextView tvAreaTagText = findViewById(R.ViewIds.tv_area_tag_text);
        TextView tvAreaName = findViewById(R.ViewIds.tv_area_name);
        ImageView ivBack = findViewById(R.ViewIds.iv_area_manager_tag_detail_back);
        ImageView ivTagIcon = findViewById(R.ViewIds.iv_area_tag_icon);


        AoiIDAndTagsBean mAoiTagAndDesc = (AoiIDAndTagsBean) getIntent().getSerializableExtra("aoiTagAndDesc");
        String areaName = getIntent().getStringExtra("areaName");

        ArrayList<AoiIDAndTagsBean.AoiTagAndDescBean> data = new ArrayList<>();

        if (mAoiTagAndDesc != null && !TextUtils.isEmpty(areaName)) {
            // Stays -1 for any name not listed below, which sends it to the default type-and-level
            // branch rather than to an error.
            int areaTypeIndex = -1;
            switch (areaName) {
                case "执行区域":
                    areaTypeIndex = 0;
                    break;
                case "预警区域":
                    areaTypeIndex = 1;
                    break;
                case "标杆区域":
                    areaTypeIndex = 2;
                    break;
                case "标准区域":
                    areaTypeIndex = 3;
                    break;
            }

            switch (areaTypeIndex) {
                case 0:
                    // The execute area lists every tag in the bean's list, and the header keeps
                    // its default label, name and icon.
                    data.addAll(mAoiTagAndDesc.getAoiTagAndDescBeanList());
                    break;
                case 1:
                    // 预警
                    data.add(mAoiTagAndDesc.getAlarmTag());
                    // The shown name comes from the tag bean itself, not from the area name in the
                    // intent.
                    areaTypeName = mAoiTagAndDesc.getAlarmTag().getAoiTag();
                    tagIconId = R.mipmap.icon_area_manager_alarm;
                    break;
                case 2:
                    // 标杆
                    data.add(mAoiTagAndDesc.getExampleTag());
                    areaTypeName = mAoiTagAndDesc.getExampleTag().getAoiTag();
                    tagIconId = R.mipmap.icon_area_manager_example;
                    break;
                case 3:
                    //标准
                    data.add(mAoiTagAndDesc.getStandardTag());
                    areaTypeName = mAoiTagAndDesc.getStandardTag().getAoiTag();
                    tagIconId = R.mipmap.icon_area_manager_standard;

                    break;
                default:
                    // 分级分类标签
                    data.add(mAoiTagAndDesc.getType_and_level());
                    tagIconId = R.mipmap.icon_area_manager_level;
                    areaTagText = "分级分类标签";
                    areaTypeName = "";
                    // Tells the adapter below to hide each row's tag label, so only descriptions
                    // are shown.
                    isTypeAndLevelPage = true;

                    break;

            }

            ivTagIcon.setImageResource(tagIconId);
            tvAreaTagText.setText(areaTagText);
            tvAreaName.setText(areaTypeName);

            AreaTagDetailAdapter areaTagDetailAdapter = new AreaTagDetailAdapter(this, R.layout.item_area_manager_tag_detail, data);
            lvAreaManagerTagList.setAdapter(areaTagDetailAdapter);
            // The flag is set after setAdapter but still inside onCreate, before the list lays out
            // its rows, so getView already sees it on the first draw.
            areaTagDetailAdapter.setTypeAndLevelPage(isTypeAndLevelPage);
        }


        // Registered outside the check, so the back button closes the page even when the extras
        // are missing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
