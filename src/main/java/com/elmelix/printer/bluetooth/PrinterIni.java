/*
 * Keeps the added Bluetooth printers in a static list mirrored into one private SharedPreferences
 * file. Each printer is stored as an address key with its name as the value, beside two reserved
 * keys for the selected printer's address and name. init must run first, since it creates the
 * shared list and preference handle and loads the saved entries. In memory, a PrinterInfo label of
 * 1 marks the default printer and a demoted one gets 2.
 */
package com.elmelix.printer.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrinterIni {

    private static final String DEFAULT_PRINTER_NAME = "default_printer_name";
    private static final String PREFERNCE_NAME = "bluetooth_printer";
    private static final String DEFAULT = "default";
    private static SharedPreferences mSp;
    private static List<PrinterInfo> mList;
    private static boolean initiallized;

    private PrinterIni() {
    }


    public static void init(Context context) {
        // Only the first call has effect; later calls keep the list and preference file from the
        // first context.
        if (initiallized) return;
        initiallized = true;
        mList = new ArrayList<>();
        mSp = context.getApplicationContext().getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        loadIni();
    }

    private static void loadIni() {
        mList.clear();
        // The two reserved keys are skipped, so each remaining entry becomes one printer, with its
        // key as the address.
        Map<String, String> map = (Map<String, String>) mSp.getAll();
        for (Map.Entry<String, String> item : map.entrySet()) {
            if (!DEFAULT.equals(item.getKey()) && !DEFAULT_PRINTER_NAME.equals(item.getKey())) {
                PrinterInfo info = new PrinterInfo(item.getKey(), item.getValue());
                mList.add(info);
            }
        }
    }

    public static boolean addPrinter(PrinterInfo info) {
        // Addresses are unique: a duplicate returns false and writes nothing.
        if (isExsitPrinter(info.getAddr())) {
            return false;
        }
        mList.add(info);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(info.getAddr(), info
                .getName());
        return editor.commit();
    }

    public static boolean isExsitPrinter(String addr) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getAddr().equals(addr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取默认打印机的下标
     */
    public static int getDefaultPrinterIndex() {
        // With three printers and the saved address matching the second, this labels that entry 1
        // and returns 1. With no saved or matching address it returns 0, so the first printer acts
        // as default.
        String defaulterPrinter = mSp.getString(DEFAULT, "");
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getAddr().equals(defaulterPrinter)) {
                mList.get(i).setLabel(1);
                return i;
            }
        }
        return 0;
    }

    /**
     * 设置默认的打印机
     */
    public static void setDefaultPrinterIndex(int index) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Demoting every label-1 entry to 2 leaves the chosen index as the only one labelled 1
        // before it is saved.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLabel() == 1) {
                mList.get(i).setLabel(2);
            }
        }
        mList.get(index).setLabel(1);
        saveSelectedPrinter(mList.get(index).getName(), mList.get(index).getAddr());
    }

    /**
     * 根据地址设置打印机
     */
    public static void setDefaultPrinterAddr(String printerAddr) {
        if (StringUtil.isEmpty(printerAddr)) {
            return;
        }
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Labels are demoted during the same scan, so an address that matches nothing still clears
        // the current label 1 but saves nothing.
        int position = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLabel() == 1) {
                mList.get(i).setLabel(2);
            }
            if (printerAddr.equals(mList.get(i).getAddr())) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        mList.get(position).setLabel(1);
        saveSelectedPrinter(mList.get(position).getName(), mList.get(position).getAddr());
    }

    public static String getDefaultPrinterName() {
        // An empty list gives "" here and null in getDefaultPrinter; otherwise the entry comes
        // from getDefaultPrinterIndex, falling back to the first.
        if (mList == null || mList.isEmpty()) {
            return "";
        }
        return mList.get(getDefaultPrinterIndex()).getName();
    }

    public static String getDefaultPrinterAddr() {
        if (mList == null || mList.isEmpty()) {
            return "";
        }
        return mList.get(getDefaultPrinterIndex()).getAddr();
    }

    public static PrinterInfo getDefaultPrinter() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        return mList.get(getDefaultPrinterIndex());
    }

    /**
     * 删除打印机
     */
    public static void deletePrinter(int index) {
        // Indexes past the last entry are ignored; the reserved keys stay, so a deleted default is
        // later replaced by index 0 through the fallback.
        if (mList == null || mList.size() - 1 < index) {
            return;
        }
        String key = mList.get(index).getAddr();
        SharedPreferences.Editor editor = mSp.edit();
        editor.remove(key);
        editor.commit();
        mList.remove(index);
    }

    public static List<PrinterInfo> getAddedPrinters() {
        // Returns the stored list itself, so callers' changes to it alter this store's state
        // without touching the preferences.
        return mList;
    }

    /**
     * 设置当前的选中打印机(保存)
     */
    public static void saveSelectedPrinter(String name, String addr) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(DEFAULT, addr);
        editor.putString(DEFAULT_PRINTER_NAME, name);
        editor.commit();
    }

    /**
     * 得到当前保存下来的打印机名称
     *
     * @return 当前的打印机名称
     */
    public static String getSelectedPrinterName() {
        // Reads the preference directly, so this is "" until something is saved and can still name
        // a deleted printer.
        return mSp.getString(DEFAULT_PRINTER_NAME, "");
    }

    /**
     * 得到当前保存下来的打印机地址
     *
     * @return 当前的打印机地址
     */
    public static String getSelectedPrinterAddr() {
        return mSp.getString(DEFAULT, "");
    }
}
