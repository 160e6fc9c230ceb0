package com.elmelix.unite.comui.bean;

/**
 * 选择对话框的一项：显示名与选中状态
 */
public class BaseSelectBean {

    private String itemName;
    private boolean checked;

    public BaseSelectBean() {
    }

    public BaseSelectBean(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
