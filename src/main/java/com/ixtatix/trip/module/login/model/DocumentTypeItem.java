/*
 * Serializable wrapper around a private list of DocumentTypeDetailsItem entries that is reachable
 * only through its getter and setter; the list stays null until setList is called.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;
import java.util.List;

public class DocumentTypeItem implements Serializable {
    /**
     * Returns the stored list instance itself, so changes made by a caller show up here.
     */
    public List<DocumentTypeDetailsItem>  getList() {
        return list;
    }

    public void setList(List<DocumentTypeDetailsItem> list) {
        this.list = list;
    }

    private List<DocumentTypeDetailsItem> list;
}
