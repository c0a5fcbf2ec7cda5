package com.lantanor.networkrequest.constant;

/**
 * SharedPreference Key值<br>
 * 
 * 
 */
public class SharedPreference {
	/** 用户是否已登录 **/
	public static final String USERLOGIN = "sp_user_logined";

	/** 用户帐号 **/
	public static final String ACCOUNT = "sp_account";

	/** 用户ID **/
	public static final String USERID = "sp_user_id";

	/** 用户信息 **/
	public static final String USER_INFO = "sp_user_info";

	/** 用户当前纬度 **/
	public static final String LATNOW = "sp_user_lat";

	/** 用户当前经度 **/
	public static final String LNGNOW = "sp_user_lng";

	/** 用户登录Token **/
	public static final String TOKEN = "sp_token";

	/** 用户Sessionid **/
	public static final String SESSIONID = "sp_user_sessionId";

	/** 用户手机号 **/
	public static final String PHONE = "sp_user_phone";

	/** 百度推送channelId **/
	public static final String CHANNELID = "sp_user_channelId";

	/** 推送 **/
	public static final String PUSH = "sp_push";

	/** 拍卖直播间 **/
	public static final String AUCTION_INFO = "sp_auction_info";

	/** 用户消息 **/
	public static final String MESSAGE = "sp_user_message";

	/** 礼物数量信息 **/
	public static final String GIFTNUMINFO = "sp_gift_numinfo";

}
