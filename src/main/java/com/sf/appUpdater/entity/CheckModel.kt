/*
 * Mutable holder for optional user, department, area, city and warehouse codes and custom
 * key-value pairs, all defaulting to null.
 */
package com.sf.appUpdater.entity

data class CheckModel(
    var userId: String? = null,
    var deptCode: String? = null,//网点
    var areaCode: String? = null,
    var cityCode: String? = null,
    var warehouseCode: String? = null,
    var customizeKey: Map<String, String>? = null
)
