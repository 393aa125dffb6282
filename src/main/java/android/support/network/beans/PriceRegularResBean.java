/*
 * Serializable value object describing a pricing rule. It holds fee text; separate unit,
 * unit-price, schedule-times and schedule-duration strings for a car side and a pile side; per-km,
 * per-time and basic prices; two int selectors; and a list of PriceLimitBean caps. Each field has
 * a plain unchecked getter and setter, and toString renders every field. Numeric-looking values
 * are kept as Strings, so any arithmetic on them needs parsing by the caller.
 */
package android.support.network.beans;

import java.io.Serializable;
import java.util.List;

public class PriceRegularResBean implements Serializable{

    private String feeDesc;
    /**
     * carBaseUnit with carBaseUnitPrice and pileBaseUnit with pileBaseUnitPrice form parallel
     * pairs, but nothing enforces that both fields of a pair are set.
     */
    private String carBaseUnit;
    private String carBaseUnitPrice;
    private String pileBaseUnit;
    /**
     * priceType and priceDisplay are ints whose codes are not defined here; both default to 0 when
     * never set.
     */
    private int priceType;
    private String pileScheduleDuration;
    private String pileBaseUnitPrice;
    private String pickUpTime;
    private String pileScheduleTimes;
    private String carScheduleTimes;
    private String carScheduleDuration;
    /**
     * Stays null until setPriceLimit is called, and getPriceLimit returns the stored reference
     * itself, so changes made through the returned list alter this bean.
     */
    private List<PriceLimitBean> priceLimit;
    private String kmPrice;
    private String timePrice;
    private String basicPrice;
    private int priceDisplay;

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public int getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(int priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getCarBaseUnit() {
        return carBaseUnit;
    }

    public void setCarBaseUnit(String carBaseUnit) {
        this.carBaseUnit = carBaseUnit;
    }

    public String getCarBaseUnitPrice() {
        return carBaseUnitPrice;
    }

    public void setCarBaseUnitPrice(String carBaseUnitPrice) {
        this.carBaseUnitPrice = carBaseUnitPrice;
    }

    public String getPileBaseUnit() {
        return pileBaseUnit;
    }

    public void setPileBaseUnit(String pileBaseUnit) {
        this.pileBaseUnit = pileBaseUnit;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPileScheduleDuration() {
        return pileScheduleDuration;
    }

    public void setPileScheduleDuration(String pileScheduleDuration) {
        this.pileScheduleDuration = pileScheduleDuration;
    }

    public String getPileBaseUnitPrice() {
        return pileBaseUnitPrice;
    }

    public void setPileBaseUnitPrice(String pileBaseUnitPrice) {
        this.pileBaseUnitPrice = pileBaseUnitPrice;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getPileScheduleTimes() {
        return pileScheduleTimes;
    }

    public void setPileScheduleTimes(String pileScheduleTimes) {
        this.pileScheduleTimes = pileScheduleTimes;
    }

    public String getCarScheduleTimes() {
        return carScheduleTimes;
    }

    public void setCarScheduleTimes(String carScheduleTimes) {
        this.carScheduleTimes = carScheduleTimes;
    }

    public String getCarScheduleDuration() {
        return carScheduleDuration;
    }

    public void setCarScheduleDuration(String carScheduleDuration) {
        this.carScheduleDuration = carScheduleDuration;
    }

    public List<PriceLimitBean> getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(List<PriceLimitBean> priceLimit) {
        this.priceLimit = priceLimit;
    }

    public String getKmPrice() {
        return kmPrice;
    }

    public void setKmPrice(String kmPrice) {
        this.kmPrice = kmPrice;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }

    /**
     * One price cap entry: limitValue with its unitType, and limitPrice, all ints that default to
     * 0. It is a static nested class, so instances need no enclosing PriceRegularResBean, and it
     * declares no toString of its own.
     */
    public static class PriceLimitBean {

        private int limitValue;
        private int unitType;
        private int limitPrice;

        public int getUnitType() {
            return unitType;
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        public int getLimitValue() {
            return limitValue;
        }

        public void setLimitValue(int limitValue) {
            this.limitValue = limitValue;
        }

        public int getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }
    }

    /**
     * Concatenates every field, wrapping the String ones in single quotes. A null String prints as
     * the text null. priceLimit prints through List.toString, so each PriceLimitBean appears in
     * Object's default class-name-and-hash form because it overrides no toString.
     */
    @Override
    public String toString() {
        return "PriceRegularResBean{" +
                "feeDesc='" + feeDesc + '\'' +
                ", carBaseUnit='" + carBaseUnit + '\'' +
                ", carBaseUnitPrice='" + carBaseUnitPrice + '\'' +
                ", pileBaseUnit='" + pileBaseUnit + '\'' +
                ", priceType=" + priceType +
                ", pileScheduleDuration='" + pileScheduleDuration + '\'' +
                ", pileBaseUnitPrice='" + pileBaseUnitPrice + '\'' +
                ", pickUpTime='" + pickUpTime + '\'' +
                ", pileScheduleTimes='" + pileScheduleTimes + '\'' +
                ", carScheduleTimes='" + carScheduleTimes + '\'' +
                ", carScheduleDuration='" + carScheduleDuration + '\'' +
                ", priceLimit=" + priceLimit +
                ", kmPrice='" + kmPrice + '\'' +
                ", timePrice='" + timePrice + '\'' +
                ", basicPrice='" + basicPrice + '\'' +
                ", priceDisplay=" + priceDisplay +
                '}';
    }
}
