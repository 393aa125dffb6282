/*
 * A plain bean with private fields and getters and setters describing one recharge option. It
 * holds the recharge amount, the bonus amount, whether an activity applies, and that activity's
 * id, name, type and fee. The amounts and the fee are strings, so no numeric parsing or checking
 * happens here. selectionCode has no comment, and nothing in this class gives it a meaning.
 */
package com.ixtatix.trip.bean;

public class OptionsBean {
    /**
     * 活动费用
     */
    private String activityFee;

    /**
     * 活动类型
     */
    private int activityType;

    /**
     * 是否有活动
     */
    private boolean hasActivity;

    /**
     * 充值金额
     */
    private String rechargeAmount;

    /**
     * 赠送金额
     */
    private String activityAmount;

    private int selectionCode;
    /**
     * 活动id
     */
    private String activityId;

    /**
     * 活动名称
     */
    private String activityName;

    public String getActivityFee() {
        return activityFee;
    }

    public void setActivityFee(String activityFee) {
        this.activityFee = activityFee;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * The boolean field is named hasActivity, so the JavaBean-style getter becomes isHasActivity;
     * code that looks up accessors by name depends on this exact name.
     */
    public boolean isHasActivity() {
        return hasActivity;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public int getSelectionCode() {
        return selectionCode;
    }

    public void setSelectionCode(int selectionCode) {
        this.selectionCode = selectionCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
