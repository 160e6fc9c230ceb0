/*
 * Loads the image resource mapping and caches it per resource version, leaving template retrieval
 * to subclasses. getMappingDic reads the mapping JSON through UpdateSingleManager and parses it
 * into ImgConfigBean items. assembleDic turns those items into a dictionary from field to
 * (lowercase code to path), then changeCommonIcon merges in files found in the common icon folder.
 * Along the way, each codeless field and each common icon name is added to nonCodeFieldList, which
 * is shared across every version this instance loads and is never cleared.
 */
package com.elmelix.common.data;

import android.text.TextUtils;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.PrintConstance;
import com.elmelix.common.bean.ImgConfigBean;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.UpdateSingleManager;
import com.elmelix.update.res.ResInfoCache;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.PLFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：配置与模板数据获取相关方法
 */
public abstract class AbsDataProvider {

    /**
     * Handed out as the live set by getNonCodeFieldList, so callers see names added by later
     * loads.
     */
    private final Set<String> nonCodeFieldList = new HashSet<>();
    /**
     * Keyed by the resource version from ResInfoCache; each version's dictionary is built once and
     * kept for the object's lifetime.
     */
    private final HashMap<String, ClassifyData<HashMap<String, HashMap<String, String>>>> mResCache = new HashMap<>();

    /**
     * 初始本地加载文件
     */
    public void preloadMapping() {
        getMappingDic();
    }

    /**
     * 获取图片等配置文件
     */
    public ClassifyData<HashMap<String, HashMap<String, String>>> getMappingDic() {
        // The first lookup takes no lock; on a miss, the block locked on DataProvider.class
        // (shared by every instance) checks again, so threads that miss together build the
        // dictionary only once.
        String currentVersion = ResInfoCache.getCurrentVersion();
        ClassifyData<HashMap<String, HashMap<String, String>>> classifyMappingDic = mResCache.get(currentVersion);
        if (classifyMappingDic == null) {
            synchronized (DataProvider.class) {
                classifyMappingDic = mResCache.get(currentVersion);
                if (classifyMappingDic != null)
                    return classifyMappingDic;
                //获取最新文件
                ClassifyData<String> mappingFile = UpdateSingleManager.getInstance().getResFile(PrintConstance.MAPPING_PATH, MemorySysCode.getSysCode());
                List<ImgConfigBean> imgConfigBeans = CloudPrintDataUtils.json2Array(mappingFile.data, ImgConfigBean.class);
                //组装成指定数据结构的数据
                HashMap<String, HashMap<String, String>> mappingDic = assembleDic(imgConfigBeans);
                // The update flag from the resource read is stored with the dictionary, so later
                // cache hits report the flag from that load rather than from a new check.
                classifyMappingDic = new ClassifyData<>(mappingFile.isUpdate, mappingDic);
                mResCache.put(currentVersion, classifyMappingDic);
                PrintLogger.d("从文件中读取配置文件");
            }
        }
        // Also reached straight after a fresh load, so on that path this message follows the
        // file-read message.
        PrintLogger.d("从缓存中读取配置文件");
        return classifyMappingDic;
    }

    public abstract ClassifyData<String> getTemplateContent(String tempCodeStr, String customCode);

    public Set<String> getNonCodeFieldList() {
        return nonCodeFieldList;
    }

    /**
     * 将配置文件内容转换为指定的数据结构
     *
     * @param imgConfigBeans 图片json文件解析后数据
     */
    public HashMap<String, HashMap<String, String>> assembleDic(List<ImgConfigBean> imgConfigBeans) {
        // Example: beans {field a, code X, path p1}, {field a, code Y, path p2} and {field b, no
        // code, path p3} give {a:{x:p1, y:p2}, b:{b:p3}} and add b to nonCodeFieldList. A later
        // bean with the same field and the same lowercased code overwrites the earlier path.
        HashMap<String, HashMap<String, String>> mappingDic = new HashMap<>();
        for (ImgConfigBean imgConfigBean : imgConfigBeans) {
            String key = imgConfigBean.field;
            HashMap<String, String> value = mappingDic.get(key);
            if (value == null) {
                value = new HashMap<>();
                mappingDic.put(key, value);
            }
            String innerKey = imgConfigBean.code;
            // A codeless bean is stored under its own field name, lowercased, and that field is
            // recorded as codeless.
            if (TextUtils.isEmpty(innerKey)) {
                innerKey = key;
                nonCodeFieldList.add(key);
            }
            value.put(innerKey.toLowerCase(), imgConfigBean.resourcePath);
        }
        changeCommonIcon(mappingDic);
        return mappingDic;
    }

    /**
     * 将公共图标资源目录中的文件加入映射
     */
    private void changeCommonIcon(HashMap<String, HashMap<String, String>> mappingDic) {
        File folder = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(),
                ResInfoCache.getCommonIconRes() + File.separator + "CN");
        // 均为写死读取的CN 文件
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            // Each entry's name with ".txt" removed becomes a field key. A subdirectory adds one
            // mapping per .txt child, e.g. folder icons holding star.txt yields icons:{star:
            // icons/star}.
            for (File file : files) {
                if (file.exists()) {
                    String key = file.getName().replace(".txt", "");
                    HashMap<String, String> value = mappingDic.get(key);
                    if (value == null) {
                        value = new HashMap<>();
                        mappingDic.put(key, value);
                    }
                    String innerKey = key;
                    if (file.isDirectory()) {//这里区分目录和文件
                        File[] childFiles = file.listFiles();
                        for (File childFile : childFiles) {
                            if (childFile == null || !childFile.exists() || !childFile.getName().endsWith(".txt")) {
                                continue;
                            }
                            innerKey = childFile.getName().replace(".txt", "");
                            changeChildValues(value, innerKey, key + File.separator + innerKey);
                        }
                    } else {
                        // A plain top-level file is recorded with its stripped name as both key
                        // and path, with no folder prefix.
                        changeChildValues(value, innerKey, innerKey);
                    }
                }
            }
        }
    }

    /**
     * Because nonCodeFieldList is a Set, the contains check only skips a redundant add. The
     * lowercase key overwrites any path that assembleDic stored for the same field and code.
     */
    private void changeChildValues(HashMap<String, String> childValue, String innerKey, String patch) {
        if (!nonCodeFieldList.contains(innerKey)) {
            nonCodeFieldList.add(innerKey);
        }
        //这里将公共函数图片存储到内存中，其中key使用小写字母，保证寻址方式一致
        childValue.put(innerKey.toLowerCase(), patch);
    }
}
