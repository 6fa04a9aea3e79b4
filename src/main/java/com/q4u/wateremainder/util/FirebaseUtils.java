package com.q4u.wateremainder.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a named analytics event (the AN_* names) with no parameters.
 */
public class FirebaseUtils {

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
