/*
 * Model base with empty hooks that BasePresenter calls to hand over an Intent or Bundle.
 */
package com.ixtatix.trip.module.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Data Model, data-source layer
 */
public class BaseModel {

    public void onIntentReceived(Intent intent) {

    }

    public void onBundleReceived(Bundle params) {

    }
}
