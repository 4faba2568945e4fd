/*
 * Shared compile-time constants for the chat SDK: connection-state codes, broadcast action
 * strings, file names and extensions, image-size path suffixes, size and time limits, permission
 * tip texts and page sizes.
 */
package com.selmelia.jyt.sdk.common;

/**
 * Holds only static final fields; the primitive and String ones are compile-time constants, so
 * Java inlines them into the classes that use them, and changing a value means rebuilding those
 * classes as well.
 */
public class Constants {

	/**
	 * The three connection-state codes have the distinct values 1, 2 and 0; NO_NETWORK equals the
	 * int default, so an int field that was never assigned reads as no network.
	 */
	public final static int CONNECTING = 1;
	public final static int NORMAL = 2;
	public final static int NO_NETWORK = 0; // 无联网

	// 聊天列表跳转到主聊天界面的action
	public static final String ACTION_COMMON_ASSISTANT = "action_common_assistant";
	// 分享文件后返回聊天界面的
	public static final String ACTION_NEW_MSG_ASSISTANT = "action_new_msg_assistant";

	//聊天列表跳转到公共事务主页面 界面
	public static final String ACTION_CHAT_COMMON_TRANSACTION = "com.wanpeng.wptalkaction_chat_common_transaction";
	//聊天列表跳转到公共事务设置页面的 界面
	public static final String ACTION_CHAT_SETTING_COMMON_TRANSACTION = "com.wanpeng.wptalkaction_chat_setting_common_transaction";


	// 刷新聊天界面信息
	public static final String REFRESH_CHAT_MSG = "com.wanpeng.wptalkrefresh_chat_msg";
	// 推送的聊天消息
	public static final String ACTION_NEW_WEIXIN_MESSAGE_CHAT = "com.wanpeng.wptalkaction.new.weixin.message.chat";
	// 聊天分组刷新
	public static final String CHAT_CATEGORY_REFRESH = "com.wanpeng.wptalkchat_category_refresh";
	// 聊天分组刷新
	public static final String COMMON_CHAT_CATEGORY_REFRESH = "com.wanpeng.wptalkcommon_chat_category_refresh";
	// 刷新群成员
	public static final String ACTION_REFRESH_GROUP_MEMBER = "com.wanpeng.wptalkaction_refresh_group_member";
	// 刷新群禁言
	public static final String ACTION_FORBIDDEN_GROUP_REFLASH = "com.wanpeng.wptalkaction_forbidden_group_reflash";
	// 更新图文链接里的点赞与评论数
	public static final String MERGE_LINK_REFRESH = "com.wanpeng.wptalkmerge_link_refresh";

	/**
	 * Extensions are stored without a leading dot, so callers add the '.' themselves; names such
	 * as MERGE_ZIP below are already complete.
	 */
	public static final String ZIP_EXT = "zip";

	public static final String LOG_FILE = "log.txt";
	public static final String MERGE_FILE = "chatRecord.json";
	public static final String MERGE_ZIP = "chatRecord.zip";
	public static final int NOTIFICATION_WEIXIN_ID = 1314312973;
	public static final String TEMP_IMAGE_EXT = "tmp";
	public static final String SHOT_IMAGE_EXT = "jpg";
	public static final String VOICE_EXT = "amr";
	public static final String VOICE_MP3_EXT = "mp3";
	public static final String DOWNLOAD_IMAGE_EXT = "jpg";
	public final static int AT_MAX_COUNT = 10;
	public static final String AT_REGEX = "@([\\s\\S]*?) ";
	public static final String AT_ALL_KEY = "all";
	public static final String AT_ALL_TEXT = "@所有人";
	public static final String JILU_TEXT = "[聊天记录]";
	public static final String MEET_TEXT = "[视频会议]";
	public static final String LOGOUT_DEBUG = "debug.out";
	public static final String LOGOUT_ERROR = "error.out";
	public static final long MAX_CANCEL_TIME = 180000L; // 3分钟 毫秒
	public static final String CLOUD_CHAT_UPLOAD = "/upload/chat/";
	public static final String YUN_RESP_LOG = "yunResp.log";
	public static final String SOCKET_RESP_LOG = "socketResp.log";
	public static final String IMAGE_SMALL_POSTFIX = "_small";
	/**
	 * Built from DOWNLOAD_IMAGE_EXT, so this is "/l.jpg"; all four typed suffixes follow that
	 * field, and each *_NO_TYPE partner is the same path without the extension.
	 */
	public static final String IMAGE_EXT_L = "/l." + DOWNLOAD_IMAGE_EXT;
	public static final String IMAGE_EXT_L_NO_TYPE = "/l";
	public static final String IMAGE_EXT_M = "/m." + DOWNLOAD_IMAGE_EXT;
	public static final String IMAGE_EXT_M_NO_TYPE = "/m";
	public static final String IMAGE_EXT_S = "/s." + DOWNLOAD_IMAGE_EXT;
	public static final String IMAGE_EXT_S_NO_TYPE = "/s";
	public static final String IMAGE_EXT_O = "/o." + DOWNLOAD_IMAGE_EXT;
	public static final String IMAGE_EXT_O_NO_TYPE = "/o";

	/**
	 * Like the other action strings here, this one joins a fixed package-style prefix to its name
	 * with no dot in between, so a receiver must match the exact literal.
	 */
	public static final String GO_BACK_BROADCAST = "com.wanpeng.wptalkgo_back_broadcast";
	public static final String FINISH_ACTIVITY = "com.wanpeng.wptalkfinish.activity"; // 关闭Activity的广播
	public static final String ORDER_FINISH_ACTIVITY = "com.wanpeng.wptalkorder.finish.activity"; // 关闭Activity的广播（talk自己使用）

	public static final String PUSH_INTENT_KEY = "push";

	/**
	 * 1024 * 1024 * 100 = 104,857,600 bytes; the product is computed in int and only then widened
	 * to long, so it stays correct only while it is below Integer.MAX_VALUE (about 2047 MiB).
	 */
	public static final long FILE_MAX_SIZE = 1024 * 1024 * 100; // 单位：bytes 100兆
	
	public static final String COMMON_UPDATE_TIP = "当前版本过低，请升级到最新版本";
	
	public static final int USER_UPDATE_BETWEEN_TIME = 60;// 个人信息刷新时间间隔，单位：s
	public static final int USER_STATE_UPDATE_BETWEEN_TIME = 1;// 个人状态刷新时间间隔（和上面校验为&&关系），单位：s
	public static final int MY_GROUP_LIST_REFRESH_INTERVAL = 60; // 群，班级，组织信息列表刷新时间间隔
	public static final String UPDATE_PC_LOGIN = "com.wanpeng.wptalkupdate_pc_login"; // 更新第三方登录
	public final static String NO_ALBUM_PERMISSION_TIP = "没有文件读写权限，无法正常使用相册";
	public final static String NO_SCAN_PERMISSION_TIP = "没有相机权限，无法正常使用扫一扫";
	public final static String NO_TAKE_PHOTO_PERMISSION_TIP = "没有相机权限，无法正常使用拍照";
	public final static String NO_VOICE_PERMISSION_TIP = "没有麦克风权限，无法正常使用录音";
	public static final String UPDATE_SOCKET_CONNECT_STATUS = "com.wanpeng.wptalkupdate_socket_connect_status"; 

	public static final int PAGE_SIZE = 10; // 每次加载页面个数
	public static final int JYT_CHAT_PIC_PAGE_SIZE = 200; // 查看的图片，每次加载页面个数
	public static final int GROUP_HISTORY_MSG_PAGE_SIZE = 50;//群历史聊天记录，最多请求50条以内

	// 家校通会话对象
	public static final int JYT_CHAT_PAGE_SIZE = 20; // 每次加载聊天界面最近20条消息，
	public static final String MORE_NUM = "99+";
}
