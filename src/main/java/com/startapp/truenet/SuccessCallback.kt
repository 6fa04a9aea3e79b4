package com.startapp.truenet

import android.content.Context
import com.startapp.common.jobs.runner.Job
import kotlin.jvm.internal.Lambda

/**
 * Reports [Job.Result.SUCCESS] to the given callback when invoked.
 *
 * @param map      Map handed over by the caller
 * @param context  Context handed over by the caller
 * @param index    Index of the finished task
 * @param callback Callback that receives the result
 */
class SuccessCallback(
        private val map: MutableMap<*, *>,
        private val context: Context,
        private val index: Int,
        private val callback: Job.Callback

) : Lambda<Unit>(0), () -> Unit {
    fun reportSuccess() {
        // The result is always SUCCESS; this class has no failure path.
        callback.onResult(Job.Result.SUCCESS)
    }

    /**
     * Each invocation reports again, so a caller wanting a single result must invoke this lambda
     * only once.
     */
    override fun invoke() {
        reportSuccess()
    }
}
