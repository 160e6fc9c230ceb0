package com.elmelix.unite.digitalplatform.rim.module.picker.view;

/**
 * The value a picker column reports when its selection changes: the selected item's text.
 */
public class ReturnData {

    private final String item;

    public ReturnData(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
