/*
 * Holds the string constants used in event records, in nested classes for event types, event ids,
 * property keys and error levels. JsonEventMaker writes the type and id values into a Message's
 * type and event_id fields, and JsonModelCache uses the batch pair when it builds a combined
 * upload. Several constants in different classes share the same value.
 */
package com.sf.event.model;

public class Event {
	
	/**
	 * An inner class, but its constants are still reached as Event.EventType.X, because constant
	 * String fields are allowed in inner classes.
	 */
	public class EventType{
		public static final String LOGIN_IN = "login_in"; //  登录
		public static final String LOGIN_OUT = "login_out"; // 登出
		public static final String SING_UP = "sing_up"; // 注册
		public static final String SET_PROFILE = "set_profile"; // 更新用户属性
		public static final String UPDATE = "update"; // 更新
		public static final String INSTALL = "install"; // 安装
		public static final String ERROR = "error"; // error
		public static final String BATCH = "batch"; // batch
		public static final String EVENT = "event"; // 事件
		
		/**
		 * LOGIN and LOGIN_IN share "login_in", and LOGOUT and LOGIN_OUT share "login_out"; SIGN is
		 * "sign_up" while SING_UP is "sing_up", so those two are different values.
		 */
		public static final String LOGIN = "login_in";
		public static final String LOGOUT = "login_out";
		public static final String SIGN = "sign_up";
		public static final String PROFILE_SET = "profile_set";
		public static final String PROFILE_DEL = "profile_delete";
	}
	
	public class EventId{
		public static final String CLICK = "click";
		public static final String SEARCH = "search";
		public static final String VIEW_PAGE = "view_page"; // 页面访问，代表浏览页面
		public static final String APP_START = "app_start";  // app 起来时间
		public static final String LOGIN_IN = "login_in"; //  登录	
		public static final String LOGIN_OUT = "login_out"; // 登出
		public static final String SING_UP = "sing_up"; // 注册	
		public static final String SET_PROFILE = "set_profile"; // 用户属性
		
		public static final String UPDATE = "update"; // 更新安装
		public static final String INSTALL = "install"; // 新装安装  注： 一个事件类型可以有相同的 eventid。
		public static final String ERROR = "error"; // error	
		public static final String BATCH = "batch"; // batch
		
		/**
		 * errorInfo uses this id in place of ERROR when isCrash is true, while the type stays
		 * ERROR.
		 */
		public static final String FATAL = "fatal"; // fatal crash
		//页面统计
		public static final String ACTIVITY_CREATE = "Activity.onCreate";
		public static final String ACTIVITY_START = "Activity.onStart";
		public static final String ACTIVITY_DESTROY = "Activity.onDestroy";
		public static final String ACTIVITY_PAUSE = "Activity.onPause";
		public static final String ACTIVITY_RESUME = "Activity.onResume";
		public static final String ACTIVITY_STOP = "Activity.onStop";

		/**
		 * Marks the single-event queries built by makeSelfCountQuery, which are tagged
		 * QueryModel.TYPE_SELF_COUNT and do not go through the batch cache.
		 */
		public static final String SELF_COUNT = "self_count";// 自己定义的类型

	}
	
	public class EventProperties{
		public static final String ELEMENT_TYPE = "element_type";
		public static final String ELEMENT_ID = "element_id";
		public static final String ELEMENT_CONTENT = "element_content";
		/**
		 * This key is camelCase, "userVisibleHint", unlike the snake_case keys above it.
		 */
		public static final String FRAGMENT_VISIBLE = "userVisibleHint";
	}
	/**
	 * Level strings that a caller passes to errorInfo as logLevel, which end up in error_level.
	 */
	public class Error{
		public static final String LEVEL_ERROR = "error";
		public static final String LEVEL_WARN = "warn";
		public static final String LEVEL_FATAL = "fatal";
	}
	
}
