/*
 * Holds the update-check endpoint: assigning env builds REAL_ADDRESS by joining the platform host
 * lookup's result with CHECK_VERSION_URL.
 */
package com.sf.appUpdater

object Config {
    private val PRODUCTION_ADDRESS get() = com.elmelix.unite.artemis.HostManagerUtil.getAppPlatformHost()
    private val SIT_ADDRESS get() = com.elmelix.unite.artemis.HostManagerUtil.getAppPlatformHost()
    private val DEVELOPMENT_ADDRESS get() = com.elmelix.unite.artemis.HostManagerUtil.getAppPlatformHost()
    var CHECK_VERSION_URL = "/api/app/getLastVersionByScope" //检查版本更新
    /**
     * REAL_ADDRESS stays null until env is assigned, because the initial PRODUCTION value does not
     * run the setter; changing CHECK_VERSION_URL afterwards has no effect until env is set again.
     */
    @JvmField
    var REAL_ADDRESS: String? = null

    @JvmStatic
    var env: Environment = Environment.PRODUCTION
        set(value) {
            if (value != null) {
                field = value
                REAL_ADDRESS = when (field) {
                    Environment.DEVELOPMENT -> DEVELOPMENT_ADDRESS + CHECK_VERSION_URL
                    Environment.SIT -> SIT_ADDRESS + CHECK_VERSION_URL
                    Environment.PRODUCTION -> PRODUCTION_ADDRESS + CHECK_VERSION_URL
                }
            } else {
                throw IllegalArgumentException("环境不能为null")
            }
        }
}
