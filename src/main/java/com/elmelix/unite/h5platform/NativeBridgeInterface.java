package com.elmelix.unite.h5platform;

/**
 * 描述 原生和web交互的接口
 */
public interface NativeBridgeInterface {
    //加载成功,不需要传参回调
    void isLoadSuccess();

    /**
     * 隐藏显示Title,需要传boolean值,true显示,false不显示
     * @param boolStr  true显示,false不显示
     */
    void sgsApp_setTitle(String boolStr);

    /**
     * 授权库表需要，统计
     * @param jsonString
     */
    void webToBuriedPoint(String jsonString);

    /**
     * key不变，值为活动传入的value
     * @param value
     */
    String setExceptionCount(String value);

    /**
     * 重定向方法
     * @param jsonString
     */
    void sgsApp_startAct(String jsonString);

    /**
     * Activity关闭方法
     */
    void sgsApp_finishCurrentAct();

    /**
     * 扫码的方法
     * @param bool
     */
    String sgsApp_scanCode(boolean bool);

    /**
     * 扫运单的方法
     * @return 扫码具备授权码、品牌等内容的JSON
     */
    String sgsApp_scanWaybillNo(String ticket, String version);

    /**
     * 获取关于品牌型号的JSON
     * @return 包含品牌型号的JSON
     */
    String sgsBuild_Model();

    /**
     * 界面数据回传函数,接收json字符串
     * @param jsonString 字符串回参
     */
    void sgsApp_setResult(String jsonString);

    /**
     * 验证设备授权
     * @return 含授权信息的jSON对象
     */
    String sgsApp_getCertificationAuthOps();

    /**
     * 获取token
     * @return  token字符串
     */
    String sgsApp_getToken();

    /**
     * 获取Ticket
     * @param ticket (授权群码)
     */
    void sgsApp_getTicket(String ticket);

    /**
     * 系统类型
     * @return 0 Android，1 IOS，2 Windows
     */
    String sgsApp_system();

    /**
     * 获取终端imei
     * @return
     */
    String sgsApp_getImei();


    /**
     * 获取用户的信息
     * @return
     */
    String sgsApp_getUserInfo();

    /**
     * 界面回传数据回调
     */
    void sgsApp_setResultFinish(String jsonStr);

    /**
     * H5传入设备类型-->协商好的指令值id
     * getDeviceName("0")：ST9100
     * getDeviceName("1")：T1000I
     * getDeviceName("2")：QS5
     * getDeviceName("3")：FY8000：
     * @param deviceCode
     * @return
     */
    String sgsApp_getDeviceName(String deviceCode);

    /**
     * 获取当前连接打印机蓝牙MAC地址
     * @return
     */
    public String sgsApp_getCurrentPrinterMacAddr();

    /**
     * 获取SGStoken
     * @return
     */
    public String sgsApp_getSGSToken();

    /**
     * H5与原生埋点交互，通知原生H5页面加载进度
     * @param oprate Open(1),Key(NION000000),Value(1,2,3),CompanyId(0); 操作 KEY   Value 加载进度
     */

    public void sgsApp_burialPointEventWithProperties(String oprate,String key1,String value1,String key2,String value2);
    /**
     * This overload takes one key/value pair, and the five-argument form above takes two.
     * Implementers must provide both. The Javadoc above, including its oprate example, belongs to
     * the five-argument form only. This interface also overloads sgsApp_scanCode, once with a
     * boolean and once with ticket and version strings, so implementers need every variant.
     */
    public void sgsApp_burialPointEventWithProperties(String oprate,String key1,String value1);


    /**
     * 获取H5传来的数据,将buildbody转为客户端参数格式
     */
    String getPhoneParamsToH5();

    /**
     * 扫码方法，参数为授权码和命令页类型
     * @param ticket
     * @param version
     */
    public String sgsApp_scanCode(String ticket, String version);

    /**
     * 串口扫码方法
     * @param ticket
     * @param version
     */
    public String sgsApp_serialScanCode(String ticket, String version);
}
