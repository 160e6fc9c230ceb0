package com.elmelix.lib.cloudprint.bean;

import java.util.List;

/**
 * A row of a table item: its cells.
 */
public class TableRow {

    private List<TemplateItem> cells;

    public List<TemplateItem> getCells() {
        return cells;
    }

    public void setCells(List<TemplateItem> cells) {
        this.cells = cells;
    }


}
