package com.elmelix.next.nfcforidr;

/**
 * Event names and map keys sent to React Native by ZhongTaiNfcForIDRManager. The script side must
 * use the same strings.
 */
public class NfcForIDRStatus {
  public static final String IDR_SERVER_ERROR = "IDR_SERVER_ERROR"; // idr 服务端错误
  public static final String IDR_FAIL = "IDR_FAIL";                  // idr失败
  public static final String IDR_SUCCESS = "IDR_SUCCESS";            // idr 成功
  public static final String IDR_ICCARD_SUCCESS = "IDR_ICCARD_SUCCESS"; // ic 卡成功
  public static final String IDR_NOT_READY = "IDR_NOT_READY";        // 需要检测nfc 权限
  public static final String IDR_EVENT_RESUME = "IDR_EVENT_RESUME";  // 视图可见
  public static final String KEY_STATUS = "STATUS";         // K-V status
  public static final String KEY_IDR_RESULT = "result";      // K - idr返回值
  public static final String KEY_IDR_TOKEN = "token";         // K-idr token
  public static final String KEY_IDR_IDCARDUUID = "IDCardUUID";   // KIC uuid
  public static final String SUCCESS = "SUCCESS"; // 成功
  public static final String FAIL = "FAIL";    // 失败
  /**
   * The same strings are written as literals in the manager's isEnabled, which keeps int constants
   * of the same names.
   */
  public static final String NFC_ENABLE = "NFC_ENABLE";   //NFC 处于开启状态
  public static final String NFC_DISABLE = "NFC_DISABLE";  //NFC 处于未开启状态
  public static final String NON_NFC = "NON_NFC";     // no nfc
  // TEST
  public static boolean TEST_OPEN = false;  // TEST EB
  public static String TEST_IP = "203.0.113.10"; // dev test ip
  public static int TEST_PORT = 45347;             // dev test port
}
