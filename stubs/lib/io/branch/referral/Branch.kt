/*
 * Stand-in for Branch's Android SDK (io.branch.sdk.android:library), a deep-link service: Branch's servers hand an
 * app the data that the link opening it was made with. That service can't be had here, so a session reads the data
 * from the opening link itself: each parameter of the link's query ("$deeplink_path", "custom_*", ...) becomes an
 * entry of the custom metadata handed to the callback; a link without any, or no link, ends the session with an error.
 */
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

class Branch private constructor() {

    /** An activity's session: init() resolves the link given to withData and answers the callback on the main thread. */
    class InitSessionBuilder internal constructor() {
        private var callback: BranchUniversalReferralInitListener? = null
        private var link: Uri? = null

        fun withCallback(callback: BranchUniversalReferralInitListener): InitSessionBuilder = apply { this.callback = callback }

        fun withData(data: Uri?): InitSessionBuilder = apply { link = data }

        /** Like the SDK, answers later (after its request would), never within this call. */
        fun init() {
            val callback = callback ?: return
            val link = link
            Handler(Looper.getMainLooper()).post {
                val parameters = link?.takeIf { it.isHierarchical }?.queryParameterNames.orEmpty()
                when {
                    instance == null -> callback.fail("Branch is not set up: call Branch.getAutoInstance first.")
                    parameters.isEmpty() -> callback.fail("The session has no link data.")
                    else -> {
                        val metadata = HashMap<String, String>()
                        parameters.forEach { name -> metadata[name] = link!!.getQueryParameter(name).orEmpty() }
                        if (logging) Log.d(TAG, "Session with link data ${metadata.keys}")
                        callback.onInitFinished(BranchUniversalObject(ContentMetadata(metadata)), LinkProperties(), null)
                    }
                }
            }
        }

        private fun BranchUniversalReferralInitListener.fail(message: String) {
            if (logging) Log.d(TAG, message)
            onInitFinished(null, null, BranchError(message))
        }
    }

    fun interface BranchUniversalReferralInitListener {
        fun onInitFinished(branchUniversalObject: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError?)
    }

    companion object {
        private const val TAG = "BranchSDK"
        private var instance: Branch? = null
        private var logging = false

        /** Logs each session's outcome to the device log. */
        @JvmStatic
        fun enableLogging() {
            logging = true
        }

        /** Here a session never starts by itself, only through sessionBuilder(...).init(), which is what this asks for. */
        @JvmStatic
        fun expectDelayedSessionInitialization(expectDelayedInit: Boolean) = Unit

        /** Sets Branch up for the app; sessions before this end with an error. */
        @JvmStatic
        fun getAutoInstance(context: Context): Branch = instance ?: Branch().also { instance = it }

        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder()
    }
}

/** Why a session has no link data. */
class BranchError(val message: String)
