/*
 * Static helpers for an embedded player: they check the classpath for the React Native bridge and
 * the IMA SDK, read the device screen size, report the IMA version from build config, and open a
 * URL in an external activity. All helpers live in the companion object and keep no shared state,
 * so they can be called in any order.
 */
package tech.welraria.player.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Log

import androidx.core.content.ContextCompat

import tech.welraria.player.BuildConfig

class PrimisUtils {
    companion object {
        fun isInReactNative(): Boolean {
            return try {
                Class.forName("com.facebook.react.bridge.ReactApplicationContext")
                true
            } catch (e: Throwable) {
                // Only class-loading failures count as the library being absent and return false;
                // any other throwable is rethrown.
                if (e is ClassNotFoundException || e is ExceptionInInitializerError || e is LinkageError) {
                    e.message?.also {
                        Log.d("PrimisPlayer", "Not in React native: $it")
                    }
                    false
                } else {
                    throw e
                }
            }
        }

        fun isImaSdkInstalled(): Boolean {
            return try {
                Class.forName("com.google.ads.interactivemedia.v3.api.ImaSdkFactory")
                true
            } catch (e: Throwable) {
                // The same rule applies here: a missing or unloadable IMA factory class returns
                // false, and anything else propagates.
                if (e is ClassNotFoundException || e is ExceptionInInitializerError || e is LinkageError) {
                    e.message?.also {
                        Log.d("PrimisPlayer", "ima sdk is not available: $it")
                    }
                    false
                } else {
                    throw e
                }
            }
        }

        /**
         * Index 0 is width and index 1 is height, in pixels, read from system resources rather
         * than from a context.
         */
        fun getScreenSize(): IntArray {
            return intArrayOf(
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
        }

        fun imaSdkVersion(): String {
            return BuildConfig.IMA_VERSION
        }

        fun openUrl(context: Context, url: String?, packageName: String? = null) {
            (url ?: "").run {
                (if (startsWith("http://") || startsWith("https://")) this else "https://$this").also {safeUrl ->
                    var activityStarted = false
                    LoggerUtils.primisLog("openUrl(): safeUrl: $safeUrl")
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // When a package is given, the launch is first aimed at that app; on
                    // ActivityNotFoundException the package is cleared so the retry below can go
                    // to any handler.
                    packageName?.also {packageName ->
                        intent.`package` = packageName
                        intent?.also {
                            try {
                                ContextCompat.startActivity(context, intent, null)
                                activityStarted = true
                            } catch (e: ActivityNotFoundException) { //backup for any failures
                                LoggerUtils.primisLog("openUrl(): ActivityNotFoundException - failed to resolve activity for url: $safeUrl")
                                it.`package` = null
                            }
                        }
                    }
                    // The method returns early only if the targeted launch succeeded; otherwise,
                    // or when no package was given, the intent is started again without a target.
                    if (activityStarted) {
                        return
                    }
                    // A failure here is only logged, so ActivityNotFoundException never reaches
                    // the caller.
                    try {
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: ActivityNotFoundException) {
                        LoggerUtils.primisLog("openUrl(): ActivityNotFoundException - failed to resolve activity for url: $safeUrl")
                    }
                }
            }
        }
    }
}
