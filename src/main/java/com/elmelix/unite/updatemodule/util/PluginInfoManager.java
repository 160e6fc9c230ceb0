/*
 * Stores one JSON metadata file per plugin under the external-storage plugin/version directory and
 * reads it back; savePluginInfo and getPluginInfo are the write/read pair that the other methods
 * build on. getPluginLocalInfoList reads every stored record, backupPluginsInfo rebuilds records
 * from jar file names in the current plugin directory, and modifyPluginJarPath repoints a stored
 * record at a matching jar. A separate check decides whether the current user's area code, net
 * code or user id appears in a comma-separated remote config value. The class is a lazily created
 * singleton and holds no other state.
 */
package com.elmelix.unite.updatemodule.util;

import android.os.Environment;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.utils.FileUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PluginInfoManager {

    public static final String CACHE_FILE_NAME = "cache_plugin_Info";
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile PluginInfoManager instance = null;

    private PluginInfoManager() {
    }

    public static PluginInfoManager getInstance() {
        if (instance == null) {
            synchronized (PluginInfoManager.class) {
                if (instance == null) {
                    instance = new PluginInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存插件信息
     *
     * @param bean
     */
    public void savePluginInfo(PluginVersionInfoBean bean) {
        String pluginVersionInfoBeanJson = GsonUtils.bean2Json(bean);
        // The file name comes from getNameWithNoSuffixes, the same key getPluginInfo rebuilds from
        // a plugin name. A write failure is only printed, so callers get no signal that nothing
        // was saved.
        File file = new File(getPluginVersionInfoPath() + File.separator, bean.getNameWithNoSuffixes());
        try {
            FileUtils.writeStringToFile(file, pluginVersionInfoBeanJson, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取插件信息
     *
     * @param pluginName
     * @return
     */
    public PluginVersionInfoBean getPluginInfo(String pluginName) {
        // A placeholder carrying only the name lets getNameWithNoSuffixes produce the same file
        // name savePluginInfo used.
        PluginVersionInfoBean bean = new PluginVersionInfoBean();
        bean.pluginName = pluginName;
        File file = new File(getPluginVersionInfoPath() + File.separator, bean.getNameWithNoSuffixes());
        try {
            String pluginVersionInfoBeanJson = FileUtils.readFileToString(file, Charsets.UTF_8);
            // From here bean is the parsed record; if reading or parsing throws, the name-only
            // placeholder is what gets returned.
            bean = GsonUtils.json2Bean(pluginVersionInfoBeanJson, PluginVersionInfoBean.class);
            // A null jarSDcardPath makes the File constructor throw a NullPointerException, which
            // the catch swallows, returning the parsed bean with its version untouched.
            final File f = new File(bean.jarSDcardPath);
            if (!f.exists()) {
                // Version -1 marks a record whose jar no longer exists on disk even though its
                // metadata file does.
                bean.pluginVersion = (-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    public boolean isTheFileValid(PluginVersionInfoBean bean) {


        File f = new File(bean.getDownloadFilePath());
        //判断apk文件和md5
        if (f.exists() && PluginUtil.isTheFileMd5Valid(bean.md5, f)) {
            return true;
        }
        return false;
    }

    /**
     * 本地为管控
     *
     * @param gacKey 远程配置
     * @return
     */
    public boolean isNetOrAreaInConfigSet(String gacKey) {
        // Collects area code, net code and username of the current courier and hands them to the
        // matching overload.
        String AreaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        String NetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        String userId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        return isNetOrAreaInConfigSet(gacKey, AreaCode, NetCode, userId);
    }

    private boolean isNetOrAreaInConfigSet(String gacKey, String AreaCode, String NetCode, String userId) {
        String jedisVlue = removeAllWhiteSpace(gacKey);//去空格

        // A null config returns false, and an empty config also returns false.
        if (jedisVlue == null || StringUtils.isEmpty(gacKey))//null表示配置错误，不更新.空表示都不更新
            return false;
        // Whitespace is removed before this test, so " ALL " also matches every user.
        if ("all".equalsIgnoreCase(jedisVlue)) {
            return true;
        }
        // Full-width and ASCII commas both act as separators, e.g. "A01，B02, u9" becomes
        // "A01,B02,u9" and splits into A01, B02 and u9.
        String curOrDestJedisVaule = jedisVlue.replaceAll("，", ",");//替换中文逗号

        String[] szList = curOrDestJedisVaule.split(",");
        boolean exit = false;
        // Only when all three identifiers are present is any of them allowed to match; otherwise
        // just the first non-empty one in the order area, net, user is compared. Example: area
        // empty, net "N1", user "u9", config "u9" takes the net branch and returns false.
        // Comparisons are exact and case-sensitive.
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(NetCode) && !StringUtils.isEmpty(AreaCode)) { //把userid 网点编号，区域编号同时判断
            for (String str : szList ) {
                if(str.equals(NetCode) || str.equals(userId)
                    || str.equals(AreaCode)){
                    exit = true;
                    break;
                }
            }
        } else if (!StringUtils.isEmpty(AreaCode)) {
            for (String str : szList ) {
                if(str.equals(AreaCode)){
                    exit = true;
                    break;
                }
            }
        } else if (!StringUtils.isEmpty(NetCode)) {
            for (String str : szList ) {
                if(str.equals(NetCode)){
                    exit = true;
                    break;
                }
            }
        } else if (!StringUtils.isEmpty(userId)) {
            for (String str : szList ) {
                if(str.equals(userId)){
                    exit = true;
                    break;
                }
            }
        }
        return exit;
    }

    /**
     * Compiled once and shared; \s+ also covers tabs and line breaks.
     */
    private static final Pattern whiteSpacePattern = Pattern.compile("\\s+");

    private String removeAllWhiteSpace(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = whiteSpacePattern.matcher(value);
        return matcher.replaceAll("");
    }


    public static String getPluginRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "plugin";
    }

    public static String getPluginExtraRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "plugin_extra";
    }

    public static String getPluginExtraDebugRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "plugin_extra_debug";
    }

    public static String getPluginVersionInfoPath() {
        // Resolves to <external storage>/plugin/version, the directory holding the per-plugin JSON
        // records.
        return getPluginRootPath() + File.separator + "version";
    }

    public static String getPluginExtraVersionInfoPath() {
        return getPluginExtraRootPath()  + File.separator + "version";
    }

    public static String getPluginDownloadFilePath() {
        // Ends with a separator so a jar file name can be appended directly.
        return getPluginRootPath() + File.separator + "jar" + File.separator;
    }

    public static String getPluginExtraDownloadFilePath() {
        return getPluginExtraRootPath() + File.separator + "jar" + File.separator;
    }

    /**
     * 获取本地的信息
     *
     * @return
     */
    public List<PluginVersionInfoBean> getPluginLocalInfoList() {
        List<PluginVersionInfoBean> pluginVersionInfoBeans = new ArrayList<>();
        File pvip = new File(getPluginVersionInfoPath());

        // A missing version directory gives an empty list.
        if (pvip.isDirectory()) {
            File[] plugins = pvip.listFiles();
            for (File plugin : plugins) {
                // Each record file's name is used as the plugin name; when a read fails, the
                // name-only placeholder is still added to the list.
                PluginVersionInfoBean pluginInfo = getPluginInfo(plugin.getName());
                if (pluginInfo != null) {
                    pluginVersionInfoBeans.add(pluginInfo);
                }
            }
        }
        return pluginVersionInfoBeans;
    }

    public void backupPluginsInfo() throws IOException {

        File plugincurdir = new File(Constant.PLUGIN_CUR_PATH_DIR);
        if (plugincurdir.isDirectory()) {
            File[] files = plugincurdir.listFiles();
            // 遍历目录下子文件夹
            for (File jarfile : files) {
                PluginVersionInfoBean pluginVersionInfoBean = new PluginVersionInfoBean();
                String pluginName = "";
                int pluginVersion = 0;
                try {
                    // The name is split on "-": "map-12-release.jar" gives name "map" and version
                    // 12, while "map-12.jar" fails to parse "12.jar", leaving the version at 0.
                    pluginName = jarfile.getName().split("-")[0];
                    String pluginVersionString = jarfile.getName().split("-")[1];
                    pluginVersion = Integer.valueOf(pluginVersionString);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a parse failure, but saves only when a nonzero version and a
                    // non-empty name were obtained, so files named like "x-0" are skipped too.
                    if (pluginVersion != 0 && !StringUtils.isEmpty(pluginName)) {
                        pluginVersionInfoBean.pluginName = pluginName;
                        pluginVersionInfoBean.pluginVersion = pluginVersion;
                        // The MD5 is taken from the jar as it is now, so a later isTheFileValid
                        // check compares against this file.
                        pluginVersionInfoBean.md5 = PluginUtil.getFileMD5String(jarfile);
                        pluginVersionInfoBean.jarSDcardPath = jarfile.getAbsolutePath();
                        getInstance().savePluginInfo(pluginVersionInfoBean);
                    }
                }

            }
        }
    }

    public void modifyPluginJarPath(String PluginName) throws IOException {

        File plugincurdir = new File(Constant.PLUGIN_CUR_PATH_DIR);
        if (plugincurdir.isDirectory()) {
            File[] files = plugincurdir.listFiles();
            // 遍历目录下子文件夹
            for (File jarfile : files) {
                // A substring test, so "map" also matches "mapview-3.jar"; when several files
                // match, each saves in turn and the stored path ends as the last match in
                // listFiles order.
                boolean isExit = (jarfile.getName().contains(PluginName));
                if (isExit) {
                    // If no record exists yet, the placeholder bean holding only the name is saved
                    // with just this path.
                    PluginVersionInfoBean pluginVersionInfoBean = getPluginInfo(PluginName);
                    pluginVersionInfoBean.jarSDcardPath = jarfile.getAbsolutePath();
                    getInstance().savePluginInfo(pluginVersionInfoBean);
                }

            }
        }
    }
}
