/*
 * Parses a call bill from an .xls file into CdrBean objects, using Apache POI's HSSF API on the
 * first sheet only. Row 0 must be the header, and its cells are compared after trimming with
 * twelve fixed column titles. Each non-empty row read after the header becomes one CdrBean filled
 * from columns 1 to 11; column 0 is read but not stored. Each cell goes through getCellAsString,
 * so formulas are evaluated and numbers and dates become text. The result is all or nothing: any
 * failure throws IllegalArgumentException and no partial list is returned.
 */
package com.elmelix.next.excel;

import android.content.Context;

import com.elmelix.next.excel.bean.CdrBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.utils.AESCoder;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;

public class CallBillXlsUtils {

    public static List<CdrBean> read(Context context, String filePath)throws IllegalArgumentException {
        List<CdrBean> CdrBeanList = new ArrayList<>();
        try {
            // excel2003是xls后缀，所以用HSSFWorkbook，否则用XSSFWorkbook
            FileInputStream inputStream = new FileInputStream(filePath);
            HSSFWorkbook workbook = new HSSFWorkbook(inputStream);
            HSSFSheet sheet = workbook.getSheetAt(0);
            // Row indexes run from 0 to the count of existing rows minus one. A gap row gives null
            // from getRow, isRowEmpty then throws, and the catch turns that into the parse error.
            int rowsCount = sheet.getPhysicalNumberOfRows();
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (int r = 0; r < rowsCount; r++) {
                Row row = sheet.getRow(r);
                if (isRowEmpty(row)) {
                    continue;
                }
                // Cells are likewise read by index from 0, so a row's cells must be contiguous: a
                // missing cell reads as "" and fails the emptiness check below.
                int cellsCount = row.getPhysicalNumberOfCells();
                CdrBean cdrListBean = new CdrBean();
                for (int c = 0; c < cellsCount; c++) {
                    String value = getCellAsString(row, c, formulaEvaluator);
                    // Applies to header and data rows alike, so one blank cell anywhere rejects
                    // the whole file.
                    if(StringUtil.isEmpty(value)){
                        throw new IllegalArgumentException("excel 解析异常");
                    }
                    // Column positions are fixed; for example, a data row whose cell 3 holds the
                    // plain number 60 sets During to "60.0".
                    if (r >= 1) {
                        if (c == 1) {
                            cdrListBean.setBusinessType(value);
                        }
                        if (c == 2) {
                            cdrListBean.setCallStartTime(value);
                        }
                        if (c == 3) {
                            cdrListBean.setDuring(value);
                        }
                        if (c == 4) {
                            cdrListBean.setCallType(value);
                        }
                        if (c == 5) {
                            // The other party's number is stored only in AESCoder-encrypted form,
                            // never as read.
                            cdrListBean.setNumberB(AESCoder.encrypt(value,"YOUR_AES_KEY"));
                        }
                        if (c == 6) {
                            cdrListBean.setCallLocation(value);
                        }
                        if (c == 7) {
                            cdrListBean.setOtherLocation(value);
                        }
                        if (c == 8) {
                            cdrListBean.setConversationType(value);
                        }
                        if (c == 9) {
                            cdrListBean.setCallFee(value);
                        }
                        if (c == 10) {
                            cdrListBean.setOtherFee(value);
                        }
                        if (c == 11) {
                            cdrListBean.setSubtotal(value);
                        }
                    }
                    // Only cells that exist are checked, so a header with fewer than twelve cells
                    // passes if those cells match, and cells past column 11 are neither checked
                    // nor stored.
                    if(r == 0){
                        if(c == 0 && !value.trim().equals("序号")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 1 && !value.trim().equals("业务类型")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 2 && !value.trim().equals("通话起始时间")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 3 && !value.trim().equals("通话时长")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 4 && !value.trim().equals("呼叫类型")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 5 && !value.trim().equals("对方号码")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 6 && !value.trim().equals("本机通话地")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 7 && !value.trim().equals("对方归属地")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 8 && !value.trim().equals("通话类型")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 9 && !value.trim().equals("通话费")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 10 && !value.trim().equals("其他费")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        } if(c == 11 && !value.trim().equals("小计")){
                            throw new IllegalArgumentException("解析电话账单xls异常");
                        }
                    }
                }
                // The header row is not added here; each data row that reaches this point had
                // every one of its cells non-empty.
                if (r >= 1) {
                    CdrBeanList.add(cdrListBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("excel 解析异常");
        }
        return CdrBeanList;
    }

    public static boolean isRowEmpty(Row row) {
        // getLastCellNum is one past the last cell and, like getFirstCellNum, is -1 for a row with
        // no cells, so such a row counts as empty; a null row throws NullPointerException.
        for (int c = row.getFirstCellNum(); c < row.getLastCellNum(); c++) {
            Cell cell = row.getCell(c);
            if (cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK)
                return false;
        }
        return true;
    }

    /**
     * Formulas are evaluated, so their computed result is read. A missing cell gives "" through
     * the caught NullPointerException. Plain numbers keep Java double text, so 60 becomes "60.0".
     * Date-formatted cells become four-digit year, month, day, hour, minute and second text.
     */
    protected static String getCellAsString(Row row, int c, FormulaEvaluator formulaE) {
        String value = "";
        try {
            Cell cell = row.getCell(c);
            CellValue cellValue = formulaE.evaluate(cell);
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = "" + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    double numericValue = cellValue.getNumberValue();
                    // A date cell holds days as a double whose fraction is the time of day, so a
                    // fraction of 0.5 formats with a time of 12:00:00, using the device's default
                    // time zone.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double date = cellValue.getNumberValue();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        value = formatter.format(HSSFDateUtil.getJavaDate(date));
                    } else {
                        value = "" + numericValue;
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = "" + cellValue.getStringValue();
                    break;
                // Blank and error results fall through and leave the empty string.
                default:
            }
        } catch (NullPointerException e) {
            // a missing cell yields an empty value
        }
        return value;
    }
}
