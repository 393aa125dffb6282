/*
 * Holds the cost breakdown of a designated-driver trip as two lists. PriceItem carries cost,
 * number and unit price, and BillItem a type and its value; all are strings with getters only.
 */
package com.ixtatix.trip.bean;

import java.util.List;

/**
 * Cost of a designated-driver trip: the priced items and the bill lines.
 */
public class OrderDaijiaCostDetailBean {

    /**
     * Either list is null until filled, so callers check before iterating.
     */
    private List<PriceItem> pricelist;
    private List<BillItem> billlist;

    public List<PriceItem> getPricelist() {
        return pricelist;
    }

    public List<BillItem> getBilllist() {
        return billlist;
    }

    public static class PriceItem {

        private String cost;
        private String number;
        private String unitprice;

        public String getCost() {
            return cost;
        }

        public String getNumber() {
            return number;
        }

        public String getUnitprice() {
            return unitprice;
        }
    }

    public static class BillItem {

        private String type;
        private String typevalue;

        public String getType() {
            return type;
        }

        public String getTypevalue() {
            return typevalue;
        }
    }
}
