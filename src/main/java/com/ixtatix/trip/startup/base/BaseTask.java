/*
 * Abstract Task that also takes on the LogParams contract and adds no members of its own.
 */
package com.ixtatix.trip.startup.base;

import com.ixtatix.framework.log.params.LogParams;
import com.lansavan.library.task.base.Task;

public abstract class BaseTask extends Task implements LogParams {

}
