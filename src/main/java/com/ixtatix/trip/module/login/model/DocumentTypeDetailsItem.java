package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

/**
 * One entry of DocumentTypeItem's list (证件类型); no screen reads its fields.
 */
public class DocumentTypeDetailsItem implements Serializable {
}
