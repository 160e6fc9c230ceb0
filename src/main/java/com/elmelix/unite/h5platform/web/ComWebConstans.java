/*
 * Holds shared string constants for opening H5 web screens: action strings that name web activity
 * classes, and the Intent extra keys that ComWebManager and MaterialWebManager write their launch
 * options under.
 */
package com.elmelix.unite.h5platform.web;

public class ComWebConstans {

    public static final String ACTION_WEBVIEWACTIVITY = "com.elmelix.unite.h5platform.activity.WebViewActivity";
    public static final String ACTION_DIALOGWEBACTIVITY ="com.elmelix.unite.h5platform.activity.DialogWebActivity";
    /**
     * MaterialWebManager sets this as the Intent action, so the target is found by action rather
     * than by class.
     */
    public static final String ACTION_MATERIALWEBACTIVITY="com.elmelix.unite.h5platform.activity.MaterialWebActivity";  //素材模板
    public static final String ACTION_DIALOG ="action_dialog";

    /**
     * The builders store this in place of any null string option, so those string extras are
     * present even when unset.
     */
    public static final String EMPTY ="";
	public static final String TITLENAME ="titleName";
	public static final String ADDPARAM ="add_param";
	public static final String PARAM ="param";
	public static final String USERINFO ="userInfo";
	public static final String SERVICEID ="serviceId";
	public static final String TITLERIGHTTEXT ="titleRightText";
	public static final String LOCALHTML ="local_html";   //路径
	/**
	 * Written as a boolean extra, not a string.
	 */
	public static final String CANBACK ="canback";
	public static final String XVERSION ="Xversion";
	public static final String HOSTURL ="hostUrl";
	public static final String INDEPENDENTRESOURCE ="independentResource";
	/**
	 * ComWebManager stores a HashMap of JS interfaces under this key, while MaterialWebManager
	 * stores a plain String, so a reader must expect the type its launcher wrote.
	 */
	public static final String JSINTERFACE ="jsinterface";
	public static final String REQUESTCODE ="requestcode";
    public static final String FINISH_SHOWTITLE = "finish_show_title";
	public static final String NEEDPRINTER = "need_printer";

    /**
     * Named service id values, kept apart from the extra keys above.
     */
    public interface  ServiceId{
        public static String APPVERSION = "APP_VERSION_DESC";
    }
}
