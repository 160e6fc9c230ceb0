/*
 * Prepares table template items for printing. changeTable turns one table item into a flat list of
 * rectangle, line and text items with absolute positions. It sets fonts and positions on the
 * table's own cell objects rather than on copies. splitable finds tables marked splitable that
 * overflow their page and moves the rows that do not fit onto new pages. Each new page carries
 * copies of the header and footer items, and footer page-number tokens are filled in. The new
 * pages are inserted right after their source page. getStartX and getStartY centre text from an
 * estimated character width.
 */
package com.elmelix.utils;

import com.elmelix.lib.cloudprint.bean.TableRow;
import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.lib.cloudprint.bean.TemplateItemTypeEnum;
import com.elmelix.lib.cloudprint.bean.TemplatePage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @description 表格相关操作
 */
public class TableUtils {

    /**
     * Returns null when the row or column count is below 1, or when there is no row to print.
     * Otherwise the list runs in this order: the outer rectangle, then the head's vertical lines
     * and cells, then each data row's horizontal line and cells. Every position is computed from
     * the table's top and left.
     */
    public static List<TemplateItem> changeTable(TemplateItem tableItem){

        List<TemplateItem> templateContent = new ArrayList<>();

        if(tableItem.getRowCount()<1 || tableItem.getColCount()<1){
            return null;
        }

        List<TableRow> printDataRows;
        // In the non-fixed mode, cells with an empty value are dropped and a row left with no
        // cells is not printed. Each kept row's cell list is replaced in place with the filtered
        // list.
        if(1 != tableItem.getFixedRows()){//表格不固定行
            printDataRows = new ArrayList<>();
            for(TableRow tableRow :tableItem.getDataRows()){
                List<TemplateItem> cells = new ArrayList<>();
                for(TemplateItem cell:tableRow.getCells()){
                    if(!StringUtils.isEmpty(cell.getValue())){
                        cells.add(cell);
                    }
                }
                if(cells.size()>0){
                    tableRow.setCells(cells);
                    printDataRows.add(tableRow);
                }
            }
        }else{
            printDataRows = tableItem.getDataRows();
            if(printDataRows==null){
                return null;
            }
        }

        //判断是否为旧版本的打印模板
        boolean isOldVersionTemplate = true;

        double headHeight = 0;
        double dataHeight = 0;

        // Heights come from the first cell of the head row and of the first data row. The head
        // height is rounded to 2 decimals, but the data height is not.
        if(tableItem.getHeadRow()!=null){
            headHeight = new BigDecimal(tableItem.getHeadRow().getCells().get(0).getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        if(tableItem.getDataRows()!=null&&!tableItem.getDataRows().isEmpty()){
            dataHeight = tableItem.getDataRows().get(0).getCells().get(0).getHeight();
        }

        // A template counts as old only when both sampled heights are zero. It then has no
        // per-cell sizes, so rows and columns are spread evenly.
        if(headHeight>0||dataHeight>0){
            isOldVersionTemplate = false;
        }

        if(isOldVersionTemplate){//旧的处理方法
            // Example: a table height of 100 with a row count of 5 gives 20 for the head and for
            // every data row.
            headHeight = tableItem.getHeight()/tableItem.getRowCount();
            dataHeight = headHeight;
        }

        int printRowCount; // 计算表格打印的行数，头行算一行
        double printTableHeight; // 表格打印的高度
        // The head counts as one extra printed row. Example: 3 data rows of height 10 with a head
        // of 12 give 4 rows and a printed height of 42.
        if(tableItem.getHeadRow()!=null&&1 == tableItem.getShowHead()){
            printRowCount = printDataRows.size()+1;
            printTableHeight = printDataRows.size()*dataHeight+headHeight;
        }else{
            printRowCount = printDataRows.size();
            printTableHeight = printDataRows.size()*dataHeight;
        }

        if(printRowCount==0){
            return null;
        }

        //添加最外层的边框
        if(tableItem.getBorder()>=0){
            // The outer frame is drawn for any border value of zero or more. Its height is the
            // printed height, not the template height, so it shrinks when rows were dropped.
            TemplateItem rectangleItem = new TemplateItem();
            rectangleItem.setType(TemplateItemTypeEnum.rectangle.name());
            rectangleItem.setTop(tableItem.getTop());
            rectangleItem.setLeft(tableItem.getLeft());
            rectangleItem.setWidth(tableItem.getWidth());
            rectangleItem.setHeight(printTableHeight);
            templateContent.add(rectangleItem);
        }

        if(tableItem.getHeadRow()!=null&&1 == tableItem.getShowHead()){//如果表头存在，打印表头所有内容
            double countWidth = 0;
            // countWidth is the running right edge of the cells so far. Example: head widths of
            // 30, 40 and 30 put vertical lines at left+30 and left+70. No line goes after the last
            // cell, because the rectangle's right edge closes the table.
            for (int index = 0; index < tableItem.getHeadRow().getCells().size(); index++) {

                TemplateItem cell = tableItem.getHeadRow().getCells().get(index);

                double cellWidth = new BigDecimal(cell.getWidth()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                double cellHeight = new BigDecimal(cell.getHeight()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                if(isOldVersionTemplate){
                    cellHeight = dataHeight;
                    // Old templates use equal widths, for example 100/3 rounded to 33.33.
                    cellWidth = new BigDecimal(tableItem.getWidth()/tableItem.getColCount()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                }

                countWidth += cellWidth;

                if(tableItem.getBorder()>=0&&index<tableItem.getHeadRow().getCells().size()-1){//（最后一个元素之后不添加竖线）
                    TemplateItem v_lineItem = new TemplateItem();
                    v_lineItem.setType(TemplateItemTypeEnum.line.name());
                    v_lineItem.setTop(tableItem.getTop());
                    v_lineItem.setLeft(tableItem.getLeft()+countWidth);
                    // These lines span the whole printed height, so the data-row loop does not
                    // redraw them while the head is shown.
                    v_lineItem.setHeight(printTableHeight);
                    templateContent.add(v_lineItem);
                }

                // Only text cells are emitted. A font size of 0 or a blank font name falls back to
                // the table's value.
                if(TemplateItemTypeEnum.text.name().equals(cell.getType())){
                    if(cell.getFontSize()==0){
                        cell.setFontSize(tableItem.getFontSize());
                    }
                    if(StringUtils.isBlank(cell.getFontName())){
                        cell.setFontName(tableItem.getFontName());
                    }

                    cell.setTop(tableItem.getTop());
                    // The cell's left edge is the running edge minus its own width, nudged 0.5
                    // right of the vertical line.
                    cell.setLeft(tableItem.getLeft()+countWidth-cellWidth+0.5);// 单元格左侧偏移0.5
                    cell.setWidth(cellWidth);
                    cell.setHeight(cellHeight);
                    templateContent.add(cell);
                }
            }
        }

        // This null check comes after printDataRows has already been used to compute
        // printRowCount.
        if(printDataRows==null){
            return null;
        }

        // This is the running sum of data-row heights. A row's top offset is the sum minus its own
        // height.
        double dataRowHeightCount = 0;

        for(int rowIndex =0;rowIndex<printDataRows.size();rowIndex++){

            TableRow row = printDataRows.get(rowIndex);
            // Each row's height is taken from its first cell, rounded to 2 decimals. Example: with
            // heights 10 and 12, the second row starts at top+22-12, which is top+10.
            double dataRowHeight = new BigDecimal(printDataRows.get(rowIndex).getCells().get(0).getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            if(isOldVersionTemplate){
                dataRowHeight = dataHeight;
            }

            dataRowHeightCount +=dataRowHeight;

            //数据行，不显示表头时第一行不打印横线
            if(tableItem.getBorder()>=0){
                TemplateItem h_lineItem = new TemplateItem();
                h_lineItem.setType(TemplateItemTypeEnum.line.name());
                h_lineItem.setLeft(tableItem.getLeft());
                h_lineItem.setWidth(tableItem.getWidth());

                // When the two counts are equal, the head is hidden. The first row then gets no
                // line above it, because the rectangle's top edge already draws one. With the head
                // shown, every row gets a line, and the first one separates it from the head.
                if(printRowCount == printDataRows.size()) {
                    if (rowIndex > 0){
                        h_lineItem.setTop(tableItem.getTop()+dataRowHeightCount-dataRowHeight);
                        templateContent.add(h_lineItem);
                    }
                }else{
                    h_lineItem.setTop(tableItem.getTop()+headHeight+dataRowHeightCount-dataRowHeight);
                    templateContent.add(h_lineItem);
                }
            }

            double countWidth = 0;

            for(int cellIndex =0;cellIndex<row.getCells().size();cellIndex++){
                TemplateItem cell = row.getCells().get(cellIndex);

                double cellWidth = new BigDecimal(cell.getWidth()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                if(isOldVersionTemplate){
                    cellWidth = new BigDecimal(tableItem.getWidth()/tableItem.getColCount()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                }

                countWidth += cellWidth;

                //数据竖线
                if(printRowCount == printDataRows.size()){//不显示表头的情况
                    if(tableItem.getBorder()>=0&&rowIndex==0&&cellIndex<row.getCells().size()-1){//第一行（最后一个元素之后不添加竖线）
                        TemplateItem v_lineItem = new TemplateItem();
                        v_lineItem.setType(TemplateItemTypeEnum.line.name());
                        v_lineItem.setTop(tableItem.getTop());
                        v_lineItem.setLeft(tableItem.getLeft()+countWidth);
                        v_lineItem.setHeight(printTableHeight);
                        templateContent.add(v_lineItem);
                    }
                }

                if(TemplateItemTypeEnum.text.name().equals(cell.getType())){
                    if(cell.getFontSize()==0){
                        cell.setFontSize(tableItem.getFontSize());
                    }
                    if(StringUtils.isBlank(cell.getFontName())){
                        cell.setFontName(tableItem.getFontName());
                    }

                    if(printRowCount == printDataRows.size()) {
                        // The head's height is added only when the head is printed, matching the
                        // horizontal line placement above.
                        cell.setTop(tableItem.getTop()+dataRowHeightCount-dataRowHeight);
                    }else {
                        cell.setTop(tableItem.getTop()+headHeight+dataRowHeightCount-dataRowHeight);
                    }

                    cell.setLeft(tableItem.getLeft()+countWidth-cellWidth+0.5);
                    cell.setWidth(cellWidth);
                    // The cell takes its row's height, so every cell in a row shares the first
                    // cell's height.
                    cell.setHeight(dataRowHeight);

                    templateContent.add(cell);
                }
            }
        }

        return templateContent;
    }

    /**
     * Returns the input list unchanged when nothing was split. Otherwise it returns a new list in
     * which each source page is followed by its generated pages. Source pages are changed in
     * place: their split tables are cut to the rows that fit, and their text footers get page
     * numbers.
     */
    public static List<TemplateContent> splitable(List<TemplateContent> templateContentList){
        // The outer key is the index of a source page. The inner key is the generated page number,
        // from 2 upward, for that source page.
        HashMap<Integer,HashMap<Integer,TemplateContent>> spliContentMaps = new HashMap<>();
        for (int pageIndex = 0;pageIndex<templateContentList.size();pageIndex++){

            HashMap<Integer,TemplateContent> spliContentMap = new HashMap<>();

            TemplateContent templateContent = templateContentList.get(pageIndex);

            List<TemplateItem> spliableItemLst = new ArrayList<>();
            for(TemplateItem templateItem:templateContent.getItems()){
                if(TemplateItemTypeEnum.table.name().equalsIgnoreCase(templateItem.getType())&& "true".equalsIgnoreCase(templateItem.getSplitable())){
                    spliableItemLst.add(templateItem);
                }
            }
            if(spliableItemLst.size()<=0){
                // Pages without a splitable table are skipped; later pages are still examined.
                continue;
            }
            //获取页眉、页脚元素
            List<TemplateItem> headerItemLst = new ArrayList<>();
            // Headers and footers are recognised by their page item type, ignoring case. They are
            // repeated on every generated page.
            List<TemplateItem> footerItemLst = new ArrayList<>();
            for (TemplateItem templateItem:templateContent.getItems()){
                if("header".equalsIgnoreCase(templateItem.getPageItemType())){
                    headerItemLst.add(templateItem);
                }
                if("footer".equalsIgnoreCase(templateItem.getPageItemType())){
                    footerItemLst.add(templateItem);
                }
            }
            for (TemplateItem tableItem:spliableItemLst){
                double headHeight = 0f;
                double dataRowHeight = 0f;
                //获取表头高度
                if(!CommonUtil.isEmpty(tableItem.getHeadRow())){
                    // Both heights are sampled from the first cell, as in changeTable.
                    headHeight = new BigDecimal(tableItem.getHeadRow().getCells().get(0).getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                //获取每行高度
                if(!CommonUtil.isEmpty(tableItem.getDataRows())){
                    dataRowHeight = tableItem.getDataRows().get(0).getCells().get(0).getHeight();
                }
                if(dataRowHeight==0f||CommonUtil.isEmpty(tableItem.getDataRows())){
                    // A table with no data rows or a zero row height ends the scan of this page's
                    // remaining splitable tables.
                    break;
                }
                int dataRowCount = tableItem.getDataRows().size();
                //计算首页可以打印的行数
                double currentPrintHeight = templateContent.getPage().getHeight() - templateContent.getPage().getFooterHeight() - tableItem.getTop() ;//剩余的高度
                //是否显示表头
                if(!CommonUtil.isEmpty(tableItem.getHeadRow())&& 1 == tableItem.getShowHead()){
                    currentPrintHeight = currentPrintHeight-headHeight;
                }

                // With a row height of 10, 160 gives 16 rows. A table of 16 rows or fewer stays on
                // the page whole.
                int currentPrintDataRowCount =(int) (Math.floor(currentPrintHeight/dataRowHeight));//能打印的行数
                if(dataRowCount<=currentPrintDataRowCount){//数据行数不超过打印高度所能打印的行数则不需要分割
                    continue;
                }
                //计算每个页面可以打印的行数
                double nextPrintHeight = templateContent.getPage().getHeight()-templateContent.getPage().getHeaderHeight()-templateContent.getPage().getFooterHeight()-1;
                //是否显示表头
                if(!CommonUtil.isEmpty(tableItem.getHeadRow())&& 1 == tableItem.getShowHead()){
                    nextPrintHeight = nextPrintHeight - headHeight;
                }

                int nextPrintDataRowCount =(int) (Math.floor(nextPrintHeight/dataRowHeight));//能打印的行数

                // Example: 50 rows with 16 on the first page leaves 34, and ceil(34/22) gives 2
                // more pages.
                int nextPageCount =(int)( Math.ceil((double) (dataRowCount-currentPrintDataRowCount)/nextPrintDataRowCount)); //绘制ceil(剩余行数/每页可以打印的行)页
                List<TableRow> list = new ArrayList<>();
                // The rows for later pages come from copies made with
                // PrintGsonUtils.copyProperties. changeTable later sets positions on each cell,
                // and these copies keep that from touching the cells kept on the first page.
                for(TableRow row:tableItem.getDataRows()){
                    TableRow dataRow = new TableRow();
                    List<TemplateItem> dataCells = new ArrayList<>();
                    for (TemplateItem cell:row.getCells()){
                        TemplateItem newCell = PrintGsonUtils.copyProperties(cell, TemplateItem.class);
                        dataCells.add(newCell);
                    }
                    dataRow.setCells(dataCells);
                    list.add(dataRow);
                }

                // These footer copies are taken before the loop below writes page 1 into the
                // originals. This way each generated page still finds the placeholder tokens.
                List<TemplateItem> list1 = new ArrayList<>();
                for (TemplateItem footerItem:footerItemLst){
                    TemplateItem nextFooterItem = PrintGsonUtils.copyProperties(footerItem, TemplateItem.class);
                    list1.add(nextFooterItem);
                }
                //修改本页表格的数据
                List<TableRow> currentPrintDataRows = tableItem.getDataRows().subList(0, currentPrintDataRowCount > tableItem.getDataRows().size() ? tableItem.getDataRows().size() : currentPrintDataRowCount);
                tableItem.setDataRows(currentPrintDataRows);
                // The total counts the source page plus the generated ones. Example: 2 generated
                // pages give a total of 3.
                int pageCount = nextPageCount + 1;
                for (TemplateItem footerItem:footerItemLst){
                    if(TemplateItemTypeEnum.text.name().equalsIgnoreCase(footerItem.getType())){//判断item的类型
                        footerItem.setValue(footerItem.getValue().replace("totalPageNumber",String.valueOf(pageCount)).replace("currentPageNumber",String.valueOf(1)));
                    }
                }
                for(int i=0;i< nextPageCount;i++){
                    int pageNum = i+2;
                    // Example with 16 and 22: page 2 takes rows 16 to 37, and page 3 takes rows 38
                    // to 49, because the end is clamped to the list size of 50.
                    int startInex = i*nextPrintDataRowCount + currentPrintDataRowCount;
                    int endIndex;
                    if(startInex + nextPrintDataRowCount > list.size()){
                        endIndex = list.size();
                    }else{
                        endIndex = startInex + nextPrintDataRowCount;
                    }
                    List<TableRow> nextPrintDataRows = list.subList(startInex, endIndex);

                    //创建新的表格
                    TemplateItem nextTable = PrintGsonUtils.copyProperties(tableItem, TemplateItem.class);
                    nextTable.setDataRows(nextPrintDataRows);
                    nextTable.setTop(templateContent.getPage().getHeaderHeight()+0.5);//放在页眉下方
                    List<TemplateItem> nextHeadCells = new ArrayList<>();
                    if(tableItem.getHeadRow()!=null){
                    for(TemplateItem cell:tableItem.getHeadRow().getCells()){
                        TemplateItem newCell = PrintGsonUtils.copyProperties(cell, TemplateItem.class);
                        nextHeadCells.add(newCell);
                    }
                    TableRow nextHeadRow = PrintGsonUtils.copyProperties(tableItem.getHeadRow(), TableRow.class);
                    nextHeadRow.setCells(nextHeadCells);
                    nextTable.setHeadRow(nextHeadRow);
                    }

                    // The first splitable table to reach a page number creates that page with
                    // copied header and footer items. Later tables on the same source page only
                    // add their table to it, so headers and footers appear once.
                    if(spliContentMap.get(pageNum)==null || CommonUtil.isEmpty(spliContentMap.get(pageNum).getItems())){

                        TemplateContent nextContent = new TemplateContent();
                        nextContent.setArea(templateContent.getArea());
                        // The page settings are copied so each generated page has its own
                        // TemplatePage object.
                        TemplatePage nextTemplatePage = PrintGsonUtils.copyProperties(templateContent.getPage(), TemplatePage.class);
                        nextContent.setPage(nextTemplatePage);

                        List<TemplateItem> nextItems = new ArrayList<>();
                        nextItems.add(nextTable);

                        //添加页眉内容
                        List<TemplateItem> nextHeaderItemLst = new ArrayList<>();
                        for(TemplateItem headerItem:headerItemLst){
                            TemplateItem nextHeaderItem = PrintGsonUtils.copyProperties(headerItem, TemplateItem.class);
                            nextHeaderItemLst.add(nextHeaderItem);
                        }
                        nextItems.addAll(nextHeaderItemLst);
                        //添加页脚内容
                        List<TemplateItem> newFooterItemLst = new ArrayList<>();
                        for (TemplateItem footerItem:list1){
                            TemplateItem newFooterItem = PrintGsonUtils.copyProperties(footerItem, TemplateItem.class);
                            if(TemplateItemTypeEnum.text.name().equalsIgnoreCase(newFooterItem.getType())){//判断item的类型
                                // The total here comes from this table's split, so pages made by
                                // different tables on one source page can show different totals.
                                newFooterItem.setValue(newFooterItem.getValue().replace("totalPageNumber",String.valueOf(pageCount)).replace("currentPageNumber",String.valueOf(pageNum)));
                            }
                            newFooterItemLst.add(newFooterItem);
                        }
                        nextItems.addAll(newFooterItemLst);

                        nextContent.setItems(nextItems);
                        spliContentMap.put(pageNum,nextContent);
                    }else{
                        List<TemplateItem> nextItems = spliContentMap.get(pageNum).getItems();
                        nextItems.add(nextTable);
                    }
                }
            }
            if(!spliContentMap.isEmpty()){
                spliContentMaps.put(pageIndex, spliContentMap);
            }
        }
        //判断生成的新页是否为空
        if(spliContentMaps.isEmpty()){
            return templateContentList;
        }
        // Source pages keep their order. Generated pages go right after their source page, sorted
        // by page number, because HashMap iteration order is not sorted.
        List<TemplateContent> newTemplateContentList = new ArrayList<>();
        for(int pageIndex = 0;pageIndex<templateContentList.size();pageIndex++){
            newTemplateContentList.add(templateContentList.get(pageIndex));
            if(spliContentMaps.get(pageIndex)!=null && !spliContentMaps.get(pageIndex).isEmpty()){
                List<TemplateContent> nextTemplateContentList = new ArrayList<>();
                final int finalPageIndex = pageIndex;
                List<Integer> integerList = new ArrayList<>();
                for(Integer key:spliContentMaps.get(pageIndex).keySet()) {
                    integerList.add(key);
                }
                Collections.sort(integerList);
                for(Integer key:integerList) {
                    nextTemplateContentList.add(spliContentMaps.get(finalPageIndex).get(key));
                }
                newTemplateContentList.addAll(nextTemplateContentList);
            }
        }
        return newTemplateContentList;
    }

    /**
     * Returns the left offset that centres a single line of text of the estimated width within the
     * given width. Characters below 256 count as one byte and others as two, and each byte takes
     * 0.38 × font / 2. Example: a font of 10 and a width of 100 allow floor(52.63) = 52 bytes.
     * Text measuring 4 bytes is 7.6 wide, so the result is 46.2 plus startLeft.
     */
    private static double getStartX(double dataFont, double width, double startLeft,String values){
        int rowLength = (int) (Math.floor((width/(dataFont*0.38))*2));//每行可以打印的字节数，英文字节位移0.38em，中文字节位移0.76em
        int byteCharCount = 0;
        int twoByteCharCount = 0;
        for(int i=0;i<values.length();i++){
            if (values.charAt(i)<256){
                byteCharCount++;
            }else  {
                twoByteCharCount++;
            }
        }
        // Text longer than one line is clamped to a full line, so the offset never goes below
        // startLeft.
        int textLength = (byteCharCount+ twoByteCharCount*2)>=rowLength?rowLength:(byteCharCount+ twoByteCharCount*2);
        return (width-(textLength*(0.38*dataFont/2)))/2+startLeft;
    }
    /**
     * Returns the top offset that centres the lines produced by StringUtils.splitText, each 0.38 ×
     * font tall, within the height. Example: a height of 20, a font of 10 and 2 lines leave 12.4,
     * which gives startTop+6.2. When less than 1 unit is left over, the result is startTop itself.
     */
    private static double getStartY(double dataFont, double height, double width, double startTop,String values){
        int maxRowCount = (int) (Math.floor(height/(dataFont*0.38)));//最大行数，一个英文字节0.38em
        int rowLength = (int) (Math.floor((width/(dataFont*0.38))*2));//每行可以打印的字节数，英文字节位移0.38em，中文字节位移0.76em
        List<String> stringsData = StringUtils.splitText(values,maxRowCount,rowLength);//按照打印区域切分数据
        double y = height-(stringsData.size()*(0.38*dataFont));
        return  y<1?startTop:(startTop+y/2);
    }
}
