/*
 * Describes one section of the "mine" screen list, which is either an app grid built from items
 * and a type name, a banner section, or a bare row of a given item type. The grid constructor
 * works out a collapsed and a fully expanded pixel height from dimension resources, then maps the
 * type name to appType by comparing it with names held in MineFragmentVM. getListData returns the
 * items to draw and caps them at six unless isExpand has been set, while the height fields let a
 * view animate between the two sizes.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentBean {
    public static final int TYPE_PD = 1;
    public static final int TYPE_OTHER = 2;
    /**
     * Pixel height of the whole grid, with every row of three items shown.
     */
    public int finalHeight;
    /**
     * Pixel height of the collapsed grid: one row, or two rows plus a divider when there are more
     * than three items.
     */
    public int startHeight;
    /**
     * Set to true only by the banner constructor.
     */
    public boolean isUpdate;
    public List<BannerRequestBean> bannerList;
    public int appType;//应用列表的类型，用于区分在viewmodel中的处理 0:不处理，1：PD,2：其他
    public int itemType;
    public List<ItemModel> observableList = new ArrayList<>();
    public String typeName;
    public boolean isExpand = false;
    public boolean isPopExpand;

    public MineFragmentBean(int itemType, List<ItemModel> observableList, String typeName) {
        this.itemType = itemType;
        this.observableList = observableList;
        this.typeName = typeName;
        measureHeight();
        initAppType();
    }

    public MineFragmentBean(int itemType, List<BannerRequestBean> bannerList) {
        this.itemType = itemType;
        this.bannerList = bannerList;
        isUpdate = true;
    }

    public MineFragmentBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTypeName() {
        return typeName;
    }

    private void initAppType() {
        // If the name matches neither constant, appType keeps its default of 0, meaning no special
        // handling.
        if (MineFragmentVM.pdName.equals(typeName)) {
            appType = TYPE_PD;
        } else if (MineFragmentVM.otherName.equals(typeName)) {
            appType = TYPE_OTHER;
        }
    }

    private void measureHeight() {
        if (observableList == null)
            return;
        int y257 = Math.round(AppContext.getAppContext().getResources().getDimension(R.dimen.y257));
        int dividerHeight = Math.round(AppContext.getAppContext().getResources().getDimension(R.dimen.y1));

        int itemSize = observableList.size();
        // Three items per row, rounded up; for example 7 items give ceil(7 / 3.0) = 3 rows.
        int rows = (int) Math.ceil((itemSize / 3.0));

        startHeight = y257;
        // More than three items means at least two rows, so the collapsed view shows two rows and
        // the divider between them.
        if (itemSize > 3) {
            startHeight = 2 * y257 + dividerHeight;
        }
        // Rows plus the dividers between them; for 7 items this is 3 * y257 + 2 * dividerHeight.
        finalHeight = y257 * rows + (rows - 1) * dividerHeight;

    }

    public List<ItemModel> getListData() {
        if (observableList == null) {
            return new ArrayList<>();
        }
        if (isExpand) {
            return observableList;
        } else {
            if (observableList.size() > 6) {
                // Six is two rows of three; subList returns a view backed by observableList, so
                // changes to the list show through it.
                return observableList.subList(0, 6);
            } else {
                return observableList;
            }
        }
    }
}
