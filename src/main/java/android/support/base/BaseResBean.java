/*
 * Empty Serializable base; subclasses inherit Serializable without declaring it.
 */
package android.support.base;

import java.io.Serializable;


public class BaseResBean implements Serializable {
}
