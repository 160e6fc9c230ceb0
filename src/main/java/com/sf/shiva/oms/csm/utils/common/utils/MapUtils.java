/*
 * Parses an integer "key:value,key:value" string into a HashMap in one character scan.
 */
package com.sf.shiva.oms.csm.utils.common.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    private MapUtils(){

    }

    /**
     * 格式(10:240,11:50,12:60,16:91,17:811,20:120)
     * 
     * @return Map
     */
    public static Map<Integer,Integer> stringToMap(String str){
        Map<Integer,Integer> map = new HashMap<Integer,Integer>();
        // index marks where the current token starts; key holds the last key read until its value
        // arrives.
        int index = 0;
        int key = 0;
        for(int i = 0; i < str.length(); i++){
            if(str.charAt(i) == ':'){
                key = Integer.parseInt(str.substring(index,i).trim());
                index = i + 1;
            }else if(str.charAt(i) == ','){
                map.put(key,Integer.parseInt(str.substring(index,i).trim()));
                index = i + 1;
            }else if(i == str.length() - 1){
                map.put(key,Integer.parseInt(str.substring(index,i + 1).trim()));
            }
        }

        return map;
    }
}
