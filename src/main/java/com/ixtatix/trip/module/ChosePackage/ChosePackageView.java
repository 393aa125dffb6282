/*
 * Callbacks the presenter uses to deliver the package list, errors and reservation results.
 * ChosePackageActivity implements all four.
 */
package com.ixtatix.trip.module.ChosePackage;

import com.ixtatix.trip.bean.ChargePackageBean;
import com.ixtatix.trip.bean.GeneratorCarBean;

public interface ChosePackageView {

    void showPackages(ChargePackageBean result);

    void showError(String message);

    void onReserveSuccess(GeneratorCarBean result);

    void onReserveError(String message);
}
