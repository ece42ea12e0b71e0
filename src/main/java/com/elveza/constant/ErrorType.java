/*
 * Defines the numeric error codes as private int fields of ErrorType, each readable through a
 * getter, and offers a static lookup that turns a code back into the field's name as a string.
 * Codes share the form 1000GNNN: a base of ten million, a group digit G times 1000, and an index
 * NNN counted from 1 within the group. G is 0 for base, 1 for login and authorization, 2 for
 * network and 3 for parameter codes, and 0 alone means success. The getters need an ErrorType
 * instance, while getErrorString is static and never reads the fields; it repeats every value as a
 * literal case label. A new code therefore has to be added in three places (field, getter and
 * case) with matching numbers, or the lookup returns "error!" for it.
 */
package com.elveza.constant;

/**
 * 错误代码
 * 
 *
 */

public class ErrorType {
	/**
	 * Zero is the single success value; every other field is at least 10000001, so success can be
	 * told apart from any failure by a plain comparison with zero.
	 */
	private int EQERR_SECUSS = 0;// 正确
	/**
	 * The login and authorization group, 10001001 to 10001026, is declared ahead of the base
	 * group, so declaration order does not follow numeric order; getErrorString lists the base
	 * group first, and neither order changes what any lookup returns.
	 */
	private int EQERR_NO_LOGIN = 10001001;// 未登录
	private int EQERR_USERNAMEORPASSWORD_ERR = 10001002;// 账户密码错误
	private int EQERR_NO_ACCESS = 10001003;// 没有权限
	private int EQERR_ACCESS_EXPIRE = 10001004;// 帐号过期
	private int EQERR_GETUSERINFO_FAIL = 10001005;// 获取用户信息失败
	private int EQERR_DLLVESION_EXPIRE = 10001006;// DLL版本过期
	private int EQERR_NO_LV2_ACCESS = 10001007;// 无LV2权限
	private int EQERR_LV2_ACCESS_EXPIRE = 10001008;// LV2授权过期
	private int EQERR_LOGIN_COUNT_LIMIT = 10001009;// 登录数超量（并发登录超过最大可登录数）
	private int EQERR_LOGIN_FAIL = 10001010;// 登录失败
	private int EQERR_LOGIN_DISCONNECT = 10001011;// 登录掉线
	private int EQERR_ACCESS_INSUFFICIENCE = 10001012;// 权限不足
	private int EQERR_IS_LOGIN = 10001013;// 已经登录
	private int EQERR_NEED_ACTIVATE = 10001014;// 需要激活
	private int EQERR_LOGIN_SERVICE_ERR = 10001015;// 登录服务错误
	private int EQERR_IS_MANUAL_ACTIVATE = 10001016;// 已经手工激活
	private int EQERR_NOTNEED_MANUAL_ACTIVATE = 10001017;// 不需要手工授权
	private int EQERR_MANUAL_ACTIVATE_FAIL = 10001018;// 手工激活失败
	private int EQERR_DIFFRENT_DEVICE = 10001019;// 不是同一设备（mac地址不匹配）
	private int EQERR_USERINFO_EXPIRED = 10001020;// 用户信息过期，没有重新登录
	private int EQERR_QUOTE_LOGIN_FAIL = 10001021;// 请求行情服务器列表登录失败
	private int EQERR_QUOTE_FLOW_FAIL = 10001022;// 请求行情服务器列表流量不足
	private int EQERR_INFOQUERY_LOGIN_FAIL = 10001023;// 请求查询资讯服务器列表登录失败
	private int EQERR_INFOSUB_LOGIN_FAIL = 10001024;// 请求订阅资讯服务器列表登录失败
	private int EQERR_INFO_FLOW_FAIL = 10001025;// 请求资讯服务器列表流量不足
	private int EQERR_SMS_INVALIED = 10001026;// 短信验证码为空或无效
	/**
	 * Base group, group digit 0, 10000001 to 10000018; these values sit numerically below the
	 * login group even though they are declared after it.
	 */
	private int EQERR_GET_TRADE_FAIL = 10000001;// 获取交易统计信息失败
	private int EQERR_INIT_OBTAIN_CLASS_FAIL = 10000002;// 初始化获取类失败
	private int EQERR_NEW_MEM_FAIL = 10000003;// 申请内存空间失败
	private int EQERR_PARSE_DATA_ERR = 10000004;// 解析数据时错误
	private int EQERR_UNGZIP_DATA_FAIL = 10000005;// 解压缩数据失败
	private int EQERR_UNKNOWN_ERR = 10000006;// 未知错误
	private int EQERR_FUNCTION_INTERNAL_ERR = 10000007;// 函数内部错误
	private int EQERR_OUTOF_BOUNDS = 10000008;// 超出分配内存边界
	private int EQERR_NO_DATA = 10000009;// 没有对应的数据
	private int EQERR_SYSTEM_ERROR = 10000010;// 系统错误
	private int EQERR_SERVERLIST_ERROR = 10000011;// 无可用服务器列表
	private int EQERR_OPERATION_FAILURE = 10000012;// 操作失败
	private int EQERR_SERVICE_ERROR = 10000013;// 服务内部错误
	private int EQERR_GETSERVERLIST_FAIL = 10000014;// 获取服务器列表失败
	private int EQERR_SERVICE_TIMEOUT = 10000015;// 服务器响应超时
	private int EQERR_FREQUENCY_OVER = 10000016;// 请求频率过快超出限制
	private int EQERR_OVERSEAS_IP_RESTRICTED = 10000017;// 当前使用了境外IP
	private int EQERR_POP_GROUP_NOT_SUPPORT = 10000018;// Pop组中的操作类型不支持
	/**
	 * Network group, group digit 2, 10002001 to 10002014; for example 10002003 splits into
	 * 10000000 + 2*1000 + 3, the third network code.
	 */
	private int EQERR_SOCKET_ERR = 10002001;// Socket错误
	private int EQERR_CONNECT_FAIL = 10002002;// 连接失败
	private int EQERR_CONNECT_TIMEOUT = 10002003;// 连接超时
	private int EQERR_RECVCONNECTION_CLOSED = 10002004;// 接收时远程关闭发送链接
	private int EQERR_SENDSOCK_FAIL = 10002005;// 发送数据失败
	private int EQERR_SENDSOCK_TIMEOUT = 10002006;// 发送数据超时
	private int EQERR_RECVSOCK_FAIL = 10002007;// 接收数据失败
	private int EQERR_RECVSOCK_TIMEOUT = 10002008;// 接收数据超时
	private int EQERR_QUOTE_RECONNECT_FAIL = 10002009;// 行情连接关闭重连失败
	private int EQERR_HTTP_FAIL = 10002010;// Http错误
	private int EQERR_WAIT_NET_RES_TIMEOUT = 10002011;// 等待网络响应超时
	private int EQERR_QUOTE_RECONNECT = 10002012;// 行情已经关闭，重连中
	private int EQERR_INFO_RECONNECT = 10002013;// 资讯连接已经关闭，重连中
	private int EQERR_INFO_RECONNECT_FAIL = 10002014;// 资讯连接已经关闭，重连失败
	/**
	 * Parameter group, group digit 3, 10003001 to 10003026, ending at the largest value in the
	 * class; like the other groups its indices run from 1 without gaps.
	 */
	private int EQERR_INPARAM_EMPTY = 10003001;// 输入参数为空
	private int EQERR_OUTPARAM_EMPTY = 10003002;// 输出参数为空
	private int EQERR_PARAM_ERR = 10003003;// 输入参数错误
	private int EQERR_START_DATE_ERR = 10003004;// 开始日期有误
	private int EQERR_END_DATE_ERR = 10003005;// 结束日期有误
	private int EQERR_START_BIGTHAN_END = 10003006;// 开始日期大于结束日期
	private int EQERR_DATE_ERR = 10003007;// 日期错误
	private int EQERR_CODE_INVALIED = 10003008;// 代码无效
	private int EQERR_CODE_REPEAT = 10003009;// 代码重复
	private int EQERR_INDICATOR_INVALIED = 10003010;// 指标无效
	private int EQERR_USERNAME_EMPTY = 10003011;// 帐号为空
	private int EQERR_PASSWORD_EMPTY = 10003012;// 密码为空
	private int EQERR_TO_UPPER_LIMIT = 10003013;// 超出最大个数限制
	private int EQERR_MIXED_INDICATOR = 10003014;// 指标占位符和指标个数混合使用
	private int EQERR_INDICATOR_TO_UPPER_LIMIT = 10003015;// 指标个数超出限制
	private int EQERR_BEYOND_DATE_SUPPORT = 10003016;// 日期超出历史数据支持范围
	private int EQERR_BASE_LESS_THAN_END = 10003017;// 基准日期（或日期）比结束日期小
	private int EQERR_MIXED_CODES_MARKET = 10003018;// 代码市场占位符和市场代码混用
	private int EQERR_NO_SUPPORT_CODES_MARKET = 10003019;// 代码市场占位符不支持
	private int EQERR_ORDER_TO_UPPER_LIMIT = 10003020;// 委托信息请求总条数不能小于单次请求的条数
	private int EQERR_NO_SUPPORT_ORDERINFO = 10003021;// 产品权限,不支持查看委托信息
	private int EQERR_INDICATOR_REPEAT = 10003022;// 指标重复
	private int EQERR_INFOBKCODE_INVALIED = 10003023;// 资讯K线代码无效
	private int EQERR_INFOSIZE_TOOLARGE = 10003024;// 请求资讯K线数据量过大
	private int EQERR_INFO_SEARCH_NODATA = 10003025;// 无该资讯搜索数据
	private int EQERR_INFOBKCODE_REPEAT = 10003026;// 资讯K线代码重复

	/**
	 * Each getter only returns its field. Nothing in the class assigns a field after its
	 * initializer and there are no setters, so every instance reports the same numbers and a fresh
	 * new ErrorType() is enough to read any of them.
	 */
	public int getEQERR_SECUSS() {
		return EQERR_SECUSS;
	}

	public int getEQERR_NO_LOGIN() {
		return EQERR_NO_LOGIN;
	}

	public int getEQERR_USERNAMEORPASSWORD_ERR() {
		return EQERR_USERNAMEORPASSWORD_ERR;
	}

	public int getEQERR_NO_ACCESS() {
		return EQERR_NO_ACCESS;
	}

	public int getEQERR_ACCESS_EXPIRE() {
		return EQERR_ACCESS_EXPIRE;
	}

	public int getEQERR_GETUSERINFO_FAIL() {
		return EQERR_GETUSERINFO_FAIL;
	}

	public int getEQERR_DLLVESION_EXPIRE() {
		return EQERR_DLLVESION_EXPIRE;
	}

	public int getEQERR_NO_LV2_ACCESS() {
		return EQERR_NO_LV2_ACCESS;
	}

	public int getEQERR_LV2_ACCESS_EXPIRE() {
		return EQERR_LV2_ACCESS_EXPIRE;
	}

	/**
	 * Returns 10001009; getErrorString(10001009) yields "EQERR_LOGIN_COUNT_LIMIT", the same
	 * spelling as this field, which is the link between the getter half and the lookup half of the
	 * class.
	 */
	public int getEQERR_LOGIN_COUNT_LIMIT() {
		return EQERR_LOGIN_COUNT_LIMIT;
	}

	public int getEQERR_LOGIN_FAIL() {
		return EQERR_LOGIN_FAIL;
	}

	public int getEQERR_LOGIN_DISCONNECT() {
		return EQERR_LOGIN_DISCONNECT;
	}

	public int getEQERR_ACCESS_INSUFFICIENCE() {
		return EQERR_ACCESS_INSUFFICIENCE;
	}

	public int getEQERR_IS_LOGIN() {
		return EQERR_IS_LOGIN;
	}

	public int getEQERR_NEED_ACTIVATE() {
		return EQERR_NEED_ACTIVATE;
	}

	public int getEQERR_LOGIN_SERVICE_ERR() {
		return EQERR_LOGIN_SERVICE_ERR;
	}

	public int getEQERR_IS_MANUAL_ACTIVATE() {
		return EQERR_IS_MANUAL_ACTIVATE;
	}

	public int getEQERR_NOTNEED_MANUAL_ACTIVATE() {
		return EQERR_NOTNEED_MANUAL_ACTIVATE;
	}

	public int getEQERR_MANUAL_ACTIVATE_FAIL() {
		return EQERR_MANUAL_ACTIVATE_FAIL;
	}

	public int getEQERR_DIFFRENT_DEVICE() {
		return EQERR_DIFFRENT_DEVICE;
	}

	public int getEQERR_USERINFO_EXPIRED() {
		return EQERR_USERINFO_EXPIRED;
	}

	public int getEQERR_QUOTE_LOGIN_FAIL() {
		return EQERR_QUOTE_LOGIN_FAIL;
	}

	public int getEQERR_QUOTE_FLOW_FAIL() {
		return EQERR_QUOTE_FLOW_FAIL;
	}

	public int getEQERR_INFOQUERY_LOGIN_FAIL() {
		return EQERR_INFOQUERY_LOGIN_FAIL;
	}

	public int getEQERR_INFOSUB_LOGIN_FAIL() {
		return EQERR_INFOSUB_LOGIN_FAIL;
	}

	public int getEQERR_INFO_FLOW_FAIL() {
		return EQERR_INFO_FLOW_FAIL;
	}

	public int getEQERR_SMS_INVALIED() {
		return EQERR_SMS_INVALIED;
	}

	/**
	 * First getter of the base group; the getters follow field declaration order rather than
	 * numeric order, so the base group's getters come after all the login ones.
	 */
	public int getEQERR_GET_TRADE_FAIL() {
		return EQERR_GET_TRADE_FAIL;
	}

	public int getEQERR_INIT_OBTAIN_CLASS_FAIL() {
		return EQERR_INIT_OBTAIN_CLASS_FAIL;
	}

	public int getEQERR_NEW_MEM_FAIL() {
		return EQERR_NEW_MEM_FAIL;
	}

	public int getEQERR_PARSE_DATA_ERR() {
		return EQERR_PARSE_DATA_ERR;
	}

	public int getEQERR_UNGZIP_DATA_FAIL() {
		return EQERR_UNGZIP_DATA_FAIL;
	}

	public int getEQERR_UNKNOWN_ERR() {
		return EQERR_UNKNOWN_ERR;
	}

	public int getEQERR_FUNCTION_INTERNAL_ERR() {
		return EQERR_FUNCTION_INTERNAL_ERR;
	}

	public int getEQERR_OUTOF_BOUNDS() {
		return EQERR_OUTOF_BOUNDS;
	}

	public int getEQERR_NO_DATA() {
		return EQERR_NO_DATA;
	}

	public int getEQERR_SYSTEM_ERROR() {
		return EQERR_SYSTEM_ERROR;
	}

	public int getEQERR_SERVERLIST_ERROR() {
		return EQERR_SERVERLIST_ERROR;
	}

	public int getEQERR_OPERATION_FAILURE() {
		return EQERR_OPERATION_FAILURE;
	}

	public int getEQERR_SERVICE_ERROR() {
		return EQERR_SERVICE_ERROR;
	}

	public int getEQERR_GETSERVERLIST_FAIL() {
		return EQERR_GETSERVERLIST_FAIL;
	}

	public int getEQERR_SERVICE_TIMEOUT() {
		return EQERR_SERVICE_TIMEOUT;
	}

	public int getEQERR_FREQUENCY_OVER() {
		return EQERR_FREQUENCY_OVER;
	}

	public int getEQERR_OVERSEAS_IP_RESTRICTED() {
		return EQERR_OVERSEAS_IP_RESTRICTED;
	}

	public int getEQERR_POP_GROUP_NOT_SUPPORT() {
		return EQERR_POP_GROUP_NOT_SUPPORT;
	}

	/**
	 * The network getters run upward from 10002001 in step with their fields; comparing a received
	 * code against one of them needs an instance, while turning the same code into text needs
	 * none.
	 */
	public int getEQERR_SOCKET_ERR() {
		return EQERR_SOCKET_ERR;
	}

	public int getEQERR_CONNECT_FAIL() {
		return EQERR_CONNECT_FAIL;
	}

	public int getEQERR_CONNECT_TIMEOUT() {
		return EQERR_CONNECT_TIMEOUT;
	}

	public int getEQERR_RECVCONNECTION_CLOSED() {
		return EQERR_RECVCONNECTION_CLOSED;
	}

	public int getEQERR_SENDSOCK_FAIL() {
		return EQERR_SENDSOCK_FAIL;
	}

	public int getEQERR_SENDSOCK_TIMEOUT() {
		return EQERR_SENDSOCK_TIMEOUT;
	}

	public int getEQERR_RECVSOCK_FAIL() {
		return EQERR_RECVSOCK_FAIL;
	}

	public int getEQERR_RECVSOCK_TIMEOUT() {
		return EQERR_RECVSOCK_TIMEOUT;
	}

	public int getEQERR_QUOTE_RECONNECT_FAIL() {
		return EQERR_QUOTE_RECONNECT_FAIL;
	}

	public int getEQERR_HTTP_FAIL() {
		return EQERR_HTTP_FAIL;
	}

	public int getEQERR_WAIT_NET_RES_TIMEOUT() {
		return EQERR_WAIT_NET_RES_TIMEOUT;
	}

	public int getEQERR_QUOTE_RECONNECT() {
		return EQERR_QUOTE_RECONNECT;
	}

	public int getEQERR_INFO_RECONNECT() {
		return EQERR_INFO_RECONNECT;
	}

	public int getEQERR_INFO_RECONNECT_FAIL() {
		return EQERR_INFO_RECONNECT_FAIL;
	}

	/**
	 * The parameter getters close the class's accessors; 10003001 here is the first index of group
	 * 3, and the run continues to 10003026 with no gaps.
	 */
	public int getEQERR_INPARAM_EMPTY() {
		return EQERR_INPARAM_EMPTY;
	}

	public int getEQERR_OUTPARAM_EMPTY() {
		return EQERR_OUTPARAM_EMPTY;
	}

	public int getEQERR_PARAM_ERR() {
		return EQERR_PARAM_ERR;
	}

	public int getEQERR_START_DATE_ERR() {
		return EQERR_START_DATE_ERR;
	}

	public int getEQERR_END_DATE_ERR() {
		return EQERR_END_DATE_ERR;
	}

	public int getEQERR_START_BIGTHAN_END() {
		return EQERR_START_BIGTHAN_END;
	}

	public int getEQERR_DATE_ERR() {
		return EQERR_DATE_ERR;
	}

	public int getEQERR_CODE_INVALIED() {
		return EQERR_CODE_INVALIED;
	}

	public int getEQERR_CODE_REPEAT() {
		return EQERR_CODE_REPEAT;
	}

	public int getEQERR_INDICATOR_INVALIED() {
		return EQERR_INDICATOR_INVALIED;
	}

	public int getEQERR_USERNAME_EMPTY() {
		return EQERR_USERNAME_EMPTY;
	}

	public int getEQERR_PASSWORD_EMPTY() {
		return EQERR_PASSWORD_EMPTY;
	}

	public int getEQERR_TO_UPPER_LIMIT() {
		return EQERR_TO_UPPER_LIMIT;
	}

	public int getEQERR_MIXED_INDICATOR() {
		return EQERR_MIXED_INDICATOR;
	}

	public int getEQERR_INDICATOR_TO_UPPER_LIMIT() {
		return EQERR_INDICATOR_TO_UPPER_LIMIT;
	}

	public int getEQERR_BEYOND_DATE_SUPPORT() {
		return EQERR_BEYOND_DATE_SUPPORT;
	}

	public int getEQERR_BASE_LESS_THAN_END() {
		return EQERR_BASE_LESS_THAN_END;
	}

	public int getEQERR_MIXED_CODES_MARKET() {
		return EQERR_MIXED_CODES_MARKET;
	}

	public int getEQERR_NO_SUPPORT_CODES_MARKET() {
		return EQERR_NO_SUPPORT_CODES_MARKET;
	}

	public int getEQERR_ORDER_TO_UPPER_LIMIT() {
		return EQERR_ORDER_TO_UPPER_LIMIT;
	}

	public int getEQERR_NO_SUPPORT_ORDERINFO() {
		return EQERR_NO_SUPPORT_ORDERINFO;
	}

	public int getEQERR_INDICATOR_REPEAT() {
		return EQERR_INDICATOR_REPEAT;
	}

	public int getEQERR_INFOBKCODE_INVALIED() {
		return EQERR_INFOBKCODE_INVALIED;
	}

	public int getEQERR_INFOSIZE_TOOLARGE() {
		return EQERR_INFOSIZE_TOOLARGE;
	}

	public int getEQERR_INFO_SEARCH_NODATA() {
		return EQERR_INFO_SEARCH_NODATA;
	}

	public int getEQERR_INFOBKCODE_REPEAT() {
		return EQERR_INFOBKCODE_REPEAT;
	}

	/**
	 * Maps a numeric code to the exact text of the matching field name, using a switch over
	 * literal values that returns at the first matching case. For example, 10001002 returns
	 * "EQERR_USERNAMEORPASSWORD_ERR". Because the method is static and uses literals, changing a
	 * field's initializer does not change this lookup, so the field and its case have to be edited
	 * together.
	 */
	public static String getErrorString(int errCode) {
		// Every case ends in a return, so no case falls through into the next. The 85 labels are
		// exactly the 85 field values, each appearing once, as Java requires distinct case
		// constants.
		switch (errCode) {

		// 基础错误码
		case 0:
			// Zero gets a name here, so success is reported as "EQERR_SECUSS" and never reaches
			// the fallback text.
			return "EQERR_SECUSS";
		// The base cases count up from 10000001; 10000019, one past the last base index, has no
		// label and resolves to the fallback.
		case 10000001:
			return "EQERR_GET_TRADE_FAIL";
		case 10000002:
			return "EQERR_INIT_OBTAIN_CLASS_FAIL";
		case 10000003:
			return "EQERR_NEW_MEM_FAIL";
		case 10000004:
			return "EQERR_PARSE_DATA_ERR";
		case 10000005:
			return "EQERR_UNGZIP_DATA_FAIL";
		case 10000006:
			return "EQERR_UNKNOWN_ERR";
		case 10000007:
			return "EQERR_FUNCTION_INTERNAL_ERR";
		case 10000008:
			return "EQERR_OUTOF_BOUNDS";
		case 10000009:
			return "EQERR_NO_DATA";
		case 10000010:
			return "EQERR_SYSTEM_ERROR";
		case 10000011:
			return "EQERR_SERVERLIST_ERROR";
		case 10000012:
			return "EQERR_OPERATION_FAILURE";
		case 10000013:
			return "EQERR_SERVICE_ERROR";
		case 10000014:
			return "EQERR_GETSERVERLIST_FAIL";
		case 10000015:
			return "EQERR_SERVICE_TIMEOUT";
		case 10000016:
			return "EQERR_FREQUENCY_OVER";
		case 10000017:
			return "EQERR_OVERSEAS_IP_RESTRICTED";
		case 10000018:
			return "EQERR_POP_GROUP_NOT_SUPPORT";

		// 登录授权错误码
		case 10001001:
			// Login cases begin the second range; a code such as 10001027, one past the last login
			// index, matches nothing and ends at the fallback.
			return "EQERR_NO_LOGIN";
		case 10001002:
			return "EQERR_USERNAMEORPASSWORD_ERR";
		case 10001003:
			return "EQERR_NO_ACCESS";
		case 10001004:
			return "EQERR_ACCESS_EXPIRE";
		case 10001005:
			return "EQERR_GETUSERINFO_FAIL";
		case 10001006:
			return "EQERR_DLLVESION_EXPIRE";
		case 10001007:
			return "EQERR_NO_LV2_ACCESS";
		case 10001008:
			return "EQERR_LV2_ACCESS_EXPIRE";
		case 10001009:
			return "EQERR_LOGIN_COUNT_LIMIT";
		case 10001010:
			return "EQERR_LOGIN_FAIL";
		case 10001011:
			return "EQERR_LOGIN_DISCONNECT";
		case 10001012:
			return "EQERR_ACCESS_INSUFFICIENCE";
		case 10001013:
			return "EQERR_IS_LOGIN";
		case 10001014:
			return "EQERR_NEED_ACTIVATE";
		case 10001015:
			return "EQERR_LOGIN_SERVICE_ERR";
		case 10001016:
			return "EQERR_IS_MANUAL_ACTIVATE";
		case 10001017:
			return "EQERR_NOTNEED_MANUAL_ACTIVATE";
		case 10001018:
			return "EQERR_MANUAL_ACTIVATE_FAIL";
		case 10001019:
			return "EQERR_DIFFRENT_DEVICE";
		case 10001020:
			return "EQERR_USERINFO_EXPIRED";
		case 10001021:
			return "EQERR_QUOTE_LOGIN_FAIL";
		case 10001022:
			return "EQERR_QUOTE_FLOW_FAIL";
		case 10001023:
			return "EQERR_INFOQUERY_LOGIN_FAIL";
		case 10001024:
			return "EQERR_INFOSUB_LOGIN_FAIL";
		case 10001025:
			return "EQERR_INFO_FLOW_FAIL";
		case 10001026:
			return "EQERR_SMS_INVALIED";

		// 网络错误码
		case 10002001:
			// Network cases, 10002001 to 10002014; the gap between 10001026 and 10002001 holds no
			// codes, so any value inside it gives "error!".
			return "EQERR_SOCKET_ERR";
		case 10002002:
			return "EQERR_CONNECT_FAIL";
		case 10002003:
			return "EQERR_CONNECT_TIMEOUT";
		case 10002004:
			return "EQERR_RECVCONNECTION_CLOSED";
		case 10002005:
			return "EQERR_SENDSOCK_FAIL";
		case 10002006:
			return "EQERR_SENDSOCK_TIMEOUT";
		case 10002007:
			return "EQERR_RECVSOCK_FAIL";
		case 10002008:
			return "EQERR_RECVSOCK_TIMEOUT";
		case 10002009:
			return "EQERR_QUOTE_RECONNECT_FAIL";
		case 10002010:
			return "EQERR_HTTP_FAIL";
		case 10002011:
			return "EQERR_WAIT_NET_RES_TIMEOUT";
		case 10002012:
			return "EQERR_QUOTE_RECONNECT";
		case 10002013:
			return "EQERR_INFO_RECONNECT";
		case 10002014:
			return "EQERR_INFO_RECONNECT_FAIL";

		// 参数错误码
		case 10003001:
			// Parameter cases, 10003001 to 10003026, the last range the switch knows.
			return "EQERR_INPARAM_EMPTY";
		case 10003002:
			return "EQERR_OUTPARAM_EMPTY";
		case 10003003:
			return "EQERR_PARAM_ERR";
		case 10003004:
			return "EQERR_START_DATE_ERR";
		case 10003005:
			return "EQERR_END_DATE_ERR";
		case 10003006:
			return "EQERR_START_BIGTHAN_END";
		case 10003007:
			return "EQERR_DATE_ERR";
		case 10003008:
			return "EQERR_CODE_INVALIED";
		case 10003009:
			return "EQERR_CODE_REPEAT";
		case 10003010:
			return "EQERR_INDICATOR_INVALIED";
		case 10003011:
			return "EQERR_USERNAME_EMPTY";
		case 10003012:
			return "EQERR_PASSWORD_EMPTY";
		case 10003013:
			return "EQERR_TO_UPPER_LIMIT";
		case 10003014:
			return "EQERR_MIXED_INDICATOR";
		case 10003015:
			return "EQERR_INDICATOR_TO_UPPER_LIMIT";
		case 10003016:
			return "EQERR_BEYOND_DATE_SUPPORT";
		case 10003017:
			return "EQERR_BASE_LESS_THAN_END";
		case 10003018:
			return "EQERR_MIXED_CODES_MARKET";
		case 10003019:
			return "EQERR_NO_SUPPORT_CODES_MARKET";
		case 10003020:
			return "EQERR_ORDER_TO_UPPER_LIMIT";
		case 10003021:
			return "EQERR_NO_SUPPORT_ORDERINFO";
		case 10003022:
			return "EQERR_INDICATOR_REPEAT";
		case 10003023:
			return "EQERR_INFOBKCODE_INVALIED";
		case 10003024:
			return "EQERR_INFOSIZE_TOOLARGE";
		case 10003025:
			return "EQERR_INFO_SEARCH_NODATA";
		case 10003026:
			// Highest code with a label; anything above 10003026 has no case.
			return "EQERR_INFOBKCODE_REPEAT";
			
		}
		// Reached for any int without a case label, including negative values, gaps between groups
		// such as 10000019, and codes with a group digit of 4 or higher. The caller gets the fixed
		// text "error!" instead of the number, so the code itself must be kept separately if it is
		// needed later.
		return "error!";
	}
}
