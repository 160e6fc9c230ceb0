/*
 * Mutable request payload carrying account, app, device, timestamp, signature, location and OS
 * fields; numeric fields default to zero and the rest to null.
 */
package com.sf.appUpdater.entity

class RequestBean {

    //登入账号
    var empNo: String? = null

    /**
     * int 當前APP應用ID
     */
    var appId = 0
  /**
     * String 當前手機廠商代碼
     */
    var brandCode: String? = null
    /**
     * String 當前手機系統型號 例：iPhone9,3
     */
    var modelCode: String? = null
    /**
     * long 請求時的時間戳，例如：1306206796000
     */
    var timeStamp: Long = 0
    /**
     * Unlike CheckModel's map, both keys and values here may be null.
     */
    var customizeKey: Map<String?, String?>? = null

    /**
     * String 簽名
     */
    var sign: String? = null
    var deptCode: String? = null//網點
    var areaCode: String? = null
    var cityCode: String? = null
    var warehouseCode: String? = null
    var osType = 0
    var osVersionCode: String? = null
    var systemByteNum = 0

}
