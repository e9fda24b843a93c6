/*
 * Shared names: the preferences file and its keys, activity request and result codes, theme
 * setting keys and a log tag.
 */
package net.talrolor.ltvendor.util;

public class Myconstants {
    /**
     * PreferenceHandler opens the file by this name on every call, so changing it leaves earlier
     * values unreachable.
     */
    public  static String PREFS_NAME="pref.name";
    public  static String userName="userName";
    public static String userId="userId";
    public  static String cartCount="cartCount";
    public static String androidId="androidId";
    public static String providerId="providerId";
    public  static String addressId="addressId";

    public  static  String bookingType="bookingType";

    /**
     * The four codes hold distinct values 1 to 4, so a result handler can tell which one it
     * receives.
     */
    public static final int requset_code_add_address = 3;
    public static final int finish_filter_activity = 2;
    public static final int finish_sort_activity = 1;
    public static final int finish_booking_activity = 4;

    public static String colorPrimary="colorPrimary";
    public static String colorAccent="colorAccent";
    public static String colorPrimaryDark="colorPrimaryDark";
    public static String menuColor="menuColor";
    public static String menuTextColor="menuTextColor";
    public static String actionbarColor="actionbarColor";
    public static String actionbarTextColor="actionbarTextColor";
    public static String buttonColor="buttonColor";
    public static String buttonTextColor="buttonTextColor";
    public static String backgroundImage="backgroundImage";
    public static String themeType="themeType";
    public static final String TAG="LTVendor";
}
