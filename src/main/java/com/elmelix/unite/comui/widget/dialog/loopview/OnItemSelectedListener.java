package com.elmelix.unite.comui.widget.dialog.loopview;

/**
 * 滚轮选中项变化
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
