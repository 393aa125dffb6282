/*
 * Holds rental pricing data as a plain mutable bean: each field has a matching getter and setter
 * with no checks or conversion, and price limits are a list of nested PriceLimitBean entries.
 * Prices, units, durations and times are kept as strings, so any arithmetic needs the caller to
 * parse them, while the display flag, price type and limit values are ints. Nothing here validates
 * or links fields, so values stay exactly as set.
 */
package android.support.network.OlaHttps;

import java.util.List;

public class PriceRegularResBean {

    /**
     * Until set, both int fields read 0 and every String and the list read null, so callers need a
     * null check before parsing or iterating.
     */
    private int priceDisplay;
    private int priceType;
    /**
     * Amounts are strings, so a price of "0.5" must be parsed, for example with
     * Double.parseDouble, before use; a null or non-numeric value fails at that point, not here.
     */
    private String timePrice;
    private String carBaseUnit;
    private String carBaseUnitPrice;
    private String pileBaseUnit;
    private String pileBaseUnitPrice;
    private String kmPrice;
    private String pileScheduleTimes;
    private String pileScheduleDuration;
    private String carScheduleTimes;
    private String carScheduleDuration;
    private String pickUpTime;
    private String feeDesc;
    /**
     * getPriceLimit returns this same list object and setPriceLimit stores the caller's reference,
     * so changes made through either side show up in the bean.
     */
    private List<PriceLimitBean> priceLimit;

    public int getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(int priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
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

    public String getPileBaseUnitPrice() {
        return pileBaseUnitPrice;
    }

    public void setPileBaseUnitPrice(String pileBaseUnitPrice) {
        this.pileBaseUnitPrice = pileBaseUnitPrice;
    }

    public String getKmPrice() {
        return kmPrice;
    }

    public void setKmPrice(String kmPrice) {
        this.kmPrice = kmPrice;
    }

    public String getPileScheduleTimes() {
        return pileScheduleTimes;
    }

    public void setPileScheduleTimes(String pileScheduleTimes) {
        this.pileScheduleTimes = pileScheduleTimes;
    }

    public String getPileScheduleDuration() {
        return pileScheduleDuration;
    }

    public void setPileScheduleDuration(String pileScheduleDuration) {
        this.pileScheduleDuration = pileScheduleDuration;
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

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public List<PriceLimitBean> getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(List<PriceLimitBean> priceLimit) {
        this.priceLimit = priceLimit;
    }

    /**
     * Static, so entries can be created without a PriceRegularResBean; each holds three ints that
     * read 0 until set.
     */
    public static class PriceLimitBean {

        private int limitPrice;
        private int limitValue;
        private int unitType;

        public int getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }

        public int getLimitValue() {
            return limitValue;
        }

        public void setLimitValue(int limitValue) {
            this.limitValue = limitValue;
        }

        public int getUnitType() {
            return unitType;
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }
    }
}
