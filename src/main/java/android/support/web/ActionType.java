package android.support.web;

/**
 * 接口
 */
public enum ActionType {

    // 异常
    _ACTION_EXCEPTION_,

    /* 检查更新 */
    _CHECK_,

    // 用户登录
    _LOGIN_,

    /* 重新注册用户 */
    _REGISTER_,

    /* 身份验证 */
    _CMD_DATA_,


    /* 获取图片验证码 */
    _GET_PIC_CODE_,

    /* 获取验证码 */
    _GET_CODE_,

    /* 验证码验证设备信息 */
    _VERIFY_DEVICE_,

    /* 设置新密码 */
    _NEW_PASSWORD_,


    /* 续租 */
    _RENTAL_CAR_,

    /* 获取用户信息 */
    _PERSON_INFO_,

    /* 获取保障信息 */
    _SAFEGUARDS_,

    /* 获取金额 */
    _MONEY_,

    /**
     * 支付宝支付
     */
    _ALIPAY_,

    /**
     * 微信支付
     */
    _WECHAT_,

    /**
     * 实时费用
     */
    _REAL_COST_,

    /**
     * 当前行程
     */
    _TRIP_,

    /**
     * 当前订单
     */
    _ORDER_,

    /**
     * 结算支付
     */
    _SETTLEMENT_,
    /**
     * 支付宝结算
     */
    _SETTLEMENT_BY_ALIPAY,
    /**
     * 微信结算
     */
    _SETTLEMENT_BY_WECHAT,

    /***
     * 修改昵称
     */
    _MODIFY_NICKNAME_,

    /***
     * 修改头像
     */
    _HEAD_PHOTO_,

    /**
     * 下载
     */
    _DOWNLOAD_,

    /**
     * 获取图片验证码
     */
    _PIC_CODE_,

    /**
     * 获取国家编号
     */
    _AREA_CODE_,

    /**
     * 免责声明
     */
    _AGREEMENT_,

    /**
     * 上传驾驶证
     */
    _UPLOAD_DRIVER_LICENSE_,

    /**
     * 识别驾驶证
     */
    _IDENTIFY_DRIVER_LICENSE_,

    /**
     * 上传身份证
     */
    _UPLOAD_ID_LICENSE_,

    /**
     * 上传照片
     */
    _UPLOAD_LICENSE_,
    /**
     * 识别照片
     */
    _IDENTIFY_LICENSE_,

    /**
     * 修改手机号码
     */
    _MODIFY_NUMBER_,

    /**
     * 申请退款
     */
    _REFUND_,

    /**
     * 获取积分
     */
    _INTEGRAL_,

    /**
     * 意见投诉
     */
    _SUGGEST_COMPLAINT_,

    /**
     * 设置支付密码
     */
    _SETTING_PWD_,

    /**
     * 校验违章
     */
    _CHECK_ILLEGAL_,

    /**
     * 获取消息
     */
    _MESSAGE_,
    /**
     * 车辆配送验证
     */
    _DELIVERY_CAR_,
    /**
     * 预约
     */
    _RESERVE_CAR_,
    /**
     * 立即用车
     */
    _RENT_CAR_,
    /**
     * 换车
     */
    _CHANGE_CAR_,

    /**
     * 寻车
     */
    _SEEK_CAR_,

    /**
     * 开锁
     */
    _OPEN_LOCK_,

    /**
     * 关锁
     */
    _CLOSE_LOCK_,

    /**
     * 取消预约
     */
    _CANCEL_RESERVE_,
    /**
     * 取消换车预约
     */
    _CANCEL_CHANGE_RESERVE_,
    /**
     * 结束用车
     */
    _RETURN_CAR_,

    /**
     * 拨打电话
     */
    _QUERY_TEL,
    /**
     * 取消配送
     */
    _CANCEL_DELIVER_CAR,
    /**
     * 查询用户租车状态
     */
    _QUERY_USER_CAR_STATE_,
    /**
     * 获取取车信息渠道
     */
    _OBTAIN_USER_CAR_,

    /**
     * 查询用户用车状态（轮询）
     */
    _QUERY_USER_CAR_STATE_LOOP_,

    /**
     * 查询用户置换预约状态（轮询）
     */
    _QUERY_CHANGE_RESERVE_STATE_LOOP_,

    /**
     * 获取车辆信息
     */
    _QUERY_CAR_INFO_,

    /**
     * 获取车辆列表
     */
    _GET_CAR_LIST_,

    /**
     * 查询租赁信息：如轮候信息，产品列表等
     */
    _QUERY_RENT_INFO_,

    /**
     * 查询优惠券
     */
    _QUERY_COUPON_,

    /**
     * 意见列表
     */
    _SUGGEST_LIST_,

    /**
     * 评价里上传图片
     */
    _UP_PHOTOS_
}
