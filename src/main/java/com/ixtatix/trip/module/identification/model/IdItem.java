/*
 * Serializable record of public fields: an error code and message, identity text fields, a front
 * image string, and per-field confidence lists. It has no logic beyond toString, which joins the
 * fields into one line of text.
 */
package com.ixtatix.trip.module.identification.model;

import java.io.Serializable;
import java.util.List;

public class IdItem implements Serializable {
    public int errorcode;

    public String errormsg;

    public String name;

    public String sex;

    public String nation;

    public String birth;

    public String address;

    public String id;

    public String frontimage;

    public String valid_date;

    /**
     * The first six confidence lists hold Integer elements; each stays null until something
     * assigns it, and toString then prints "null" for it.
     */
    public List<Integer> name_confidence_all;

    public List<Integer> sex_confidence_all;

    public List<Integer> nation_confidence_all;

    public List<Integer> birth_confidence_all;

    public List<Integer> address_confidence_all;

    public List<Integer> id_confidence_all;

    /**
     * These lists use a wildcard element type, so readers get Object elements and must cast them
     * themselves; nothing here fixes what they contain.
     */
    public List<?> frontimage_confidence_all;

    public List<?> watermask_confidence_all;

    public List<?> valid_date_confidence_all;

    public List<?> authority_confidence_all;

    public List<?> backimage_confidence_all;

    /**
     * The detail error code and message lists are wildcard-typed like the lists above and are
     * separate from the scalar errorcode and errormsg.
     */
    public List<?> detail_errorcode;

    public List<?> detail_errormsg;

    @Override
    public String toString() {
        return "IdItem{" +
                "errorcode=" + errorcode +
                ", errormsg='" + errormsg + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", id='" + id + '\'' +
                ", frontimage='" + frontimage + '\'' +
                ", name_confidence_all=" + name_confidence_all +
                ", sex_confidence_all=" + sex_confidence_all +
                ", nation_confidence_all=" + nation_confidence_all +
                ", birth_confidence_all=" + birth_confidence_all +
                ", address_confidence_all=" + address_confidence_all +
                ", id_confidence_all=" + id_confidence_all +
                ", frontimage_confidence_all=" + frontimage_confidence_all +
                ", watermask_confidence_all=" + watermask_confidence_all +
                ", valid_date_confidence_all=" + valid_date_confidence_all +
                ", authority_confidence_all=" + authority_confidence_all +
                ", backimage_confidence_all=" + backimage_confidence_all +
                ", detail_errorcode=" + detail_errorcode +
                ", detail_errormsg=" + detail_errormsg +
                '}';
    }
}
