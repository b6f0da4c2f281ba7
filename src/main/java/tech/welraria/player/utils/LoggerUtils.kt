/*
 * Sends log text to android.util.Log under fixed tags: primisLog uses INFO when logInProduction is
 * true and DEBUG otherwise, and error always uses ERROR.
 */
package tech.welraria.player.utils

import android.util.Log

object LoggerUtils {

    private const val PRIMIS_LOG_TAG = "primisLog"
    private const val PRIMIS_ERROR_TAG = "primisError"

    var logInProduction: Boolean = false

    fun primisLog(text: String) {
        if (logInProduction) {
            log(Log.INFO, PRIMIS_LOG_TAG, text)
        } else {
            log(Log.DEBUG, PRIMIS_LOG_TAG, text)
        }
    }

    fun log(logType: Int, tag: String, text: String) {
        Log.println(logType, tag, text)
    }

    fun log(tag: String, text: String) {
        log(Log.DEBUG, tag, text)
    }

    fun error(text: String) {
        log(Log.ERROR, PRIMIS_ERROR_TAG, text)
    }

    /**
     * Logs the class's simple name with the method name at index 3 of the current thread's stack
     * trace; a null cls logs nothing.
     */
    fun logFunctionDetails(cls: Class<*>? = null) {
        cls?.also {
            primisLog("${it.simpleName} ${Thread.currentThread().stackTrace[3].methodName}")
        }
    }
}
