/*
 * A serializable holder with a String proposal, four upper-case-named String fields and an int
 * proposalID. Each field is read and written only through its getter and setter, and nothing
 * checks or converts the values.
 */
package com.ixtatix.trip.module.settingabout.model;

import java.io.Serializable;

public class AdviceBean implements Serializable{

        private String proposal;
        /**
         * These four String fields are stored exactly as set; null stays null.
         */
        private String ISHANDLE;
        private String CREATEDT;
        private String HANDLEDT;
        private String HANDLEREPLY;

        /**
         * Defaults to 0 when never set, so a 0 here cannot be told apart from a missing id.
         */
        private int proposalID;

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public String getISHANDLE() {
            return ISHANDLE;
        }

        public void setISHANDLE(String ISHANDLE) {
            this.ISHANDLE = ISHANDLE;
        }

        public String getCREATEDT() {
            return CREATEDT;
        }

        public void setCREATEDT(String CREATEDT) {
            this.CREATEDT = CREATEDT;
        }

        public String getHANDLEDT() {
            return HANDLEDT;
        }

        public void setHANDLEDT(String HANDLEDT) {
            this.HANDLEDT = HANDLEDT;
        }

        public int getProposalID() {
            return proposalID;
        }

        public void setProposalID(int proposalID) {
            this.proposalID = proposalID;
        }

        public String getHANDLEREPLY() {
            return HANDLEREPLY;
        }

        public void setHANDLEREPLY(String HANDLEREPLY) {
            this.HANDLEREPLY = HANDLEREPLY;
        }
}
