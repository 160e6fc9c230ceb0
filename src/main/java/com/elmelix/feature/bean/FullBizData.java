package com.elmelix.feature.bean;

import java.util.List;

/**
 * The flags are strings, so compare them with values like "2", not ints.
 */
public class FullBizData {

    /**
     * 系统码
     */
    public String sysCode;
    /**
     * 模板数据
     */
    public List<ItemBizData> templateDatas;
    /**
     * 通用数据
     */
    public String commonDataBean;
    /**
     * 打印机类型:
     * 1 = 巴枪
     * 2 = 打印小票(网络打印机)
     * 3 = 网络热敏标签
     */
    public String printerType;
    /**
     * 命令类型:
     * 1 = 巴枪热敏指令
     * 2 = 网络热敏指令
     */
    public String commandType;
    /**
     * 是否顺丰打印:
     * 1 = 是
     * 0 = 否
     */
    public String isSFPrint;
    /**
     * 加密标识:
     * 0 = 成功
     * 1 = 失败 (默认)
     */
    public String encryptFlag;

}
