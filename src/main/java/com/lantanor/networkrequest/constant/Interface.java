package com.lantanor.networkrequest.constant;

/**
 * 接口URL
 * 
 */
public class Interface {

	// 接口主地址
	public static final String URL = "http://203.0.113.10:8080/FuHuoBao/";

	// 获取最新版本
	public static final String getVersion = "user/getVersion";

	////////////////
	// 登录相关接口
	////////////////

	// 1.发起获取验证码请求
	public static final String GETCODE = "user/code";

	// 2.注册
	public static final String REGISTER = "user/register";

	// 3.用户登录
	public static final String LOGIN = "user/login";

	// 4.第三方登陆
	public static final String THREE_LOGIN = "user/threelogin";
	
	// 8.忘记密码
	public static final String FORGETPASSWORD = "user/forgetPassword";

	// 9.重置密码
	public static final String RESETPASSWORD = "user/repassword";

	// 10.绑定手机号码
	public static final String THIRDBIND = "user/threeSave";
	
	// 11.退出登录
	public static final String LOGOUT = "user/logout";

	////////////////
	// 活动相关接口
	////////////////

	// 1.活动列表
	public static final String ACTIVITYLIST = "user/activityList";

	// 2.活动详情
	public static final String ACTIVITYINFO = "user/activityInfo";

	// 3.报名活动
	public static final String ACTIVITYGO = "user/activityGo";
	
	// 5.报名用户列表
	public static final String ACTIVITYTEAM = "user/activityTeam";
	
	// 6.发布活动
	public static final String SAVEACTIVITY = "user/saveActivityAndroid";

	////////////////
	// 商品相关接口
	////////////////

	// 1.商品类型列表
	public static final String GOODTYPE = "user/goods/goodsType";

	// 2.商品列表
	public static final String GOODSLIST = "user/goods/goodsList";

	// 3.商品详情
	public static final String GOODSINFO = "user/goods/goodsInfo";

	// 4.商品点赞
	public static final String GOODSLIKE = "user/goods/goodsLike";

	// 5.立即购买
	public static final String BUYGOODS = "user/goods/buyGoods";

	// 6.上传商品
	public static final String UPLOADGOODS = "user/goods/uploadGood";

	// 7.上传/替换商品图片
	public static final String GOODPHOTO = "user/goods/goodsPhoto";

	// 8.商品补货
	public static final String GOODSADD = "user/goods/replenishment";

	// 9.商品下架
	public static final String GOODSDELETE = "user/goods/goodsDropOff";

	// 10.我要送货
	public static final String GOODSSHIP = "user/goods/goodsShip";

	// 13.商品评论列表
	public static final String GOODCOMMENTLIST = "user/goods/commentList";

	// 12.删除商品评论
	public static final String GOODSCOMDEL = "user/goods/deleteGoodsComment";

	// 11.商品评论
	public static final String GOODCOMMENT = "user/goods/goodsComment";

	// 12.商品回复列表
	public static final String GOODREPLYLIST = "user/goods/replyList";

	// 13.商品点踩或点赞
	public static final String GOODFOLLOW = "user/goods/goodsFollow";

	// 14.商品点踩或点赞对象列表
	public static final String GOODFOLLOWLIST = "user/goods/followList";

	// 15.附近发布商品用户列表
	public static final String NEARGOODSLIST = "user/goods/goodsNearList";

	// 16.我的商品
	public static final String MYGOODS = "user/goods/myBuyGoods";

	// 17.我卖出的
	public static final String MYSELLGOODS = "user/goods/mySellGoods";

	// 18.取消购买
	public static final String CANCELGOODSORDER = "user/goods/cancelGoods";

	// 19.确定收货
	public static final String CONFIRMGOODSORDER = "user/goods/confirmOrder";

	// 20.发货
	public static final String SENDGOODSORDER = "user/goods/sendGoods";

	// 21.我赞过的
	public static final String MYFOLLOW = "user/goods/myFollow";

	// 22.分类商品列表
	public static final String TYPEGOODSLIST = "user/goods/typeList";
	
	// 22.删除商品
	public static final String DELETEGOODS = "user/goods/deleteGoods";
	
	// 23.我们好友的商品列表
	public static final String FRIENDGOODSLIST = "user/goods/myFriendGoods";

	// 商品评价
	public static final String GOODSEVALUATION = "user/goodsEvaluate";

	////////////////
	// 圈子相关接口
	////////////////

	// 1.最新动态列表
	public static final String NEWDYNAMICLIST = "user/dynamic/dynamicList";

	// 2.我的动态列表
	public static final String MYDYNAMICLIST = "user/dynamic/myDynamic";

	// 3.推荐动态列表
	public static final String RECOMMENDDYNAMICLIST = "user/dynamic/dynamicRecommendList";

	// 4.上传图片
	public static final String UPLOADIMAGE = "user/dynamic/uploadImage";

	// 5.上传视频
	public static final String UPLOADVIDEO = "user/dynamic/uploadVideo";

	// 6.上传文字
	public static final String UPLOADCONTENT = "user/dynamic/uploadContent";

	// 7.删除动态
	public static final String DELETEDYNAMIC = "user/dynamic/deleteDynamic";

	// 8.删除动态评论
	public static final String DYNAMICCOMDEL = "user/dynamic/deleteUserComment";

	// 9.动态评论
	public static final String DYNAMICCOMMENT = "user/dynamic/userComment";

	// 10.动态评论列表
	public static final String COMMENTLIST = "user/dynamic/commentList";

	// 11.动态点踩或点赞
	public static final String DYNAMICFOLLOW = "user/dynamic/dynamicFollow";

	// 12.动态点踩或点赞列表
	public static final String FOLLOWLIST = "user/dynamic/followList";

	// 13.动态回复列表
	public static final String REPLYLIST = "user/dynamic/replyList";

	// 14.个人附近动态
	public static final String NEARDYNAMICLIST = "user/dynamic/dynamicNearList";

	// 15.单个动态空交点
	public static final String ONEDYNAMIC = "user/dynamic/oneDynamicList";
	
	// 15.：单个附近动态列表
	public static final String ONEDYNAMICACCID = "user/dynamic/oneDynamicAccidList";
	
	// 15：标记动态已读
	public static final String DYNAMICREAD = "user/dynamic/readDynamic";

	// 动态详情
	public static final String DYNAMICINFO = "user/dynamic/dynamicInfo";

	////////////////
	// 个人相关接口
	////////////////

	// 1.附近的人
	public static final String NEARME = "user/nearMe";

	// 2.个人信息
	public static final String MYINFO = "user/myInfo";

	// 3.鑫鑫坐标
	public static final String NEARPOP = "user/nearPop";

	// 4.修改头像
	public static final String CHANGE_FACE = "user/updateUserFace";

	// 5.修改昵称
	public static final String CHANGE_NAME = "user/updateUserName";

	// 6.修改个人信息
	public static final String UPDATE_USERINFO = "user/updateUser";

	// 7.提交聊天GPS坐标
	public static final String TRANSLATE = "user/trans";

	// 8.用户昵称和头像
	public static final String USERSHARE = "user/userShare";

	// 9.更新用户的地址
	public static final String UPDATEADDRESS = "user/updateAddress";

	// 用户地址
	public static final String USERADDRESS = "user/userAddress";

	// 10.用户证件审核提交
	public static final String USERAUTH = "user/renZheng";

	// 11.绑定邀请码
	public static final String USERCOMMEND = "user/userRecommend";

	// 12.藏身
	public static final String HIDEME = "user/hideMe";

	// 13.用户签到
	public static final String USERSIGN = "user/userSign";

	// 14.检查用户是否签到
	public static final String CHECKSIGN = "user/checkSign";

	// 15.修改用户电话号码
	public static final String UPDATEUSERPHONE = "user/updateUserPhone";

	// 16.查找好友
	public static final String FINDFRIEND = "user/findFriend";

	// 17.修改/添加支付密码
	public static final String SETPAYPASSWORD = "user/setPayPassword";

	// 18.获取银行或支付通道地址
	public static final String USERPAY = "user/pay";
	
	// 19.支付宝支付
	public static final String ALIPAY = "user/alipay/notifyPay";

	// 20.检查支付密码
	public static final String CHECKPASSWORD = "user/checkPayPassword";

	// 21.充值列表以及支付方式
	public static final String RECHARGELIST = "user/charge/getChargeList";

	// 22.用户书否下单，未支付
	public static final String USERCHARGE = "user/charge/userCharge";
	
	// 23.微信支付
	public static final String WXPAY = "user/wxpay/notifyPay";
	
	// 24.获取主播信息
	public static final String ANCHOR = "user/live/anchorInfo";
	
	// 25.关注，取消关注
	public static final String LIVEFOLLOW = "user/live/liveFollow";
	
	// 26.直播列表
	public static final String LIVELIST = "user/live/liveList";
	
	// 27.取消微信支付或支付宝支付
	public static final String CANCELRMBPAY = "user/cancelPay";
	
	// 28.我的粉丝列表
	public static final String FANSTOPLIST = "user/gift/fansTopList";

	// 礼物列表
	public static final String GIFTLIST = "user/gift/giftList";

	// 赠送礼物
	public static final String GIVEGIFT = "user/gift/giveGift";

	// 提现
	public static final String GETCOINCASH = "user/gift/withdrawCoin";

	// 承诺函
	public static final String TICKETISSUE = "user/commitmentLetter";

	// //////////////
	// 消息相关接口
	// //////////////

	// 1.关注列表
	public static final String FRIENDLIST = "user/friendList";

	// 2.关注我列表
	public static final String FRIENDMELIST = "user/friendMeList";

	// 3.好友列表
	public static final String MYFRIENDLIST = "user/myFriendList";

	// 4.你关注的人
	public static final String FRIENDYOU = "user/friendYou";

	// 5.互动消息列表
	public static final String USERNOTIFY = "user/interactList";

	// 6.拉黑列表
	public static final String BLACKLIST = "user/blackList";

	// 7.拉入黑名单
	public static final String PUTBLACK = "user/putBlack";

	// 8.互动消息读取
	public static final String READINTERACT = "user/readInteract";

	// 9.全部标记已读
	public static final String READALL = "user/readType";

	// //////////////
	// 一元购接口相关接口
	// //////////////

	// 1.一元购首页
	public static final String INDEXAD = "user/indexAdver";

	// 2.本地一元购列表
	public static final String LOCALLOTTERY = "user/lottery/localLottery";

	// 购买一元购商品
	public static final String BUYLOTTERY = "user/lottery/buyLottery";

	// 商品详情
	public static final String LOTTERYINFO = "user/lottery/lotteryInfo";

	// 是否开奖
	public static final String ISLOTTERYBEGIN = "user/lottery/isBegin";

	// 我的夺宝码列表
	public static final String LOTTERYCODE = "user/lottery/myLotteryCode";

	// 附近抢购状态
	public static final String ISSUERULE = "user/UPQuota";

	// 附近抢购牙关头像列表
	public static final String GETCOINLISTUSER = "user/yiyuanUser";

	// 新的附近抢购列表
	public static final String GETCOINLIST = "user/localYiyuan";

	// 进行中的抢购列表
	public static final String GETCOINRUNNINGLIST = "user/yiyuanBeginList";

	// 夺宝码列表
	public static final String MYCODE = "user/myYiyuanCode";

	// 获取附近抢购砖头头像
	public static final String GETCOIN = "user/yiyuan";
	
	// 附近抢购提醒
	public static final String GETCOINALERT = "user/yiyuanRing";

	// 旧的开奖信息
	public static final String OLDGETCOIN = "user/localInfo";

	// 新的开奖信息
	public static final String NOWGETCOIN = "user/yiyuanInfo";

	// 发起者信息
	public static final String GETCOINBAIL = "user/yiyuanBail";

	// 上传封面
	public static final String GETCOINCOVER = "user/uploadCover";

	// 上传视频
	public static final String GETCOINVIDEO = "user/uploadVideo";

	// 发布
	public static final String GETCOINRELEASE = "user/uploadYiyuan";

	// 领取奖品
	public static final String GETCASH = "user/getCash";
	
	// 关注一元购
	public static final String YIYUANBAO = "user/yiyuanBao";
	
	// 开始直播
	public static final String STARTLIVE = "user/live/startLive";
	
	// 结束直播
	public static final String ENDLIVE = "user/live/endLive";
	
	// 更新标题
	public static final String LIVETITLE = "user/live/changeTitle";
	
	// 获取直播
	public static final String GETLIVE = "user/live/getLive";
	
	// 查询直播
	public static final String CHECKLIVE = "user/live/checkLive";
	
	// 停止直播
	public static final String STOPLIVE = "user/live/stopLive";
	
	// 检测直播密码
	public static final String CHECKLIVESECRET = "user/live/checkPassword";
	
	// 直播座位列表
	public static final String LIVEUSERLIST = "user/live/getUserList";

	// //////////////
	// 黄金宝接口相关
	// //////////////

	// 交易币转账
	public static final String CHANGEGOLD = "user/changeGoldBean";

	// 检查可转账金额
	public static final String CHECKGOLD = "user/checkGoldBean";

	// 已开通的黄金用户列表
	public static final String GOLDUSERS = "user/goldUsers";

	// 黄金规则
	public static final String GOLDRULE = "user/toRule";

	// 黄金宝权益
	public static final String GOLDRIGHT = "user/goldEquity";

	// 运气红包
	public static final String BLOODLIST = "user/toBloodList";

	// //////////////
	// 企业认证相关接口
	// //////////////

	// 上传图片
	public static final String ENCERTUPLOADIMG = "user/uploadImage";

	// 申请认证
	public static final String ENCERTAPPROVE = "user/enterpriseApprove";

	// //////////////
	// 用户反馈相关接口
	// //////////////

	// 用户反馈
	public static final String USERFEEDBACK = "user/feedBackAndroid";

	// //////////////
	// 关于我们相关接口
	// //////////////

	// 用户使用条款
	public static final String POLICY = "user/toAgreement";

	// 用户交易安全
	public static final String ABOUTINFO = "user/aboutInfo";

	// 关于我们
	public static final String USERABOUT = "user/userAbout";

	// //////////////
	// 兑充值相关
	// //////////////

	// 鑫鑫坐标
	public static final String MAP = "user/toMap";

	// 鑫鑫活动
	public static final String EVENTURL = "user/toEventList";

	// //////////////
	// 中介圈相关
	// //////////////
	
	// 中介圈列表
	public static final String INTERMEDIARYLIST = "user/agency/toAgencyList";
	
	// 我的中介圈列表
	public static final String MYINTERMEDIARY = "user/agency/toMyAgency";
	
	// 中介圈用户信息
	public static final String INTERMEDIARYINFO = "user/agency/agencyInfo";
	
	// 上传中介圈
	public static final String INTERMEDIARYRELEASE = "user/agency/uploadAgency";

	// 上传中介圈视频
	public static final String INTERMEDIARYVIDEO = "user/agency/uploadVideo";
	
	// 中介圈团队
	public static final String AGENCYTEAM = "user/agency/agencyTeam";
	
	// //////////////
	// 余票宝相关
	// //////////////
	
	// 用户征信列表
	public static final String USERCREDITLIST = "user/userCreditList";
	
	// 用户余票详情
	public static final String USERROLLDETAIL = "user/userGoodsRoll";
	
	// 用户商品
	public static final String USERGOODS = "user/goods/userGoods";
	
	// 用户购买的余票
	public static final String MYROLLGOODS = "user/goods/myRollGoods";
	
	// 用户上架的余票
	public static final String UPLOADROLLGOODS = "user/goods/uploadRollGoods";
	
	// 用户金豆列表
	public static final String USERGOLDBEANLIST = "user/userGoldList";
	
	// //////////////
	// 拍卖相关
	// //////////////
	
	// 拍卖列表
	public static final String AUCTIONLIST = "user/aution/autionList";
	
	// 上传封面接口
	public static final String AUCTIONCOVER = "user/aution/uploadCover";
		
	// 上传视频
	public static final String AUCTIONVIDEO = "user/aution/uploadVideo";
	
	// 发起拍卖
	public static final String AUCTIONRELEASE = "user/aution/uploadAution";

	// 拍卖详情
	public static final String AUCTIONINFO = "user/aution/autionInfo";
	
	// 竞价
	public static final String AUCTIONBID = "user/aution/bid";
	
	// 保证金转账
	public static final String AUCTIONBAIL = "user/aution/bail";
	
	// 关注拍卖
	public static final String AUCTIONFOLLOW = "user/aution/autionFollow";
	
	// 单个拍卖
	public static final String ONEAUCTIONLIST = "user/aution/oneAutionList";
	
	// 报名用户
	public static final String AUCTIONJOINLIST = "user/aution/userList";
	
	// 交纳定金
	public static final String AUCTIONDEPOSIT = "user/aution/earnest";
}
