/*
 * Classifies the running handset by testing both Build.DEVICE and Build.MODEL against fixed code
 * lists, returning true if either value matches. isContain does a case-insensitive substring test
 * and isEquals an exact case-insensitive test, and each public check picks one of them. Because
 * DEVICES_VALID contains "HHT", validDevice accepts any device or model string containing those
 * letters, such as "HHT9X".
 */
package com.elmelix.unite.artemis.util;

import android.os.Build;

import com.elmelix.unite.comcourier.util.N;

/**
 * 设备使用判断
 */
public class DeviceUtils {

    private static final String [] DEVICES_VALID = new String[]{"HHT7AX","HHT7AG","HHT7BX","HHT7BG","HHT7AGN","HHT7BGN","HHT7A","HHT7B",
            "HHT6A","HHT6C","HHT6D", "HHT8B", "HHT8C", "HHT8D", "SFPAD","HHT7BS" ,"HHT8BP","HHT"};
    private static final String [] DEVICES_VALID_7_6 = new String[]{"HHT7AX","HHT7AG","HHT7BX","HHT7BG","HHT7AGN","HHT7BGN","HHT7A","HHT7AS","HHT7B",
            "HHT6A","HHT6C","HHT6D" };
    private static final String [] DEVICES_VALID_8 = new String[]{"HHT8B", "HHT8C", "HHT8D"};
    private static final String [] DEVICES_INSTALL = new String[]{"HHT7A","HHT7B" };
    private static final String [] DEVICES_REDSCAN = new String[]{"HHT7AX","HHT7AG","HHT7BX","HHT7BG","HHT8BP" };


    //判断是否是7 inner
    public static boolean is7InnerDevice() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        // Exact, case-insensitive comparisons; SFPAD is the only code checked against the model as
        // well as the device.
        return "HHT7BX".equalsIgnoreCase(device) || "HHT7AX".equalsIgnoreCase(device)
                || "SFPAD".equalsIgnoreCase(device) || "SFPAD".equalsIgnoreCase(model);
    }

    public static boolean validDevice(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return  isContain(device,DEVICES_VALID) || isContain(model,DEVICES_VALID);
    }

    public static boolean valid6_7_Device(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        // Substring matching means a longer code such as "HHT7AGN" also matches through its prefix
        // "HHT7A".
        return  isContain(device,DEVICES_VALID_7_6) || isContain(model,DEVICES_VALID_7_6);
    }

    public static boolean valid8_Device(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isContain(device,DEVICES_VALID_8) || isContain(model,DEVICES_VALID_8);
    }

    /**
     * Empty key or list gives false; otherwise both sides are upper-cased and the first list entry
     * found inside the key wins, so model "hht6c-pro" matches "HHT6C".
     */
    private static boolean isContain(String key,String[] list){
        if(N.isEmpty(key) || N.isEmpty(list)){
            return  false;
        }
        String deviceUper = key.toUpperCase();
        for(String device:list){
            device = device.toUpperCase();
            if(deviceUper.contains(device)){
                return true;
            }
        }
        return false;
    }

    /**
     * Exact matching, so a code like "HHT7AXS" is not accepted even though it starts with
     * "HHT7AX".
     */
    public static boolean isSupportRedScan() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isEquals(device, DEVICES_REDSCAN) || isEquals(model, DEVICES_REDSCAN);
    }

    public static boolean installValidDevice(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isEquals(device,DEVICES_INSTALL) || isEquals(model,DEVICES_INSTALL);
    }

    private static boolean isEquals(String key,String[] list){
        if(N.isEmpty(key) || N.isEmpty(list)){
            return  false;
        }
        String deviceUper = key.toUpperCase();
        for(String device:list){
            device = device.toUpperCase();
            if(deviceUper.equals(device)){
                return true;
            }
        }
        return false;
    }


}
