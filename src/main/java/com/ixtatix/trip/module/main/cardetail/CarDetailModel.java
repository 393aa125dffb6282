/*
 * Adds no members to BaseModel; ReserveMapPresenter installs one through setModel.
 */
package com.ixtatix.trip.module.main.cardetail;

import com.ixtatix.trip.module.base.BaseModel;

public class CarDetailModel extends BaseModel {
}
