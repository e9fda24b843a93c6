/*
 * Holds one static string, COMMON, shared through the class name.
 */
package net.talrolor.ltvendor.util;

public class AppConstants {
    public static String common_search = "COMMON";
}
