/*
 * Stand-in for AutoStarter (com.judemanutd:autostarter, which no registry here serves). It opens a
 * phone maker's own "auto-start" settings screen; this host is no such device and has none, so
 * the permission is never available and nothing is opened.
 */
package com.judemanutd.autostarter

import android.content.Context

class AutoStartPermissionHelper private constructor() {

    fun isAutoStartPermissionAvailable(context: Context): Boolean = false

    /** Returns whether a settings screen was opened. */
    fun getAutoStartPermission(context: Context): Boolean = false

    companion object {
        private val instance = AutoStartPermissionHelper()

        @JvmStatic
        fun getInstance(): AutoStartPermissionHelper = instance
    }
}
