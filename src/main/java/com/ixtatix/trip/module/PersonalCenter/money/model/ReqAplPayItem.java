/*
 * Request for an Alipay payment carrying the command, member, amounts, purchase target and
 * quantity, all public and unvalidated.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
  请求支付宝支付Item
 */
public class ReqAplPayItem implements Serializable {


    /**
     * A fixed version id keeps serialized instances compatible across field changes.
     */
    private static final long serialVersionUID = 1L;


    public int cmd;//接口代码
    public String memberId;//APP端用户Id
    public int type;

    public double useFee;//		充值时为充值金额，购商品等消费时为消费金额
    public double deposit;//	注册会员前缴纳押金
    public String appId;
    public String memberCardNum;//注册会员填写的会员卡号
    public String buyObjectId;//	购买的优惠券或租借费支付时，租借ID
    public int quantity;//多少张优惠券或租借多少次
    public String appenv;
    public double totalFee;//购买优惠券金额或租借费用
}
