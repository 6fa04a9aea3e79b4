/*
 * Holds one public static, non-final string whose value is "language".
 */
package com.q4u.wateremainder.util;

public class AppConstants {

    public static String LANGUAGE = "language";

}
