/*
 * Stand-in for Bugfender (com.bugfender.sdk:android; the served 0.8.4 lacks enableCrashReporting).
 * Bugfender sends logs to its remote service, which can't be had here: the logs go to the
 * device log (android.util.Log) instead.
 */
package com.bugfender.sdk

import android.app.Application
import android.content.Context
import android.util.Log

object Bugfender {

    private const val TAG = "Bugfender"

    @JvmStatic
    fun init(context: Context, appKey: String, printToConsole: Boolean) = Unit

    @JvmStatic
    fun enableCrashReporting() = Unit

    @JvmStatic
    fun enableUIEventLogging(application: Application) = Unit

    @JvmStatic
    fun d(tag: String?, text: String) {
        Log.d(tag ?: TAG, text)
    }

    @JvmStatic
    fun i(tag: String?, text: String) {
        Log.i(tag ?: TAG, text)
    }

    @JvmStatic
    fun w(tag: String?, text: String) {
        Log.w(tag ?: TAG, text)
    }

    @JvmStatic
    fun e(tag: String?, text: String) {
        Log.e(tag ?: TAG, text)
    }

    @JvmStatic
    fun sendIssue(title: String, text: String) {
        Log.w(TAG, "Issue: $title: $text")
    }

    @JvmStatic
    fun setDeviceString(key: String, value: String?) {
        Log.i(TAG, "Device $key = $value")
    }
}
