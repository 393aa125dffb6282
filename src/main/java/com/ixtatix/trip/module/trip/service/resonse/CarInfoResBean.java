/*
 * Holds a single vehicle record whose twenty-one attributes are plain strings, inside a
 * serializable wrapper. The outer bean carries only the VehicleInfo reference. All the data sits
 * in the nested class, which is read and written through matching getter and setter pairs with no
 * checks or conversions.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class CarInfoResBean implements Serializable {
    /**
     * Stays null until setVehicle is called or a field-based mapper fills it, so reading the
     * nested values through it needs a null check first.
     */
    private VehicleInfo vehicle;

    /**
     * Returns the stored reference itself, not a copy, so edits made to the returned object also
     * change this bean.
     */
    public VehicleInfo getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleInfo vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Static, so it can be created without an outer instance. It implements Serializable on its
     * own because serializing the outer bean also serializes this object.
     */
    public static class VehicleInfo implements Serializable {
        /**
         * All twenty-one fields from infoA to infoU are Strings that default to null. Nothing here
         * parses, trims or validates them.
         */
        private String infoA;
        private String infoB;
        private String infoC;
        private String infoD;
        private String infoE;
        private String infoF;
        private String infoG;
        private String infoH;
        private String infoI;
        private String infoJ;
        private String infoK;
        private String infoL;
        private String infoM;
        private String infoN;
        private String infoO;
        private String infoP;
        private String infoQ;
        private String infoR;
        private String infoS;
        private String infoT;
        private String infoU;

        /**
         * Each accessor pair below is a direct read or write of one field, so null and empty
         * strings pass through unchanged in both directions.
         */
        public String getInfoA() {
            return infoA;
        }

        public void setInfoA(String infoA) {
            this.infoA = infoA;
        }

        public String getInfoB() {
            return infoB;
        }

        public void setInfoB(String infoB) {
            this.infoB = infoB;
        }

        public String getInfoC() {
            return infoC;
        }

        public void setInfoC(String infoC) {
            this.infoC = infoC;
        }

        public String getInfoD() {
            return infoD;
        }

        public void setInfoD(String infoD) {
            this.infoD = infoD;
        }

        public String getInfoE() {
            return infoE;
        }

        public void setInfoE(String infoE) {
            this.infoE = infoE;
        }

        public String getInfoF() {
            return infoF;
        }

        public void setInfoF(String infoF) {
            this.infoF = infoF;
        }

        public String getInfoG() {
            return infoG;
        }

        public void setInfoG(String infoG) {
            this.infoG = infoG;
        }

        public String getInfoH() {
            return infoH;
        }

        public void setInfoH(String infoH) {
            this.infoH = infoH;
        }

        public String getInfoI() {
            return infoI;
        }

        public void setInfoI(String infoI) {
            this.infoI = infoI;
        }

        public String getInfoJ() {
            return infoJ;
        }

        public void setInfoJ(String infoJ) {
            this.infoJ = infoJ;
        }

        public String getInfoK() {
            return infoK;
        }

        public void setInfoK(String infoK) {
            this.infoK = infoK;
        }

        public String getInfoL() {
            return infoL;
        }

        public void setInfoL(String infoL) {
            this.infoL = infoL;
        }

        public String getInfoM() {
            return infoM;
        }

        public void setInfoM(String infoM) {
            this.infoM = infoM;
        }

        public String getInfoN() {
            return infoN;
        }

        public void setInfoN(String infoN) {
            this.infoN = infoN;
        }

        public String getInfoO() {
            return infoO;
        }

        public void setInfoO(String infoO) {
            this.infoO = infoO;
        }

        public String getInfoP() {
            return infoP;
        }

        public void setInfoP(String infoP) {
            this.infoP = infoP;
        }

        public String getInfoQ() {
            return infoQ;
        }

        public void setInfoQ(String infoQ) {
            this.infoQ = infoQ;
        }

        public String getInfoR() {
            return infoR;
        }

        public void setInfoR(String infoR) {
            this.infoR = infoR;
        }

        public String getInfoS() {
            return infoS;
        }

        public void setInfoS(String infoS) {
            this.infoS = infoS;
        }

        public String getInfoT() {
            return infoT;
        }

        public void setInfoT(String infoT) {
            this.infoT = infoT;
        }

        public String getInfoU() {
            return infoU;
        }

        /**
         * Like every setter here, it overwrites the previous value without notifying anything that
         * already holds a reference to this object.
         */
        public void setInfoU(String infoU) {
            this.infoU = infoU;
        }
    }
}
