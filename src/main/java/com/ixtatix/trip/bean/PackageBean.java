/*
 * Models a fee data set as two lists of entries, one typed FeePactEffectBean and one
 * FeePactNotEffectBean, each entry carrying an id, a name, a chargingRule string and a nested
 * jsonRuel object with its details. The two nested detail types share price, mileage, describe,
 * pactName, pactType and typeName; the first adds minute, the second adds startDate and endDate
 * strings. Every class here is a plain mutable holder with getters and setters and no checks, so
 * nothing validates ranges, formats or nulls.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class PackageBean {


    /**
     * Null until setFeePactEffect is called; the getter hands back this same list reference, so
     * changes a caller makes to it show up here too.
     */
    private List<FeePactEffectBean> feePactEffect;
    /**
     * Kept apart from feePactEffect because its entries use JsonRuelBeanX, which carries a date
     * range instead of minute.
     */
    private List<FeePactNotEffectBean> feePactNotEffect;

    public List<FeePactEffectBean> getFeePactEffect() {
        return feePactEffect;
    }

    public void setFeePactEffect(List<FeePactEffectBean> feePactEffect) {
        this.feePactEffect = feePactEffect;
    }

    public List<FeePactNotEffectBean> getFeePactNotEffect() {
        return feePactNotEffect;
    }

    public void setFeePactNotEffect(List<FeePactNotEffectBean> feePactNotEffect) {
        this.feePactNotEffect = feePactNotEffect;
    }

    /**
     * Entry of the first list; its jsonRuel is a JsonRuelBean.
     */
    public static class FeePactEffectBean {


        /**
         * Primitive int, so an id that was never set reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int id;
        private String chargingRule;
        private String name;
        private JsonRuelBean jsonRuel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChargingRule() {
            return chargingRule;
        }

        public void setChargingRule(String chargingRule) {
            this.chargingRule = chargingRule;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JsonRuelBean getJsonRuel() {
            return jsonRuel;
        }

        public void setJsonRuel(JsonRuelBean jsonRuel) {
            this.jsonRuel = jsonRuel;
        }

        /**
         * Detail record for FeePactEffectBean; price stays a string and is not parsed here, while
         * minute, mileage and pactType are ints that read 0 when unset.
         */
        public static class JsonRuelBean {

            private String price;
            private int minute;
            private int mileage;
            private String describe;
            private String pactName;
            private int pactType;
            private String typeName;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public int getMileage() {
                return mileage;
            }

            public void setMileage(int mileage) {
                this.mileage = mileage;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getPactName() {
                return pactName;
            }

            public void setPactName(String pactName) {
                this.pactName = pactName;
            }

            public int getPactType() {
                return pactType;
            }

            public void setPactType(int pactType) {
                this.pactType = pactType;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }


    /**
     * Entry of the second list; same fields as FeePactEffectBean, but its jsonRuel is a
     * JsonRuelBeanX.
     */
    public static class FeePactNotEffectBean {


        private int id;
        private String chargingRule;
        private String name;
        private JsonRuelBeanX jsonRuel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChargingRule() {
            return chargingRule;
        }

        public void setChargingRule(String chargingRule) {
            this.chargingRule = chargingRule;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JsonRuelBeanX getJsonRuel() {
            return jsonRuel;
        }

        public void setJsonRuel(JsonRuelBeanX jsonRuel) {
            this.jsonRuel = jsonRuel;
        }

        /**
         * Detail record for FeePactNotEffectBean; it drops minute and adds startDate and endDate,
         * both kept as plain strings with no date parsing or ordering check.
         */
        public static class JsonRuelBeanX {

            private String endDate;
            private int mileage;
            private String describe;
            private String price;
            private String pactName;
            private int pactType;
            private String typeName;
            private String startDate;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getMileage() {
                return mileage;
            }

            public void setMileage(int mileage) {
                this.mileage = mileage;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getPactName() {
                return pactName;
            }

            public void setPactName(String pactName) {
                this.pactName = pactName;
            }

            public int getPactType() {
                return pactType;
            }

            public void setPactType(int pactType) {
                this.pactType = pactType;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }
        }
    }


}
