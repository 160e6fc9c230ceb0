/*
 * Adds customIcon_list to the item map and returns the map as a string. The list holds one map
 * whose keys and values are the same icon names, taken from .txt files in the icon resource cache
 * directory and from entries of the icon assets folder, with .txt removed; a name found in both
 * places appears once.
 */
package com.elmelix.feature.pretreatment;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.update.res.ResInfoCache;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.PLFileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 描述：item里提前把图标处理一下
 */

public class IndividualImgConvert implements Function<Map<String, Object>, String> {

    /**
     * The suffix match is case-sensitive, so a name ending in .TXT is skipped.
     */
    private FileFilter txtFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return pathname.getName().endsWith(".txt");
        }
    };


    @Override
    public String apply(Map<String, Object> map) {

        //本地可使用的图标
        File folder = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), ResInfoCache.getIconRes());

        //创建一个新的list
        List<Map<String, String>> list = new ArrayList<>();
        //放入迭代差距的key
        Map<String, String> iconMap = new HashMap<>();
        if (folder.isDirectory()) {
            File[] files = folder.listFiles(txtFilter);
            for (File file : files) {
                if (file == null || file.getName() == null) continue;
                String s = file.getName().replace(".txt", "");
                iconMap.put(s, s);
            }
        }

        //取出本地包中默认的key值txt文件
        try {
            String[] list1 = InitConfig.getAppContext().getAssets().list("icon");
            if (list1 != null && list1.length > 0) {
                for (String key : list1) {
                    // Asset entries are not filtered by suffix, and replace removes every .txt in
                    // a name, not only a trailing one.
                    String s = key.replace(".txt", "");
                    iconMap.put(s, s);
                }
            }
        } catch (Exception e) {
        }

        list.add(iconMap);
        map.put("customIcon_list", list);
        return CloudPrintDataUtils.mapObj2Json(map);
    }


}
