/*
 * Tracks a TCF consent string from two sources and forwards changes to the web view. At
 * construction it reads the stored v2 key, falling back to v1, and then listens for preference
 * changes on either key. When a host web view and JS interface are configured, it also registers a
 * CMP listener through window.__tcfapi, whose results arrive through the mediator. Every update
 * passes through setParams, which stores the string and version and sends a report only if the
 * string is non-empty. getTag builds a URL parameter, and destruct unregisters both listeners and
 * drops the configuration.
 */
package tech.welraria.player.consent

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.webkit.WebView
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.welraria.player.PrimisScrollJSInterface
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.extensions.isJsUndefined
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.webview.WVCommData

/**
 * convey open TCF consent string for gdpr compliance
 */
internal class Consent(
    val context: Context, var primisConfiguration: PrimisConfiguration?,
    val sendToWebView: (WVCommData) -> Unit
): Destructible {
    /**
     * Version label: "1" or "2" from the preference key, or the configuration's value. setParams
     * without a version resets it to null, as the web-view path does.
     */
    private var version: String? = null
    private var consentString: String = ""
    /**
     * Last string seen from the page's CMP; it starts as the text "undefined", the same value it
     * is reset to when the CMP reports an undefined string.
     */
    private var webviewConsentString = "undefined"
    private lateinit var listener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Id from the latest CMP callback; removal is skipped while it is null.
     */
    private var webviewConsentEventListenerId: Int? = null

    companion object {
        const val GDPR_URL_PARAM_ID = "&gdprConsent="
        const val CSNAME_V1 = "IABConsent_ConsentString"
        const val CSNAME_V2 = "IABTCF_TCString"
    }

    /**
     * v1 (or "") is only the default for the v2 lookup, so a stored v2 string wins. For example,
     * only v1 "A" stored gives "A".
     */
    init {
        //-- keeping this ahead of listener init, as no need of listener invoked on build of this class
        consentString =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(
                    CSNAME_V2,
                    PreferenceManager.getDefaultSharedPreferences(context).getString(
                        CSNAME_V1,
                        ""
                    ).toString()
                ).toString()


        //-- have initialised variables with easy values so that this listener is not invoked for on
        //-- start of instance creation.
        listener = OnSharedPreferenceChangeListener { _, key ->
            val version = when (key) {
                // Only the two TCF keys pass; any other changed key returns without effect.
                CSNAME_V2 -> "2"
                CSNAME_V1 -> "1"
                else -> return@OnSharedPreferenceChangeListener
            }

            // Re-reads the changed key and stores it with its version; an empty value is stored
            // but not sent.
            val consentString = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "").toString()
            setParams(
                consentString,
                version
            )
        }
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(listener)

        // Runs after the preference listener is registered; it returns early unless a web view
        // that is still reachable and a JS interface are both configured.
        addWebConsentDetectionEventListener()
    }

    /**
     * Overwrites string and version together; web-path callers omit version, which sets it to
     * null.
     */
    fun setParams(cString: String, version: String? = null) {
        consentString = cString
        this.version = version
        send()
    }

    private fun getParams(): WVCommData {
        return WVCommData("onConsentStringChange",
            version,
            "report",
            listOf(WVCommData("consent", consentString)))
    }

    /**
     * An empty string is never pushed, so clearing consent with setParams("") changes state
     * without notifying the web view.
     */
    fun send() {
        if (consentString.isNotEmpty()) {
            sendToWebView(getParams())
        }
    }

    /**
     * Non-null configuration values overwrite the stored string and version first. For example,
     * "XYZ" yields "&gdprConsent=XYZ" and an empty string yields "". Unlike setParams, it does not
     * call send.
     */
    fun getTag(primisConfiguration: PrimisConfiguration?): String {
        primisConfiguration?.apply {
            consentString?.let { this@Consent.consentString = it }
            consentVersion?.let { this@Consent.version = it }
        }

        return if (consentString.isNotEmpty()) "$GDPR_URL_PARAM_ID$consentString" else ""
    }

    private fun addWebConsentDetectionEventListener() {
        val webViewRef = primisConfiguration?.hostAppWebView  ?: return
        val webView =  webViewRef.get() ?: return
        val jsInterface = primisConfiguration?.hostAppWebViewJSInterface ?: return

        // Page results reach this instance only through this mediator, which replaces any mediator
        // already set on the interface.
        jsInterface.consentDetectionMediator = object : PrimisScrollJSInterface.PrimisConsentDetectionMediator {
            override fun onConsentStatusChanged(tcString: String, listenerId: Int) {
                //If the web consent string became undefined after a consent string was received, reset it.
                if (tcString.isJsUndefined() && !webviewConsentString.isJsUndefined()) {
                    //Reset the webviewConsentString and propagate the new state
                    webviewConsentString = "undefined"
                    setParams("")
                    //If the current return value is not the same newValue, then propagate the newValue
                } else if (tcString != webviewConsentString) {
                    setParams(tcString)
                    webviewConsentString = tcString
                }

                webviewConsentEventListenerId = listenerId // needed for ref on removing CMP listener
            }

            override fun onConsentError(message: String) {
                LoggerUtils.primisLog("onConsentError with message: $message")
                // Drops the mediator so this instance receives no more callbacks through it.
                jsInterface.consentDetectionMediator = null
            }

        }


        // Subscribes with TCF API version 2 and passes each tcString and listenerId to
        // onConsentAvailable. A thrown error, such as a missing __tcfapi, goes to onConsentError.
        webView.evaluateJavascript(
            """try {
    window.__tcfapi("addEventListener", 2, (tcData, success) => {
        
        primisScrollJSInterface
                        .onConsentAvailable(tcData.tcString, tcData.listenerId);
    
    }); 
}
catch(err) {
    // No CMP available
    primisScrollJSInterface
                                                   .onConsentError(err.message);                     
}""", null)

    }

    private fun removeWebConsentDetectionEventListener() {
        val webViewRef = primisConfiguration?.hostAppWebView  ?: return
        val webView =  webViewRef.get() ?: return

        // There is nothing to remove until a CMP callback has supplied an id.
        val listenerId = webviewConsentEventListenerId ?: return

        // WebView calls belong on the main thread, so the script is posted to Dispatchers.Main
        // with the captured id rather than run inline.
        CoroutineScope(Dispatchers.Main).launch {
            val js = """
                        try {
                            window.__tcfapi("removeEventListener", 2, (success) => {}, $listenerId);
                        }
                        catch(err) {
                            // No CMP available
                        }    
                    """.trimIndent()
            webView.evaluateJavascript(js, null)
        }


    }

    /**
     * Removal runs before primisConfiguration is cleared; clearing it first would make
     * removeWebConsentDetectionEventListener return early, because it reads the web view from the
     * configuration.
     */
    override fun destruct() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(listener)
        removeWebConsentDetectionEventListener()
        primisConfiguration = null
        LoggerUtils.primisLog("Destructed: $this")
    }
}
