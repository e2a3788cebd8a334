/*
 * Holds the full request URLs for server endpoints as string constants on one singleton. A single
 * base address is read from the app's string resources, and each constant appends a fixed path to
 * it, so every endpoint here shares that one host and changing environments only means changing
 * that resource. Callers read the constants directly; nothing in this object sends a request. All
 * values are computed together the first time any member is used, and they stay unchanged for the
 * rest of the process.
 */
package com.evsatro.http

import com.evsatro.application.RunFastApplication
import com.qingyun.distributor.R

/**
 * Kotlin object, so there is one instance per process and it is created on first use. Its property
 * initializers run top to bottom during that creation, so any failure while reading the base
 * address shows up at the first access of any constant, not at app start.
 */
object UrlConstants {
    /**
     * Read once through the application instance's Context.getString, and never re-read
     * afterwards. A different resource value, such as another build flavour, only takes effect in
     * a new process. It stays declared first because initializers run in order and every constant
     * below embeds it.
     */
    val BASE_URL: String = RunFastApplication.getInstance().getString(R.string.base_url)
    /**
     * Worked example: if base_url is B, this is B/courier/courier/login. Every path here starts
     * with a slash, so the resource value must not end with one, or the URL would contain a double
     * slash.
     */
    val LOGIN = "$BASE_URL/courier/courier/login"
    val GET_IMAGE_VERIFY = "$BASE_URL/api/Verify/getImageVerify"
    /**
     * Path case is kept exactly as written: this one uses Api where its neighbour uses api.
     * Whether both reach the same handler depends on the server, so copy paths character for
     * character.
     */
    val SEND_MESSAGE = "$BASE_URL/Api/Verify/sendMessageV2"
    val FORGET_PASSWORD = "$BASE_URL/api/Auth/forgetPassword"
    val REGISTER = "$BASE_URL/courier/courier/register"
    /**
     * Several topic lookups share the api/Subscribe controller: this one, GET_COURIER_ALI_TOPIC,
     * GET_ALL_TOPIC and GET_COURIER_ALIAS_TOPIC. Only their final path segments differ.
     */
    val GET_COURIER_TOPIC = "$BASE_URL/api/Subscribe/getCourierTopic"
    //极光(阿里)订阅地址
    val GET_COURIER_ALI_TOPIC = "$BASE_URL/api/Subscribe/getCourierAliTopic"
    val GET_NO_READ_NOTICE_COUNT = "$BASE_URL/api/courier/getNoReadNoticeCount"
    /**
     * The constant's name and its path segment getCanaryInfo use different words. When tracing a
     * request from server logs, search by the path text rather than the name.
     */
    val CHECK_IS_IN_GRAY_AREA = "$BASE_URL/api/common/getCanaryInfo"

    /**
     * Endpoints use two top-level prefixes, api and courier, with controller names in varying
     * case. GET_COURIER and GET_SELF_COURIER sit under api/Courier, while GET_INFO below sits
     * under courier/courier.
     */
    val GET_COURIER = "$BASE_URL/api/Courier/getCourier"
    val GET_SELF_COURIER = "$BASE_URL/api/Courier/getSelfCourier"
    /**
     * Same final segment as the insuer and courier getAuthInfo pattern elsewhere. Names ending in
     * Info are not unique across controllers, so check the full path.
     */
    val GET_INFO = "$BASE_URL/courier/courier/getInfo"
    val GET_COURIER_RELATE_TEAMS = "$BASE_URL/api/teamCourier/getCourierRelateTeams"
    val UPDATE_COURIER="$BASE_URL/api/courier/updateCourier"

    /**
     * Both group and assign order lists live under courier/order, unlike the accept, grab and deny
     * actions that follow, which go to api/courierOrder.
     */
    val GET_GROUP_ORDERS = "$BASE_URL/courier/order/getGroupOrders"
    val GET_ASSIGN_ORDERS = "$BASE_URL/courier/order/getAssignOrders"
    /**
     * Shares the final segment acceptOrder with ACCEPT_ORDER_BY_TEL_CODE, but that one is under
     * courier/order and this one under api/courierOrder. They are distinct URLs.
     */
    val ACCEPT_ORDER = "$BASE_URL/api/courierOrder/acceptOrder"
    val GRAB_ORDER = "$BASE_URL/api/courierOrder/grabOrder"
    val DENY_ORDER = "$BASE_URL/api/courierOrder/denyOrder"
    //分单流程接口
    val GET_WAIT_ORDERS_TRANS= "$BASE_URL/courier/order/getWaitOrders"
    /**
     * Differs from GET_WAIT_ORDERS_TRANS only by the Screen suffix on the same controller.
     * GET_WAIT_ORDERS further down points to a different path, courier/transfer/getWaitGetOrders.
     */
    val GET_WAIT_ORDERS_TRANS_2= "$BASE_URL/courier/order/getWaitOrdersScreen"
    /**
     * The path ends in arriveOrder2 while the name has no suffix. LEAVE_SEND_ORDER and OVER_ORDER
     * follow the same pattern, so a search by the unsuffixed path word will not find them.
     */
    val ARRIVE_ORDER = "$BASE_URL/api/courierOrder/arriveOrder2"
    val LEAVE_SEND_ORDER = "$BASE_URL/api/courierOrder/leaveSendOrder2"

    /**
     * 判断是否超出距离, 是否需要先联系顾客
     */
    val CHECK_DISTANCE_OUT = "$BASE_URL/courier/order/checkDistanceOut"

    /**
     * Grouped with the other courier/order list endpoints; GET_OVER_ORDERS and GET_REPEAL_ORDERS
     * below have variants ending in 2 under the CAMPUS_ names.
     */
    val GET_SEND_ORDERS = "$BASE_URL/courier/order/getSendOrders"
    /**
     * Path is overOrder2 on courier/order. BATCH_OVER_ORDERS further down uses batchOverOrders on
     * the same controller.
     */
    val OVER_ORDER="$BASE_URL/courier/order/overOrder2"

    val SEND_RECEIVE_CODE_VOICE="$BASE_URL/courier/sms/sendReceiveCodeVoice"
    /**
     * CAMPUS_GET_OVER_ORDERS points to getOverOrders2 on the same controller. The two constants
     * are separate URLs despite the shared stem.
     */
    val GET_OVER_ORDERS = "$BASE_URL/courier/order/getOverOrders"
    /**
     * CAMPUS_GET_REPEAL_ORDERS differs from this only by the trailing 2 in the path.
     */
    val GET_REPEAL_ORDERS = "$BASE_URL/courier/order/getRepealOrders"
    val GET_HISTORY_ORDERS = "$BASE_URL/courier/order/getHistoryOrders"
    /**
     * Singular GET_ORDER is under api/courierOrder, while GET_ORDERS is under courier/agency. The
     * names differ by one letter but the controllers differ entirely.
     */
    val GET_ORDER = "$BASE_URL/api/courierOrder/getOrder"
    /**
     * Capitalised Courier/Order here, whereas ORDER_DELAY_APPLY uses lowercase courier/order. Keep
     * each casing as written.
     */
    val GET_ORDER_DELAY = "$BASE_URL/Courier/Order/getDelaySet"

    //异常单
    //修改取餐地址
    val UPDATE_GET_ADDRESS = "$BASE_URL/courier/abnormalOrder/updateWithdrawal"
    //修改顾客送餐地址
    val UPDATE_CUSTOMER_ADDRESS = "$BASE_URL/courier/abnormalOrder/updateDestination"


    //消息推送
    val GET_COURIER_NOTICE="$BASE_URL/api/courier/getCourierNotice"

    /**
     * Uses Api/Courier where the surrounding notice endpoints use api/courier.
     */
    val GET_HOME_COURIER_NOTICE="$BASE_URL/Api/Courier/getHomeCourierNotice"
    /**
     * The notice endpoints from here to DEL_ONE_NOTICE all share api/courier and differ only in
     * the last segment.
     */
    val COURIER_SET_NOTICE_STATUS="$BASE_URL/api/courier/courierSetNoticeStatus"
    val DEL_ALL_READ_NOTICE="$BASE_URL/api/courier/delAllReadNotice"
    val READ_ALL_MSG="$BASE_URL/api/courier/readAllMsg"
    val GET_COURIER_ONE_NOTICE="$BASE_URL/api/courier/getCourierOneNotice"
    val DEL_ONE_NOTICE="$BASE_URL/api/courier/delOneNotice"

    /**
     * Three area lookups coexist: this one on api/Area, and getAreaTree and getAreaTreeHuifu on
     * api/area. Each constant keeps its own casing.
     */
    val GET_AREA_INFO="$BASE_URL/api/Area/getAreaInfo"
    //获取地区接口升级
    val NEW_GET_AREA_INFO = "$BASE_URL/api/area/getAreaTree"
    /**
     * Differs from NEW_GET_AREA_INFO only by the Huifu suffix on the final segment.
     */
    val NEW_GET_AREA_INFO_HuiFu = "$BASE_URL/api/area/getAreaTreeHuifu"
    val GET_RELATE_TEAMS="$BASE_URL/api/teamCourier/getRelateTeams"
    /**
     * Team listing and switching here use courier/courier, whereas GET_RELATE_TEAMS, SELECT_TEAM
     * and the cancel call use api/teamCourier.
     */
    val GET_MULTI_TEAMS="$BASE_URL/courier/courier/getMultiTeam"
    val SWITCH_TEAM="$BASE_URL/courier/courier/changeTeam"
    val SELECT_TEAM="$BASE_URL/api/teamCourier/selectTeam"
    val CANCEL_COURIER_RELATE_TEAM="$BASE_URL/api/teamCourier/cancelCourierRelateTeam"

    val GET_ORDER_STAT="$BASE_URL/api/courierOrder/getOrderStat"
    val GET_NEAR_TEAM="$BASE_URL/api/Team/getNearTeam"
    val CONNECT="$BASE_URL/api/Common/connect"
    /**
     * The name says TRANSFORM while the path segment is openTransferMode. Match on the path when
     * correlating with server routes.
     */
    val OPEN_TRANSFORM_MODE="$BASE_URL/api/courier/openTransferMode"
    val GET_STATIONS="$BASE_URL/api/station/getStations"
    //说明:获取转入商家(正常,跑分拣模式)
    val GET_TRANSFER_MERCHANTS = "$BASE_URL/courier/Merchant/getTransferMerchants"
    //获取 提现银行类型
    val GET_COURIER_CONF = "$BASE_URL/courier/accountConfig/getCourierConf"
    //提现页
    val GET_ACCOUNT_CONFIG = "$BASE_URL/courier/accountConfig/getAccountConfig"
    //设置提现方式(提现页)
    val SET_CONFIG = "$BASE_URL/courier/accountConfig/setConfig"

    //钱包账单
    val GET_BALANCE=  "$BASE_URL/courier/account/getBalance"
    /**
     * courier/account/getConfig; not to be confused with GET_ACCOUNT_CONFIG and GET_COURIER_CONF,
     * which live under courier/accountConfig.
     */
    val GET_CONFIG= "$BASE_URL/courier/account/getConfig"
    /**
     * Same courier/account controller as the balance and withdraw calls around it.
     */
    val CALC_FEE_MONEY="$BASE_URL/courier/account/calcFeeMoney"
    val GET_WITHDRAW_LIST= "$BASE_URL/courier/account/getWithdrawList"
    val GET_CAPITAL_LIST="$BASE_URL/courier/account/getCapitalList"
    val WITHDRAW_CASH="$BASE_URL/courier/account/withdrawCash"

    //分单
    val GET_STAT ="$BASE_URL/courier/agency/getStat"
    /**
     * Under courier/agency, sharing that controller only with GET_STAT above.
     */
    val GET_ORDERS="$BASE_URL/courier/agency/getOrders"
    /**
     * The tel-code lookup and accept pair both sit under courier/order.
     */
    val GET_ORDER_BY_TEL_CODE="$BASE_URL/courier/order/getOrdersByTelCode"
    val ACCEPT_ORDER_BY_TEL_CODE= "$BASE_URL/courier/order/acceptOrder"
    val GET_CALC_RULE= "$BASE_URL/courier/calc/getCalcRule"
    /**
     * Path is courier/calc/calc, with the controller and action named alike; GET_CALC_RULE and
     * CALC_IMG_ORDER use the same controller.
     */
    val CALC = "$BASE_URL/courier/calc/calc"
    val CREATE_ORDER = "$BASE_URL/courier/order/createOrder"


    /**
     * ${BASE_URL} and $BASE_URL yield the same string here, because the next character is a slash
     * and cannot extend the identifier. Braces are only required when a letter or digit follows.
     */
    val MARK_MERCHANT="${BASE_URL}/api/teamMerchant/markMerchant"

    //分单流程接口
    val GET_MERCHANT_ORDERS_TRANS="${BASE_URL}/api/courierOrder/getMerchantOrders"
    /**
     * Points to api/courierOrder/collectMerchantOrders. COLLECT_MERCHANT_ORDERS without the suffix
     * is courier/transfer/collectMerchantOrders, a different URL.
     */
    val COLLECT_MERCHANT_ORDERS_TRANS="${BASE_URL}/api/courierOrder/collectMerchantOrders"


    /**
     * Single-order info is fetched from api/order here, while GET_PATH_ORDER fetches by several
     * ids from courier/order.
     */
    val COURIER_GET_ORDER_INFO="${BASE_URL}/api/order/courierGetOrderInfo"
    /**
     * Marking and cancelling an abnormal order are a pair on courier/transfer. The other
     * abnormal-order calls use courier/abnormalOrder.
     */
    val MARK_ABNORMAL_ORDER="${BASE_URL}/courier/transfer/markAbnormalOrder"
    val CANCEL_ABNORMAL_ORDER="${BASE_URL}/courier/transfer/cancelAbnormalOrder"
    val GET_KEP_ORDER_STAT="${BASE_URL}/api/courierOrder/getKepOrderStat"
    val GET_KEP_ORDERS="${BASE_URL}/api/courierOrder/getKepOrders"
    val COLLECT_KEP_ORDERS="${BASE_URL}/api/courierOrder/collectKepOrders"
    /**
     * The TRANS variant is on api/courierOrder, while GET_COLLECT_ORDERS is on courier/transfer.
     * Both end in getCollectOrders.
     */
    val GET_COLLECT_ORDERS_TRANS="${BASE_URL}/api/courierOrder/getCollectOrders"
    val SEND_ORDER="${BASE_URL}/api/courierOrder/sendOrder"
    val GET_COURIER_TEMPS="${BASE_URL}/api/notify/getCourierTemps"
    val GET_COURIER_ORDER_STAT="${BASE_URL}/api/courierOrder/getCourierOrderStat"
    val GET_COURIER_ORDERS="${BASE_URL}/api/courierOrder/getCourierOrders"
    /**
     * Plural batch form; ACCEPT_COURIER_ORDER and ACCEPT_MERCHANT_ORDER below are the singular
     * paths on the same controller.
     */
    val ACCEPT_COURIER_ORDERS="${BASE_URL}/api/courierOrder/acceptCourierOrders"
    val ACCEPT_MERCHANT_ORDERS="${BASE_URL}/api/courierOrder/acceptMerchantOrders"
    val GET_ORDER_LOG="${BASE_URL}/api/OrderLog/getOrderLog"
    val GET_KEPS="${BASE_URL}/api/station/getKeps"
    /**
     * Singular counterpart of ACCEPT_COURIER_ORDERS; the paths differ only by the trailing s.
     */
    val ACCEPT_COURIER_ORDER="${BASE_URL}/api/courierOrder/acceptCourierOrder"
    val ACCEPT_MERCHANT_ORDER="${BASE_URL}/api/courierOrder/acceptMerchantOrder"
    val SEND_NOTIFY_BY_TEL="${BASE_URL}/api/notify/sendNotifyByTel"
    val SEND_VOICE_NOTICE="${BASE_URL}/api/notify/sendVoiceNotice"
    val GET_CUSTOMER_NOTIFY_LIST="${BASE_URL}/api/Marketing/getCustomerNotifyList"
    val UPLOAD_TAG="${BASE_URL}/courier/gps/uploadTag"


    val GET_TRANSFER_OBJECTS="${BASE_URL}/courier/order/getTransferObjects"
    /**
     * Uses api/Order with a capital O, while GET_TRANSFER_OBJECTS above uses courier/order.
     */
    val TRANSFER = "${BASE_URL}/api/Order/transferOrder"




    //团队分单
    val GET_MERCHANT_ORDERS="${BASE_URL}/courier/transfer/getMerchantOrders"
    /**
     * Every constant from GET_MERCHANT_ORDERS through CONTACT_CUSTOMER targets the
     * courier/transfer controller.
     */
    val GET_TEAM_STATIONS="${BASE_URL}/courier/transfer/getTeamStations"
    val MARK_ORDER_STATION="${BASE_URL}/courier/transfer/markOrderStation"
    val COLLECT_MERCHANT_ORDERS="${BASE_URL}/courier/transfer/collectMerchantOrders"
    val GET_COLLECT_ORDERS="${BASE_URL}/courier/transfer/getCollectOrders"
    val SEND_MERCHANT_CUSTOMER="${BASE_URL}/courier/transfer/sendMerchantCustomer"
    val SEND_MERCHANT_STATION="${BASE_URL}/courier/transfer/sendMerchantStation"
    val GET_STATION_STAT="${BASE_URL}/courier/transfer/getStationStat"
    /**
     * The name omits the Get in the path segment getWaitGetOrders. Do not confuse it with
     * GET_WAIT_ORDERS_TRANS.
     */
    val GET_WAIT_ORDERS="${BASE_URL}/courier/transfer/getWaitGetOrders"
    val COLLECT_STATION_ORDERS="${BASE_URL}/courier/transfer/collectStationOrders"
    val GET_GET_ORDERS="${BASE_URL}/courier/transfer/getGetOrders"
    val SEND_STATION_CUSTOMER="${BASE_URL}/courier/transfer/sendStationCustomer"
    val GET_CUSTOMER_ORDERS="${BASE_URL}/courier/transfer/getCustomerOrders"
    val CONTACT_CUSTOMER="${BASE_URL}/courier/transfer/contactCustomer"


    // 获取可抢订单列表
    val CAMPUS_GET_REPEAL_ORDERS = "$BASE_URL/courier/order/getRepealOrders2"
    // 获取可抢中转单列表
    val CAMPUS_GET_REPEAL_ORDERS_RELAY = "$BASE_URL/courier/order/ralayModeList"
    // 获取子站点列表
    val CAMPUS_GET_ALL_SITES = "$BASE_URL/courier/focus/getAllsites"
    // 获取中转站点列表
    val CAMPUS_GET_ALL_RELAY_SITES = "$BASE_URL/courier/focus/getAllRelaySites"
    // 选取中转站时 校验骑手是否可选该中转站
    val CHECK_RELAY_SITE = "$BASE_URL/courier/focus/checkRelaySite"
    // 抢中转单时 选完中转站 回调接口
    val RELAY_MODE_SEND_SITE = "$BASE_URL/courier/order/relayModeSendSite"
    // 获取待完成订单列表
    val CAMPUS_GET_OVER_ORDERS = "$BASE_URL/courier/order/getOverOrders2"
    // 获取中转单 配送中 +待完成 + 需配送订单数
    val GET_GROUP_ORDER_COUNT = "$BASE_URL/courier/order/getGroupOrderCount"
    // 获取订单 待取餐、待送达、待完成订单数
    val GET_COURIER_ORDER_MARK_COUNT = "$BASE_URL/courier/order/getCourierOrderMarkCount"
    // 获取选取了指定某商家 或 用户的团单列表
    val GET_APPOINT_GROUP_ORDERS = "$BASE_URL/courier/order/getAppointGroupOrders"

    // 计算图片转单费用
    val CALC_IMG_ORDER = "$BASE_URL/courier/calc/calcImgOrder"
    // 图片转单
    val OVER_IMG_ORDER = "$BASE_URL/courier/order/overImgOrder"

    // 提现页 提现方式列表
    val GET_WITHDRAW_TYPE = "$BASE_URL/courier/AccountConfig/getWithdrawType"
    //修改原因
    val UPDATE_ABNORMAL_REASON = "$BASE_URL/courier/abnormalOrder/updateAbnormalReson"
    //修改异常单对应的新取餐点和原取餐点是否共用
    val UPDATE_BACK_ORDER = "$BASE_URL/courier/abnormalOrder/updateBackOrder"

    //搜索可绑定的发货帐号
    val LIST_SEARCH_SENDING_ORDERS="$BASE_URL/courier/order/listSearchSendingOrders"
    /**
     * Read side of the pair with INSERT_COURIER_FILE; both are on courier/courier.
     */
    val GET_COURIER_FILE="$BASE_URL/courier/courier/getCourierFile"
    //绑定或收发货接口
    val INSERT_COURIER_FILE="$BASE_URL/courier/courier/insertCourierFile"
    //骑手扫描上传
    val SCAN_COLLECT_ORDER = "$BASE_URL/courier/order/scanCollectOrder"
    //骑手收货列表
    val LIST_COLLECT_ORDERS = "$BASE_URL/courier/order/listCollectOrders"
    //发货列表批量完成
    val BATCH_OVER_ORDERS = "$BASE_URL/courier/order/batchOverOrders"
    //自动切换在线状态接口检测,返回判断各个条件是否满足切换在线状态
    val GET_STATE_CHECK ="$BASE_URL/courier/courier/getStateCheck"
    //获取在线阶段免费的状态
    val GET_ONLINE_STAGE_CHECK ="$BASE_URL/courier/courier/getOnlineStageCheck"
    //启用/关闭阶段配置
    val UPDATE_ONLINE_STAGE_STATE ="$BASE_URL/courier/courier/updateOnlineStageState"
    //修改在线,离线状态
    val UPDATE_STATE ="$BASE_URL/courier/courier/updateState"

    //获取保证金
    val GET_DEPOSIT = "$BASE_URL/courier/deposit/getDeposit"
    //保证金退款
    val DEPOSIT_REFUND_APPLY = "$BASE_URL/courier/deposit/depositRefundApply"
    //获取保证金说明
    val GET_DEPOSIT_DESC = "$BASE_URL/courier/deposit/getDepositDesc"
    //获取保证金充值接口
    val GET_APP_PAY_URL = "$BASE_URL/courier/deposit/getAppPayUrl"
    //保证金接口
    val LIST_DEPOSIT_LOGS = "$BASE_URL/courier/deposit/listDepositLogs"

    //骑手等级
    //获取骑手等级说明
    val GET_LEVEL_DESC = "$BASE_URL/courier/CourierLevel/getLevelDesc"
    //获取最新数据
    val GET_CYCLE_STAT_DATA = "$BASE_URL/courier/CourierLevel/getCycleStatData"
    //等级榜
    val LIST_RANK = "$BASE_URL/courier/CourierLevel/listRank"
    //获取最新周期信息
    val GET_CYCLE_CHECK_DATA = "$BASE_URL/courier/CourierLevel/getCycleCheckData"


    //奖励惩罚
    //列表
    val LIST_REWARD_PUNISH_LOGS = "$BASE_URL/Courier/CourierRewardPunish/listRewardPunishLogs"
    /**
     * The reward and punish list endpoints use capital Courier/CourierRewardPunish, while
     * REWARD_PUNISH_CENTER uses lowercase courier for the same controller.
     */
    val LIST_CAN_APPEAL_PUNISH = "$BASE_URL/Courier/CourierRewardPunish/listCanAppealPunish"
    val GET_APPEAL_LOGS = "$BASE_URL/Courier/CourierRewardPunish/getAppealLogs"
    val GET_LOG = "$BASE_URL/Courier/CourierRewardPunish/getLog"

    //申诉
    val APPEAL_PUNISH = "$BASE_URL/Courier/CourierRewardPunish/appealPunish"
    //获取异常说明
    val GET_ABNORMAL_CONFIG = "$BASE_URL/courier/AbnormalOrder/getAbnormalConfig"
    //骑手联系商家 + 设置出餐
    val SLOW_FOOD_MERCHANT = "$BASE_URL/courier/abnormalOrder/updatePrepare"
    //骑手投诉商家
    val STORE_COMPLAINT = "$BASE_URL/courier/AbnormalOrder/complainStore"

    //骑手奖励/处罚中心
    val REWARD_PUNISH_CENTER = "$BASE_URL/courier/CourierRewardPunish/rewardPunishCenter"
    //列表
    val LIST_APPEAL="$BASE_URL/Courier/CourierRewardPunish/listAppeals"
    //申诉详情
    val GET_APPEAL_INFO="$BASE_URL/Courier/CourierRewardPunish/getAppealInfo"
    //兑现规则
    @Deprecated("Use GET_NEW_REWARD_PUNISH_RULE instead")
    val GET_REWARD_PUNISH_RULE="$BASE_URL/Courier/CourierRewardPunish/getRewardPunishRule"
    //新的兑现规则
    val GET_NEW_REWARD_PUNISH_RULE ="${BASE_URL}/Courier/CourierRewardPunish/getNewRewardPunishRule"
    //点击各规则 查看实际页面
    val GET_REWARD_RELATE_MERCHANT_LIST ="${BASE_URL}/Courier/CourierRewardPunish/getRewardRelateMerchantList"

    //骑手个人中心申请
    val GET_TEAM_JOIN_APPEAL = "${BASE_URL}/courier/courier/getTeamJoinAppeals"
    //骑手今日流水情况
    val GET_TODAY_MONEY_STAT ="${BASE_URL}/courier/courier/getTodayMoneyStat"
    //获取广告图列表
    val GET_AD_IMG = "${BASE_URL}/courier/adv/getAdvList"
    //骑手排行
    val LIST_COURIER_RANK = "${BASE_URL}/courier/courier/listCourierRank"

    //图片转单
    val UPLOAD_PICTURE_PROOF = "${BASE_URL}/api/orderExtend/uploadPictureProof"
    /**
     * Same api/orderExtend controller as the upload and pay-status check for this image flow.
     */
    val GET_PAY_CODE_IMG = "${BASE_URL}/api/orderExtend/getPayCodeImg"

    //团队常见问题
    val GET_TEAM_AGREEMENT = "${BASE_URL}/api/TeamCourier/getTeamAgreement"

    //智能柜--扫描门店码校验是否入驻和开启商家
    val CHECK_CENTER_QR_ORDER = "${BASE_URL}/api/focusOrder/checkQrOrder"
    //智能柜--绑定手机号(门店码成功后)
    val SET_CENTER_ORDER_TEL = "${BASE_URL}/courier/focusOrder/setOrderTel"
    //智能柜--门店码获取门牌号及提交(绑定门牌号)
    val CREATE_CENTER_ORDER = "${BASE_URL}/api/focusOrder/createorder"
    //智能柜--完成订单
    val FINISH_CENTER_ORDER = "${BASE_URL}/api/focusOrder/finishOrder"
    //智能柜--获取订单信息
    val GET_CENTER_ORDER_INFO = "${BASE_URL}/api/focusOrder/getOrderInfo"
    //智能柜--我的绑定列表,团队绑定列表
    val GET_CENTER_ORDER_LIST = "${BASE_URL}/courier/focusOrder/getOrderList"
    //智能柜--门店订单
    val GET_CENTER_SITE_ORDER = "${BASE_URL}/courier/focusOrder/getSiteOrder"
    //智能柜--全部完成
    val FINISH_ALL_CENTER_ORDER = "${BASE_URL}/api/focusOrder/finishAllOrder"

    //骑士扫门牌码开启收件模式,已开启则返回房间信息
    val OPEN_OTHER_MODE = "${BASE_URL}/api/courier/openOtherMode"

    //首页降级一些模块的展示
    val GET_PARTNER_MODULE = "${BASE_URL}/api/Partner/getModule"

    //智能柜--团队获取商家列表,商家下单方式
    val GET_CENTER_WAIT_MERCHANTS   = "${BASE_URL}/api/focusOrder/getWaitMerchants"
    //智能柜--团队获取商家订单
    val GET_CENTER_MERCHANTS_WAIT_ORDERS = "${BASE_URL}/api/focusOrder/getMerchantWaitOrders"

    //智能柜--中转码配送
    val GET_CENTER_ORDER_BY_DESCERN_CODE = "${BASE_URL}/api/focusOrder/getOrderByDescernCode"

    /**
     * The path segment insuer must stay spelled exactly as shown. COURIER_GET_AUTH_INFO is a
     * separate URL on courier/courier with the same final segment.
     */
    val GET_AUTH_INFO = "${BASE_URL}/courier/insuer/getAuthInfo"
    val GET_FACE_AUTH_URL = "${BASE_URL}/courier/insuer/getFaceAuthUrl"
    /**
     * The name splits ALI_PAY while the path segment is getAlipayAccount.
     */
    val GET_ALI_PAY_ACCOUNT = "${BASE_URL}/courier/insuer/getAlipayAccount"
    val REAL_NAME_AUTH = "${BASE_URL}/courier/insuer/realNameAuth"
    val GET_INSUER_LIST = "${BASE_URL}/courier/insuer/getInsuerList"
    val GET_DECLARE_LIST = "${BASE_URL}/courier/insuer/getDeclareList"
    val DECLARE_INSURE = "${BASE_URL}/courier/insuer/declareInsure"
    /**
     * Shares api/TeamAgreement with GET_TEAM_AUTH; GET_ONE_AGREEMENTS does not.
     */
    val GET_AGREEMENTS = "${BASE_URL}/api/TeamAgreement/getAgreements"

    /**
     * Capitalised Courier/Courier here; CHECK_COURIER_CANCEL uses lowercase courier/courier.
     */
    val CANCEL_ACCOUNT ="${BASE_URL}/Courier/Courier/cancelCourierAccount"
    /**
     * The three image uploads, and UPLOAD_LOG_FILE, all go to api/tool with different final
     * segments.
     */
    val UPLOAD_IMG = "${BASE_URL}/api/tool/uploadImg"
    val UPLOAD_AUTH_IMG = "${BASE_URL}/api/tool/uploadAuthImg"
    val UPLOAD_SIGN_IMG = "${BASE_URL}/api/tool/uploadSignImg"


    /**
     * The tag endpoints use Api/FocusOrder, while most other focus-order calls use api/focusOrder
     * or courier/focusOrder.
     */
    val GET_ALL_TAG = "${BASE_URL}/Api/FocusOrder/getAllTag"
    val CHANGE_TAG = "${BASE_URL}/Api/FocusOrder/changeTag"

    val CONTINUITY_SCAN_CODE = "${BASE_URL}/api/focusOrder/continuityScanCode"
    /**
     * Collect and remove-collect are a pair on courier/Order with a capital O.
     */
    val COLLECTION_MERCHANT = "${BASE_URL}/courier/Order/collectMerchant"
    val REMOVE_COLLECTION_MERCHANT = "${BASE_URL}/courier/Order/removeCollectMerchant"
    val SCAN_OVER_ORDER = "${BASE_URL}/api/FocusOrder/scanOverOrder"
    val SELF_TAKE_QR_ORDER = "${BASE_URL}/api/focusOrder/selfTakeQrOrder"
    val FOCUS_CUSTOMER_GET_NOTIFY = "${BASE_URL}/courier/focusOrder/focusCustomerGetNotify"
    val GET_ALL_CENTER_COURIER = "${BASE_URL}/api/focusOrder/getAllCourier"
    val TRANSFER_ALL_OUT_ORDER = "${BASE_URL}/api/FocusOrder/transferAllOutOrder"

    /**
     * The path segment is the plural sendOrdersToCustomer; SEND_ORDER above is a different
     * controller.
     */
    val SEND_ORDER_TO_CUSTOMER = "${BASE_URL}/Api/FocusOrder/sendOrdersToCustomer"
    val GET_ALL_SITE = "${BASE_URL}/api/FocusOrder/getAllSite"
    /**
     * Same Api/api FocusOrder family as GET_ALL_SITE; only the final segment and the prefix casing
     * vary.
     */
    val SEND_ORDERS_TO_SITE = "${BASE_URL}/api/FocusOrder/sendOrdersToSite"

    val ORDER_DELAY_APPLY = "${BASE_URL}/courier/order/orderDelayApply"

    /**
     * The name says PUT_MEAL while the path is cancelCupboardMeal; PUT_CUPBOARD_MEAL is the
     * matching store call.
     */
    val CANCEL_PUT_MEAL = "${BASE_URL}/courier/Cupboard/cancelCupboardMeal"
    /**
     * The name says OPEN_BOX while the path is getOperateResult, under capital Courier/Cupboard.
     */
    val GET_OPEN_BOX_RESULT = "${BASE_URL}/Courier/Cupboard/getOperateResult"
    val LIST_CUPBOARD_BOX = "${BASE_URL}/courier/Cupboard/listCupboardBox"
    /**
     * 获取团队的存储柜盒子
     * */
    val GET_NEAR_CUPBOARD_BOX_LIST = "${BASE_URL}/courier/cupboard/collectCupboardBoxList"
    // 获取骑手/团队已购柜子信息
    val GET_CUPBOARD_SIZE_NUM = "${BASE_URL}/courier/cupboard/getCupboardSizeNum"
    // 存餐
    val PUT_CUPBOARD_MEAL = "${BASE_URL}/courier/Cupboard/putCupboardMeal"
    //首页点击 跑分拣模式 回到 设置拣配点时使用 批量接餐
    val BATCH_COLLECT_ORDERS_BY_TEL_CODE = "${BASE_URL}/courier/order/batchCollectOrdersByTelCode"
    //抓取订单全城or团队
    val SET_REFRESH_GROUP_ORDER = "${BASE_URL}/courier/courier/setRefreshGroupOrder"
    //保险模块
    val GET_INSURE_INFO = "${BASE_URL}/courier/insuer/getInsureInfo"
    /**
     * Insure info, log and history share courier/insuer.
     */
    val GET_INSURE_LOG = "${BASE_URL}/courier/insuer/getInsureLog"
    /**
     * The constant name is kept as spelled; its path segment is getInsureHistory.
     */
    val GET_INSURE_LOG_HSITORY = "${BASE_URL}/courier/insuer/getInsureHistory"
    //检查广告点
    val CHECK_OPEN_AD = "${BASE_URL}/merchant/merchant/checkOpenAd"
    //上传广告图点击率
    val UPLOAD_ADVERTISEMENT_COUNT = "${BASE_URL}/api/advertisement/uploadAdvertisementCount"
    //获取骑手极光配置
    val GET_COURIER_PUSH_CONFIG = "${BASE_URL}/courier/push/getCourierPushConfig"
    //设置骑手极光配置
    val SET_COURIER_PUSH_CONFIG = "${BASE_URL}/courier/push/setCourierPushConfig"

    //判断可能出现多个团队的用户
    val CHECK_MULTI_TEAM = "${BASE_URL}/courier/courier/checkMultiTeam"
    //获取骑手所有需要订阅
    val GET_ALL_TOPIC = "${BASE_URL}/api/Subscribe/getCourierAllTopic"
    //极光(阿里)订阅地址
    val GET_COURIER_ALIAS_TOPIC = "$BASE_URL/api/Subscribe/getCourierAliasTopic";
    //设置推送开关
    val SET_COURIER_CONFIG = "${BASE_URL}/courier/courier/setCourierConfig"

    //验证支付状态
    val CHECK_PAY_LOG_STATUS = "${BASE_URL}/courier/Deposit/checkPayLogStatus"
    //隐私引导页中面获取后台后台允许黑名单
    val GET_BLACK_APPS = "${BASE_URL}/courier/courier/getBlackApps"
    //检查订单是否超时
    val CHECK_OVER_TIME_OVER = "$BASE_URL/courier/orderSync/checkOverTimeOrder"
    //骑手配送(分单) API
    val GET_ROUTE_PATH = "$BASE_URL/courier/dispatch/getRoutePlan"
    //分拣算法 API
    val GET_ROUTE_POINTS = "$BASE_URL/Courier/Dispatch/getRoutePoints"
    //根据订单id批量获取订单信息
    val GET_PATH_ORDER = "$BASE_URL/courier/order/getOrderInfoByIds"
    //图片文字识别
    val RECOGNISE_IMG = "$BASE_URL/courier/insuer/recogniseImgs"
    //检查骑手保险失败
    val CHECK_COURIER_INSURE_FAIL = "$BASE_URL/courier/insuer/checkCourierInsureFail"
    /**
     * courier/courier/getAuthInfo, distinct from GET_AUTH_INFO on courier/insuer.
     */
    val COURIER_GET_AUTH_INFO = "$BASE_URL/courier/courier/getAuthInfo"

    //异常订单失败
    val GET_FAIL_NOTIFY_ORDERS = "${BASE_URL}/courier/overNotify/getFailNotifyOrders"
    //手动发送未成功通知
    val MANUAL_DEAL_NOTIFY = "${BASE_URL}/courier/overNotify/manualDealNotify"
    //通知失败单数
    val GET_FAIL_NOTIFY_NUM = "${BASE_URL}/courier/overNotify/getFailNotifyNum"

    val GET_TEAM_AUTH = "${BASE_URL}/api/TeamAgreement/getTeamAuth"
    /**
     * The only path here under the home prefix rather than api, courier or merchant.
     */
    val GET_ONE_AGREEMENTS = "${BASE_URL}/home/index/statement"

    //更改密码，更换手机号
    val UPDATE_ACCOUNT = "${BASE_URL}/Api/Auth/updateAccount";

    //绑定线上支付宝
    val BIND_ONLINE_ALIPAY = "${BASE_URL}/Courier/AccountConfig/bindOnlineAlipay"

    //获取骑手转单配置
    val GET_TRANSFER_SET = "${BASE_URL}/courier/order/getTransferSet"

    //账单 异常原因列表
    val GET_UNION_OPTIONS = "${BASE_URL}/courier/abnormalOrder/unionOptions"
    /**
     * Paired with GET_UNION_OPTIONS on courier/abnormalOrder.
     */
    val UNION_REPORT = "${BASE_URL}/courier/abnormalOrder/unionReport"

    //按类型获取订单距离
    val ORDER_DISTANCE_4_TYPE = "${BASE_URL}/courier/Order/getOrderDistanceByType"

    //通过关键字搜索地址
    val SEARCH_ADDRESS = "${BASE_URL}/api/map/getAddressTips"
    //获取地址模糊搜索的城市
    val SEARCH_ADDRESS_CITY = "${BASE_URL}/courier/courier/getCityList"
    //获取APP权限
    val GET_RULE_IDS = "${BASE_URL}/api/courier/getAppAuth"
    //检查骑手GPS状态
    val CHECK_COURIER_GPS_STATE = "${BASE_URL}/courier/Gps/checkCourierGpsState"
    //上传异常log
    val UPLOAD_LOG_FILE = "${BASE_URL}/api/tool/uploadTagLog"

    //获取骑手保险任务
    val CHECK_USER_WAIT_ORDER_STATUS = "${BASE_URL}/Courier/CourierInsure/getCourierInsureJob"

    //获取骑手推广配置(推广返利活动)
    val GET_VISITOR_SPREAD_CONFIG = "${BASE_URL}/courier/visitor/getSpreadConfig"

    //开启保险前, 不需要保险开启接单接口
    val BUY_INSURE_DISMISS = "${BASE_URL}/courier/CourierInsure/setInsureRemark"
    /**
     * Under courier/CourierInsure with the segment getHdInsurePayStatus, while GET_PRE_ORDER below
     * uses courier/insuer.
     */
    val CHECK_INSURE_PAY_STATUS = "${BASE_URL}/courier/CourierInsure/getHdInsurePayStatus"

    //开启保险前, 预支付
    val GET_PRE_ORDER = "$BASE_URL/courier/insuer/preOrder"

    //设备信息注册接口
    val SAVE_DEVICE_INFO = "$BASE_URL/api/common/saveDeviceInfo"
    /**
     * Listing counterpart of SAVE_DEVICE_INFO on api/common.
     */
    val GET_DEVICE_LIST = "$BASE_URL/api/common/getDeviceList"

    //获取备案号
    val GET_FILINGS_NUMBER = "${BASE_URL}/api/common/getFilingsNumber"

    //校验商家开启分单模式之前是否有未完成的分单,如果有不允许开启
    val CHECK_TRANSFER_ORDER = "${BASE_URL}/courier/order/checkTransferOrder"
    //检查骑手收款码是否支付完成
    val CHECK_PAY_CODE_IMG_PAY_STATUS = "${BASE_URL}/api/orderExtend/checkPayCodeImgPayStatus"

    //上传异常图片
    val ARR_LEAVE_GET_UPLOAD_IMG = "${BASE_URL}/api/orderExtend/uploadAbnormalOrderImg"

    //获取改骑手临近的工作任务
    val GET_COURIER_SCHEDULING_INFO = "${BASE_URL}/courier/scheduling/getCourierSchedulingInfo"
    /**
     * Same courier/scheduling controller as GET_COURIER_SCHEDULING_INFO; only the final segment
     * differs.
     */
    val GET_COURIER_SCHEDULING_LIST = "${BASE_URL}/courier/scheduling/getCourierSchedulingList"
    //取消/领取存储柜盒子
    val cancelCollect = "${BASE_URL}/courier/FocusOrder/cancelCupboardBox"
    /**
     * Paired with cancelCollect. Both are on courier/FocusOrder and differ only in the final
     * segment, collectCupboardBox versus cancelCupboardBox.
     */
    val collectCupboar = "${BASE_URL}/courier/FocusOrder/collectCupboardBox"
    //保存骑手扫码收件开关状态
    val SAVE_CODE_RECEIPT = "${BASE_URL}/courier/courier/setScanCollectOrderType"

    //未联系顾客异常提醒列表
    val GET_WARNING_COUNT = "${BASE_URL}/courier/orderWarning/warningStat"
    /**
     * The four warning lists and the batch confirms all use courier/orderWarning. The three batch
     * paths correspond to the success, repeal and reminder lists.
     */
    val GET_WARNING_FAIL_LIST = "${BASE_URL}/courier/orderWarning/noticeFailList"
    val GET_WARNING_SUCCESS_LIST = "${BASE_URL}/courier/orderWarning/noticeSuccessList"
    val GET_WARNING_REPEAL_LIST = "${BASE_URL}/courier/orderWarning/repealList"
    val GET_WARNING_REMINDER_LIST="${BASE_URL}/courier/orderWarning/reminderList"
    /**
     * Single path artificial on the same orderWarning controller.
     */
    val POST_WARNING_ARTIFICIAL="${BASE_URL}/courier/orderWarning/artificial"
    val POST_WARNING_BATCH_SUCCESS_CONFIRM="${BASE_URL}/courier/orderWarning/batchSuccessConfirm"
    val POST_WARNING_BATCH_REPEAL_CONFIRM="${BASE_URL}/courier/orderWarning/batchRepealConfirm"
    val POST_WARNING_BATCH_REMINDER_CONFIRM="${BASE_URL}/courier/orderWarning/batchReminderConfirm"


    //获取功能规则健
    val GET_APP_RULE_IDS = "${BASE_URL}/courier/courier/getAppRuleIds"

    //获取是否可以注销账号
    val CHECK_COURIER_CANCEL = "${BASE_URL}/courier/courier/checkCourierCancel"
    //撤销订单
    val CANCEL_ORDER="${BASE_URL}/api/order/repealOrder"
    /**
     * On courier/abnormalOrder like the other abnormal-order checks; CANCEL_ORDER above is on
     * api/order.
     */
    val CHECK_MEAL_OUT="${BASE_URL}/courier/abnormalOrder/checkMealOut"

    //骑手申请开放新的在线阶段
    val GET_APPLY_LIST="${BASE_URL}/courier/courierState/getApplyList"
    /**
     * Detail view for entries from GET_APPLY_LIST on courier/courierState.
     */
    val GET_APPLY_DETAIL="${BASE_URL}/courier/courierState/getApplyDetail"
    //获取团队的活动列表
    val GET_ACTIVITY_LIST="${BASE_URL}/courier/activity/getActivityList"
    /**
     * Team variant of GET_ACTIVITY_LIST on courier/activity.
     */
    val GET_TEAM_ACTIVITY_LIST="${BASE_URL}/courier/activity/getTeamActivityList"
    //参加活动
    val POST_JOIN_ACTIVITY="${BASE_URL}/courier/activity/joinActivity"
    //获取活动详情
    val GET_ACTIVITY_INFO="${BASE_URL}/courier/activity/getActivityInfo"
    //获取活动奖励列表
    val GET_ACTIVITY_REWARD_LIST="${BASE_URL}/courier/activity/activityRewardList"

    /**
     * courier/courier/freezePlead, next to cupboard and heat-map calls that use other controllers.
     */
    val FREEZE_PLEAD="${BASE_URL}/courier/courier/freezePlead"
    val GET_CUPBOARD_INFO="${BASE_URL}/courier/cupboard/getCupboardInfo"
    /**
     * Uses $BASE_URL without braces, giving the same result as the braced form used just above.
     */
    val GET_HEAT_MAP_DATA="$BASE_URL/courier/order/heatMapData"

    // 绑定 提现银行卡
    val BIND_BANK_CARD="$BASE_URL/courier/accountConfig/bindBank"
    // 获取 提现银行卡信息
    val GET_BANK_CARD_INFO="$BASE_URL/courier/accountConfig/getBindBankInfo"

    /**
     * Count and list for merchant orders both live on courier/order. The list path is
     * getAppointMerchantOrders, not getMerchantGroupOrders.
     */
    val GET_MERCHANT_ORDER_COUNT="$BASE_URL/courier/order/getMerchantOrderCount"
    val GET_MERCHANT_GROUP_ORDERS= "$BASE_URL/courier/order/getAppointMerchantOrders"


    /*
    * 阿里人脸登录
    *
    * */
    //阿里人脸登录授权
    val GET_ALI_LOGIN_FACE_URL = "$BASE_URL/courier/courier/getAlipayFaceUrl"
    //检查授权
    val CHECK_ALI_FACE_LOGIN = "$BASE_URL/courier/courier/checkAlipayFaceLogin"
    //解绑阿里人脸
    val UN_BIND_ALI_FACE_LOGIN = "$BASE_URL/courier/courier/unBindAlipayLoginAuth"
    //检查阿里人脸 绑定结果
    val CHECK_BIND_ALI_FACE_LOGIN_RESULT = "$BASE_URL/courier/courier/checkBindAlipayLoginResult"
    //阿里人脸登录绑定
    val UPDATE_ALI_FACE_LOGIN_BIND = "$BASE_URL/courier/courier/updateAlipayLoginBind"
    //阿里人脸登录授权绑定
    val AUTH_BIND_LOGIN = "$BASE_URL/courier/courier/authBindLogin"


    //提现阿里校验接口
    val CHECK_WITHDRAW_ALIPAY_VERIFY = "$BASE_URL/courier/accountConfig/checkWithdrawAlipayVerify"
    //检查是否需要强制更新APP
    val CHECK_IS_FORCE_UPDATE_APP = "$BASE_URL/api/common/checkForceUpdate"
    //阿里人脸 检查在线时间校验结果
    val CHECK_ALIPAY_FACE_COURIER_STATE = "$BASE_URL/courier/courier/checkAlipayFaceCourierState"
    //获取骑手在线时间临近疲劳判断
    val GET_ONLINE_TIME_STAT = "$BASE_URL/courier/courierTiredNotice/getOnlineTimeStat"

    // 获取地图 KEY
    val GET_MAP_KEY = "$BASE_URL/api/common/getMapUpdateKey"
    // 设置自动化配置
    val SET_DELIVERY_AUTH = "$BASE_URL/courier/dispatch/setDeliveryAuth"

    /**
     * Team plan list, courier plan list, apply and FIND_DATE_SCHEDULING all sit on
     * courier/schedulingPlan.
     */
    val GET_TEAM_PLAN_LIST = "$BASE_URL/courier/schedulingPlan/teamPlanList"
    val GET_COURIER_PLAN_LIST = "$BASE_URL/courier/schedulingPlan/courierPlanList"
    val APPLY_PLAN = "$BASE_URL/courier/schedulingPlan/applyPlan"

    //推广绑定
    val GET_PARTNER_BIND_STATUS = "$BASE_URL/courier/promote/getPromoteInfo"
    /**
     * The promote controller also serves GET_PARTNER_BIND_STATUS, whose path segment is
     * getPromoteInfo.
     */
    val BIND_PARTNER = "$BASE_URL/courier/promote/bindPartner"
    val UNBIND_PARTNER = "$BASE_URL/courier/promote/unBindPartner"

    //学习中心
    val GET_COURIER_STUDY_LOG_LIST = "$BASE_URL/courier/learn/getCourierStudyLogList"
    /**
     * Study log, exam log and category list share courier/learn.
     */
    val GET_COURIER_EXAM_LOG_LIST = "$BASE_URL/courier/learn/getCourierExamLogList"
    val GET_ALL_CATEGORIZE_LIST = "$BASE_URL/courier/learn/getAllCategorizeList"

    //原路返回
    val GET_BRING_BACK_ORDERS="$BASE_URL/Courier/Order/getBringBackOrders"
    /**
     * Capitalised Courier/Order, matching GET_BRING_BACK_ORDERS.
     */
    val OVER_BRING_BACK_ORDER="$BASE_URL/Courier/Order/overBringBackOrder"

    //活动通知
    val GET_ACTIVITY_NOTIFY="$BASE_URL/courier/activity/getActivityRemind"
    val FIND_DATE_SCHEDULING="$BASE_URL/courier/schedulingPlan/findDateScheduling"



    //账户余额限额设置 限制接单限额
    val GET_ORDER_CONFIG="$BASE_URL/courier/orderConfig/getOrderConfig"
    /**
     * Limit setter paired with GET_ORDER_CONFIG on courier/orderConfig.
     */
    val SET_ORDER_LIMIT="$BASE_URL/courier/orderConfig/setOrderLimit"

    //电子合同
    val GET_SIGN_URL="$BASE_URL/courier/contract/signContract"
    /**
     * The contract list and fill content share courier/contract with GET_SIGN_URL, whose path is
     * signContract.
     */
    val GET_CONTRACT_LIST="$BASE_URL/courier/contract/getContractList"
    val GET_FILL_CONTENT="$BASE_URL/courier/contract/fillContent"

    //获取骑手转账类型
    val GET_CAPITAL_TYPE="$BASE_URL/courier/account/getCapitalType"
    //获取派送场景
    val GET_DELIVERY_SCENE_LIST="$BASE_URL/courier/order/getDeliverySceneList"

    //获取团队评价词
    val GET_COMMENT_LIST="$BASE_URL/courier/courier/getCommentList"
    //团队成员数据统计
    val GET_GROUP_MEMBER_STAT="$BASE_URL/courier/stat/teamMemberStat"
    //团队成员CRM列表
    val GET_GROUP_MEMBER_List="$BASE_URL/courier/stat/teamMemberList"

    /**
     * The name mentions STS while the path segment is getAppLogToken on api/common; match on the
     * path.
     */
    val GET_ALI_LOG_STS_TOKEN  ="$BASE_URL/api/common/getAppLogToken"
}
