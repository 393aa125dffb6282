/*
 * Wraps a list of IllegalItem records under the field name list, serializable as one object.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.model;

import java.io.Serializable;
import java.util.List;

public class BaseIllegalItem implements Serializable {


    public List<IllegalItem> list;

}
