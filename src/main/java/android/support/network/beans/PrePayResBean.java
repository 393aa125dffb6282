/*
 * Serializable value object that holds a price result as a mix of display strings and numbers,
 * with one unchecked getter and setter per field. Several amounts appear twice in different forms:
 * primaryPrice is a String while primaryPriceVal is a double, and minutes sits beside minuteStr.
 * Nothing ties the paired fields together, so whoever fills the bean must set both forms to keep
 * them consistent.
 */
package android.support.network.beans;

import java.io.Serializable;

public class PrePayResBean implements Serializable {

    private String type;
    private String primaryPrice;
    /**
     * Numeric twin of primaryPrice; it stays 0.0 when never set, which cannot be told apart from a
     * real zero price.
     */
    private double primaryPriceVal;
    private String resultPrice;
    private String orderPrice;
    private String minutes;
    private String minuteStr;
    /**
     * Primitive int, so an unset mileage reads as 0 rather than null, unlike the String fields.
     */
    private int mileage;
    private double basicRent;
    /**
     * The underscored names fee_time and fee_km carry into getFee_time and getFee_km, and those
     * accessors are written by hand, so a rename must touch both field and accessors.
     */
    private double fee_time;
    private double fee_km;
    private String replaceMoney;

    public double getBasicRent() {
        return basicRent;
    }

    public void setBasicRent(double basicRent) {
        this.basicRent = basicRent;
    }

    public String getReplaceMoney() {
        return replaceMoney;
    }

    public void setReplaceMoney(String replaceMoney) {
        this.replaceMoney = replaceMoney;
    }

    public double getPrimaryPriceVal() {
        return primaryPriceVal;
    }

    public void setPrimaryPriceVal(double primaryPriceVal) {
        this.primaryPriceVal = primaryPriceVal;
    }

    public double getFee_time() {
        return fee_time;
    }

    public void setFee_time(double fee_time) {
        this.fee_time = fee_time;
    }

    public String getResultPrice() {
        return resultPrice;
    }

    public void setResultPrice(String resultPrice) {
        this.resultPrice = resultPrice;
    }

    public String getPrimaryPrice() {
        return primaryPrice;
    }

    public void setPrimaryPrice(String primaryPrice) {
        this.primaryPrice = primaryPrice;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public double getFee_km() {
        return fee_km;
    }

    public void setFee_km(double fee_km) {
        this.fee_km = fee_km;
    }

    public String getMinuteStr() {
        return minuteStr;
    }

    public void setMinuteStr(String minuteStr) {
        this.minuteStr = minuteStr;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
