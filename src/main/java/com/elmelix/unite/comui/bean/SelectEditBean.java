package com.elmelix.unite.comui.bean;

/**
 * 可附带输入框的选择项：选中后显示输入框，editSize 大于 0 时限制输入长度
 */
public class SelectEditBean extends BaseSelectBean {

    private boolean showEdit;
    private String editHint;
    private int editSize;
    private String editText;

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public int getEditSize() {
        return editSize;
    }

    public void setEditSize(int editSize) {
        this.editSize = editSize;
    }

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }
}
