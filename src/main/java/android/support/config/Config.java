/*
 * Abstract base of static settings; PathConfig extends it.
 */
package android.support.config;

public abstract class Config {
    public static String DOMAIN_URL;

    public static boolean isOnline = false;


    static {
        if (isOnline) {
        }
    }
}
