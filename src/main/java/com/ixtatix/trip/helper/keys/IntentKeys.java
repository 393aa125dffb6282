package com.ixtatix.trip.helper.keys;

/**
 * Keys of the values that screens hand on in intents and keep in the shared preferences.
 */
public class IntentKeys {

    /** The member's phone number (shared preferences). */
    public static final String MOBILE = "mobile";

    /** The new phone number while it is being changed (shared preferences). */
    public static final String NEW_MOBILE = "newMobile";

    /** The member card number (temp preferences). */
    public static final String MEMBER_CARD_NUM = "memberCardNum";

    /** The device id sent as deviceCode. */
    public static final String IMEI = "imei";

    /** The JSON of the member's user info (temp preferences). */
    public static final String MEMBER_INFO = "memberInfo";

    /** The stored user info, cleared at logout (shared preferences). */
    public static final String USER_INFO = "userInfo";

    /** The access token, also the name of its request field. */
    public static final String PK_CODE = "pkCode";

    /** The saved password. */
    public static final String PWD = "pwd";
}
