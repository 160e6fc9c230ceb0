/*
 * Holds named string constants and two lookups. getImg reads a text asset found at
 * picName/odd.txt, using the context returned by TemplateFactory.getContext(). getDeclarIconName
 * maps a declaration type code to one of the declar_* constants. Both methods are static, keep no
 * state, and return an empty string rather than null when nothing matches or a read fails.
 */
package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.TemplateFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Has only static members and no instance state; callers receive a constant's value, not its name,
 * so editing a value changes every lookup that uses it.
 */
public class PicUtil {
    /**
     * Values are case-sensitive strings; most spell their own constant name, but some do not, such
     * as SP, which is the lower-case "sp", and DESK, which is "desk".
     */
    public static final String printPackage = "printPackage";
    public static final String printFile = "printFile";
    public static final String printMark = "printMark";

    public static final String aFlagPrint = "aFlagPrint";
    public static final String QR_BIG = "QR_BIG";
    public static final String QR_SMALL = "QR_SMALL";


    public static final String YSQF = "YSQF";
    public static final String ZDYS = "ZDYS";
    public static final String LOGO = "LOGO";
    public static final String LONG = "LONG";
    /**
     * DESK_LONG has the same value as LONG, "LONG", so a string comparison cannot tell them apart;
     * T5_DESK, T77_DESK and T29_DESK likewise equal T5, T77 and T29.
     */
    public static final String DESK_LONG = "LONG";
    /**
     * DESK_RONG and DESK_RONG_SMALL drop the DESK_ prefix in their values, giving "RONG" and
     * "RONG_SMALL".
     */
    public static final String DESK_RONG = "RONG";
    public static final String DESK_LONG_SMALL = "LONG_SMALL";
    public static final String DESK_RONG_SMALL = "RONG_SMALL";
    public static final String EMBRACE = "EMBRACE";
    public static final String SP = "sp";

    public static final String bFlagPrint = "bFlagPrint";
    public static final String SMALL_SX = "SMALL_SX";
    public static final String SMALL_ZHONG = "SMALL_ZHONG";
    public static final String SMALL_XIAN = "SMALL_XIAN";
    public static final String SMALL_Z = "SMALL_Z";
    public static final String SMALL_LONG = "SMALL_LONG";

    public static final String SMALL_NI = "SMALL_NI";
    public static final String SMALL_F = "SMALL_F";
    public static final String SMALL_BIGCUSTOMER = "SMALL_BIGCUSTOMER";
    public static final String SMALL_ZDYS = "SMALL_ZDYS";
    public static final String SMALL_EMBRACE = "SMALL_EMBRACE";
    public static final String SMALL_XIE = "SMALL_XIE";
    public static final String SMALL_STRAIGHT = "SMALL_STRAIGHT";
    public static final String SMALL_CZ = "SMALL_CZ";
    public static final String SMALL_RONG = "SMALL_RONG";
    public static final String SMALL_MEDICINE = "SMALL_MEDICINE";
    public static final String SMALL_GUI = "SMALL_GUI";

    public static final String SMALL_YISUI = "SMALL_YISUI";

    public static final String T5 = "T5";
    public static final String NC = "NC";
    public static final String NC_SMALL = "NC_SMALL";
    public static final String MELT = "MELT";
    public static final String ZI = "ZI";
    public static final String LD = "LD";
    public static final String MU = "MU";


    public static final String SX = "SX";
    public static final String HIGH = "HIGH";
    public static final String F = "F";
    public static final String Z = "Z";

    /**
     * Same value as T5, so the two are interchangeable wherever only the string is compared.
     */
    public static final String T5_DESK = "T5";
    public static final String T4 = "T4";

    public static final String HEAVY_PHONE = "HEAVY_PHONE";
    public static final String DT1 = "DT1";
    public static final String DT6 = "DT6";
    public static final String DT4 = "DT4";
    public static final String X1 = "X1";
    public static final String X2 = "X2";
    public static final String X3 = "X3";
    public static final String X4 = "X4";
    public static final String T77 = "T77";
    public static final String T77_DESK = "T77";

    public static final String T29 = "T29";
    public static final String T29_DESK = "T29";

    public static final String FRESH = "FRESH";
    /**
     * Values ending in -BIG use a hyphen where the constant name has an underscore, so FRESH_BIG
     * is "FRESH-BIG"; the same holds for FRAGILE_BIG, REVERSELOGISTICS_BIG, MEDICINE_BIG,
     * HAIRYCRABS_BIG and HEAVYCARGO_BIG.
     */
    public static final String FRESH_BIG = "FRESH-BIG";
    public static final String XIAN = "XIAN";
    public static final String SX_BIGTICKET = "SX_BIGTICKET";
    public static final String SX_HEAVY = "SX_HEAVY";
    public static final String UPGRADE = "UPGRADE";
    public static final String COD = "COD";
    public static final String COD2 = "COD2";
    public static final String CARCOD = "CARCOD";
    public static final String SAMSUNG_IMG1 = "SAMSUNG_IMG1";
    public static final String SAMSUNG_IMG2 = "SAMSUNG_IMG2";

    public static final String STRAIGHT = "STRAIGHT";
    public static final String DESK = "desk";

    /**
     * THAW's value is "new_rong" and SMALL_THAW's is "new_small_rong", neither of which matches
     * the constant name.
     */
    public static final String THAW = "new_rong";
    public static final String COLLECT = "COLLECT";
    public static final String BLACKSPOTS = "BLACKSPOTS";
    /**
     * The intel_unite_* values mix case in the suffix, e.g. "intel_unite_FBA" but
     * "intel_unite_x1", so they must be matched exactly as written.
     */
    public static final String INTEL_UNITE_FBA = "intel_unite_FBA";
    public static final String INTEL_UNITE_X1 = "intel_unite_x1";

    public static final String INTEL_UNITE_SE = "intel_unite_SE";
    public static final String INTEL_UNITE_DT4 = "intel_unite_dt4";
    public static final String INTEL_UNITE_DT9 = "intel_unite_dt9";
    public static final String INTEL_UNITE_DT6 = "intel_unite_dt6";
    public static final String INTEL_UNITE_T4 = "intel_unite_t4";
    public static final String INTEL_UNITE_T9 = "intel_unite_t9";
    public static final String INTEL_UNITE_T6 = "intel_unite_t6";
    public static final String INTEL_UNITE_X4 = "intel_unite_x4";
    public static final String INTEL_UNITE_X3 = "intel_unite_x3";
    public static final String INTEL_UNITE_X8 = "intel_unite_x8";
    public static final String INTEL_UNITE_X6 = "intel_unite_x6";
    public static final String INTEL_UNITE_SE_P = "intel_unite_SE_P";

    public static final String INTEL_UNITE_T15 = "intel_unite_t15";
    public static final String INTEL_UNITE_DT15 = "intel_unite_dt15";
    public static final String FRAGILE = "FRAGILE";
    public static final String FRAGILE_BIG = "FRAGILE-BIG";

    public static final String RETREAT = "RETREAT";
    public static final String REVERSELOGISTICS = "REVERSELOGISTICS";
    public static final String REVERSELOGISTICS_BIG = "REVERSELOGISTICS-BIG";
    public static final String MEDICINE = "MEDICINE";
    public static final String MEDICINE_BIG = "MEDICINE-BIG";

    public static final String HAIRYCRABS = "HAIRYCRABS";
    public static final String HAIRYCRABS_BIG = "HAIRYCRABS-BIG";
    public static final String HEAVYCARGO = "HEAVYCARGO";
    public static final String HEAVYCARGO_BIG = "HEAVYCARGO-BIG";

    /**
     * These three use camel-case values such as "HkToHk", unlike their upper-case constant names.
     */
    public static final String HKTOHK = "HkToHk";
    public static final String MAINLANDTOHK = "MainlandToHk";
    public static final String MAINLANDTOMAINLAND = "MainlandToMainland";

    public static final String CZ = "CZ";

    public static final String DT8 = "DT8";

    public static final String INTEL_UNITE_PORT = "intel_unite_port";
    public static final String INTEL_UNITE_FILE = "intel_unite_file";
    public static final String INTEL_UNITE_HF = "intel_unite_HF";
    public static final String INTEL_UNITE_EE = "intel_unite_EE";


    public static final String INTEL_UNITE_X2 = "intel_unite_x2";
    public static final String INTEL_UNITE_X7 = "intel_unite_x7";
    public static final String INTEL_UNITE_T7 = "intel_unite_t7";

    public static final String INTEL_UNITE_DT7 = "intel_unite_dt7";


    public static final String INTEL_UNITE_755WB = "intel_unite_755WB";

    public static final String SMALL_THAW = "new_small_rong";

    public static final String CABINET = "CABINET";

    public static final String CHILD = "CHILD";

    public static final String GJFC = "GJFC";
    public static final String YRGT = "YRGT";
    public static final String YRYB = "YRYB";
    public static final String YRYT = "YRYT";
    /**
     * The declar_* values are lower case; only declar_simple, declar_formal and
     * declar_personal_effects are returned by getDeclarIconName.
     */
    public static final String DECLAR_FORMAL = "declar_formal";
    public static final String DECLAR_TAI_WAN_1 = "declar_tai_wan_1";
    public static final String DECLAR_TAI_WAN_2 = "declar_tai_wan_2";
    public static final String DECLAR_TAI_WAN_3 = "declar_tai_wan_3";
    public static final String DECLAR_TAI_WAN_4 = "declar_tai_wan_4";

    public static final String DECLAR_SIMPLE = "declar_simple";
    public static final String DECLAR_PERSONAL_EFFECTS = "declar_personal_effects";
    public static final String DECLAR_TAI_WAN_6 = "declar_tai_wan_6";
    public static final String DECLAR_TAI_WAN_7 = "declar_tai_wan_7";
    public static final String DECLAR_TAI_WAN_8 = "declar_tai_wan_8";

    public static final String DECLAR_CROSS_BORDER_NETWORK_PLANNING = "declar_cross_border_network_planning";
    public static final String DECLAR_SEPARATE_BAGGAGE = "declar_separate_baggage";

    /**
     * 读取 assets 中 picName/odd.txt 的文本内容，读取失败时返回空字符串
     */
    public static String getImg(String picName, String odd) {
        InputStream in = null;
        // Starts empty so that a failed open or read falls through to returning "" rather than
        // null.
        String result = "";
        try {
            in = TemplateFactory.getContext().getAssets().open(picName + "/" + odd + ".txt");
            // The buffer is sized from available() and filled by a single read call, so the
            // returned text holds as many bytes as available() reported.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            // Bytes are decoded as UTF-8 whatever the platform default charset is.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取声明单的图标名称
     */
    public static String getDeclarIconName(String declarType){
        // Comparing with the literal first lets a null declarType reach the final branch instead
        // of throwing.
        if ("0".equals(declarType)){
            return DECLAR_SIMPLE;
        } else if ("1".equals(declarType)){
            return DECLAR_FORMAL;
        } else if ("2".equals(declarType)){
            return DECLAR_PERSONAL_EFFECTS;
        } else{
            // Any other code, including null, " 1" or "01", gives an empty string, since the match
            // is on exact text.
            return "";
        }
    }

}
