/*
 * Holds one real-time snapshot of a rental. ImitateStr carries the charge so far as display text,
 * and four flags give the car's state. Nothing is computed here: the fee, mileage and minutes
 * arrive already formatted, so this class does no arithmetic or checking. All fields are plain
 * values set through setters.
 */
package com.ixtatix.trip.bean;

/**
 * The running charge of a tour and the state of the car: lights on, doors open, key out, inside a return area.
 */
public class ChargeRealTimeBean {

    /**
     * Stays null until it is set; check it before reading any of the texts.
     */
    private ImitateStr imitateStr;
    /**
     * All four flags are primitive booleans, so a field that is never set reads as false, the same
     * as an explicit false.
     */
    private boolean light;
    private boolean fourdoor;
    private boolean keystatus;
    private boolean alsoArea;

    public ImitateStr getImitateStr() {
        return imitateStr;
    }

    public void setImitateStr(ImitateStr imitateStr) {
        this.imitateStr = imitateStr;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isFourdoor() {
        return fourdoor;
    }

    public void setFourdoor(boolean fourdoor) {
        this.fourdoor = fourdoor;
    }

    public boolean isKeystatus() {
        return keystatus;
    }

    public void setKeystatus(boolean keystatus) {
        this.keystatus = keystatus;
    }

    public boolean isAlsoArea() {
        return alsoArea;
    }

    public void setAlsoArea(boolean alsoArea) {
        this.alsoArea = alsoArea;
    }

    /**
     * The texts of the charge: the fee so far, the package and its base, and the use so far.
     */
    public static class ImitateStr {

        /**
         * nowFee and nowFeeStr are separate fields set independently, and nothing here keeps them
         * in step.
         */
        private String nowFeeStr;
        private String feeTypeName;
        private String ruleName;
        private String baseMileageStr;
        private String baseMinuteStr;
        private String nowFee;
        private String nowType;
        private String nowMileageStr;
        /**
         * The base* texts describe the package's included amounts, and the now* texts the use so
         * far; each is shown as given.
         */
        private String nowMinuteStr;

        public String getNowFeeStr() {
            return nowFeeStr;
        }

        public void setNowFeeStr(String nowFeeStr) {
            this.nowFeeStr = nowFeeStr;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getBaseMileageStr() {
            return baseMileageStr;
        }

        public void setBaseMileageStr(String baseMileageStr) {
            this.baseMileageStr = baseMileageStr;
        }

        public String getBaseMinuteStr() {
            return baseMinuteStr;
        }

        public void setBaseMinuteStr(String baseMinuteStr) {
            this.baseMinuteStr = baseMinuteStr;
        }

        public String getNowFee() {
            return nowFee;
        }

        public void setNowFee(String nowFee) {
            this.nowFee = nowFee;
        }

        public String getNowType() {
            return nowType;
        }

        public void setNowType(String nowType) {
            this.nowType = nowType;
        }

        public String getNowMileageStr() {
            return nowMileageStr;
        }

        public void setNowMileageStr(String nowMileageStr) {
            this.nowMileageStr = nowMileageStr;
        }

        public String getNowMinuteStr() {
            return nowMinuteStr;
        }

        public void setNowMinuteStr(String nowMinuteStr) {
            this.nowMinuteStr = nowMinuteStr;
        }
    }
}
