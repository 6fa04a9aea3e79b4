/*
 * Stand-in for StartApp's TrueNet SDK class (an ad service, not served here): only the TAG that
 * com/startapp/truenet/SuccessCallback.kt reads.
 */
package com.startapp.truenet;

public class TrueNetSDK {
    public static final String TAG = "TrueNetSDK";
}
