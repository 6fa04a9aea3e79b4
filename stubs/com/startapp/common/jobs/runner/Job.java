/*
 * Stand-in for StartApp's job runner type (the StartApp SDK is an ad service and not served here):
 * only the members that com/startapp/truenet/SuccessCallback.kt uses.
 */
package com.startapp.common.jobs.runner;

public interface Job {
    enum Result { SUCCESS }

    interface Callback {
        void onResult(Result result);
    }
}
