package com.elmelix.next.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.elmelix.next.excel.bean.CdrBean;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

/** A phone bill in .xls becomes call records, the other number kept encrypted; a foreign sheet is refused. */
@RunWith(RobolectricTestRunner.class)
public class CallBillXlsJobTest {

    private static final String[] TITLES = {"序号", "业务类型", "通话起始时间", "通话时长", "呼叫类型", "对方号码",
            "本机通话地", "对方归属地", "通话类型", "通话费", "其他费", "小计"};

    private static String sheet(String firstTitle) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), firstTitle + ".xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Row head = book.createSheet().createRow(0);
            Row call = book.getSheetAt(0).createRow(1);
            for (int c = 0; c < TITLES.length; c++) {
                head.createCell(c).setCellValue(c == 0 ? firstTitle : TITLES[c]);
                call.createCell(c).setCellValue(new String[]{"1", "语音", "2026-12-01 09:00:00", "60", "主叫",
                        "13800000000", "深圳", "广州", "国内", "0.1", "0", "0.1"}[c]);
            }
            book.write(out);
        }
        return file.getPath();
    }

    @Test
    public void billRowsAreReadAndForeignSheetsRefused() throws Exception {
        List<CdrBean> calls = CallBillXlsUtils.read(RuntimeEnvironment.getApplication(), sheet("序号"));
        assertEquals(1, calls.size());
        assertEquals("2026-12-01 09:00:00", calls.get(0).getCallStartTime());
        assertEquals("广州", calls.get(0).getOtherLocation());
        assertNotEquals("13800000000", calls.get(0).getNumberB());
        try {
            CallBillXlsUtils.read(RuntimeEnvironment.getApplication(), sheet("编号"));
            fail("a sheet with other titles was read");
        } catch (IllegalArgumentException refused) {
            // the bill parser says so
        }
    }

    @Test
    public void dateCellKeepsTheTimeOfTheCall() throws Exception {
        String path = sheet("序号");
        HSSFWorkbook book;
        try (FileInputStream in = new FileInputStream(path)) {
            book = new HSSFWorkbook(in);
        }
        Cell start = book.getSheetAt(0).getRow(1).getCell(2);
        CellStyle style = book.createCellStyle();
        style.setDataFormat(book.createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
        start.setCellStyle(style);
        start.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 09:30:00"));
        try (FileOutputStream out = new FileOutputStream(path)) {
            book.write(out);
        }

        List<CdrBean> calls = CallBillXlsUtils.read(RuntimeEnvironment.getApplication(), path);
        assertEquals("2026-12-01 09:30:00", calls.get(0).getCallStartTime());
    }
}
