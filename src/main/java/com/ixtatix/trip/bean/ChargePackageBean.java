/*
 * Describes a charge package as one response: a single basis rule, two lists of fee pacts split by
 * whether they are in effect, and a list of extra rules. Only the in-effect pacts and the extra
 * rules carry a selection flag, and that flag changes only through setSelect. Prices stay as
 * strings, so any total must be parsed by the caller.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class ChargePackageBean {

    private BasisRuleBean basisRule;

    /**
     * Pacts currently in effect; this stays null unless setFeePactEffect is called, because no
     * default list is created.
     */
    private List<FeePactEffectBean> feePactEffect;

    private List<FeePactNotEffectBean> feePactNotEffect;

    private List<ExtraRuleBean> extraRule;

    public BasisRuleBean getBasisRule() {
        return basisRule;
    }

    public void setBasisRule(BasisRuleBean basisRule) {
        this.basisRule = basisRule;
    }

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

    public List<ExtraRuleBean> getExtraRule() {
        return extraRule;
    }

    public void setExtraRule(List<ExtraRuleBean> extraRule) {
        this.extraRule = extraRule;
    }

    /**
     * Unlike the other nested beans, its ID is a String, so it cannot be compared directly with
     * the int IDs of pacts or extra rules.
     */
    public static class BasisRuleBean {
        private String start;
        private String ID;
        private String desc;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class FeePactEffectBean {
        private String pactName;
        private int ID;
        private String pactPrice;
        private String desc;
        /**
         * Defaults to false, so every in-effect pact starts unselected until setSelect(true) is
         * called.
         */
        private boolean isSelect;

        /**
         * Following bean naming, the accessors isSelect and setSelect expose this as a property
         * called select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        public String getPactName() {
            return pactName;
        }

        public void setPactName(String pactName) {
            this.pactName = pactName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getPactPrice() {
            return pactPrice;
        }

        public void setPactPrice(String pactPrice) {
            this.pactPrice = pactPrice;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Same shape as FeePactEffectBean but without the selection flag, so pacts in this list cannot
     * be marked as chosen.
     */
    public static class FeePactNotEffectBean {
        private String pactName;
        private int ID;
        private String pactPrice;
        private String desc;

        public String getPactName() {
            return pactName;
        }

        public void setPactName(String pactName) {
            this.pactName = pactName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getPactPrice() {
            return pactPrice;
        }

        public void setPactPrice(String pactPrice) {
            this.pactPrice = pactPrice;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class ExtraRuleBean {
        private int choiceTypeId;
        private String extraName;
        private int ID;
        private String desc;
        /**
         * Defaults to true, the opposite of FeePactEffectBean, so each extra rule counts as chosen
         * unless setSelect(false) clears it.
         */
        private boolean isSelect = true;


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getChoiceTypeId() {
            return choiceTypeId;
        }

        public void setChoiceTypeId(int choiceTypeId) {
            this.choiceTypeId = choiceTypeId;
        }

        public String getExtraName() {
            return extraName;
        }

        public void setExtraName(String extraName) {
            this.extraName = extraName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
