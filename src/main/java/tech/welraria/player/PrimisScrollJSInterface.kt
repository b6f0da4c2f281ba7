/*
 * Bridges JavaScript running in a WebView to native code. Script calls the annotated methods,
 * which hand scroll-change data to mediator and consent results or errors to
 * consentDetectionMediator. Each mediator is optional, so calls that come while it is unset are
 * dropped. destruct clears both mediators so the bridge stops passing on calls.
 */
package tech.welraria.player

import android.webkit.JavascriptInterface
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils

/**
 * Class used to bind Native Android code and the JS, to be used in the WebView environment
 */
class PrimisScrollJSInterface: Destructible {
    var mediator: PrimisJSInterfaceMediator? = null
    internal var consentDetectionMediator : PrimisConsentDetectionMediator? = null

    /**
     * The annotation is what lets WebView script call this method; methods without it cannot be
     * called from script.
     */
    @JavascriptInterface
    fun onChange(onChange: String)
    {
        LoggerUtils.primisLog("onChange value: " + onChange)
        mediator?.onReceivedFromJS(onChange)
    }

    @JavascriptInterface
    fun onConsentAvailable(tcString: String, listenerId: Int) {
        // The consent string and listener id from script are passed on unchanged.
        consentDetectionMediator?.onConsentStatusChanged(tcString, listenerId)
    }

    @JavascriptInterface
    fun onConsentError(error: String) {
        consentDetectionMediator?.onConsentError(error)
    }


    interface PrimisJSInterfaceMediator
    {
        fun onReceivedFromJS(data: String)
    }

    internal interface PrimisConsentDetectionMediator {
        fun onConsentStatusChanged(tcString: String, listenerId: Int)

        fun onConsentError(message: String)
    }

    override fun destruct() {
        mediator = null
        consentDetectionMediator = null
    }

    companion object
    {
        const val PRIMIS_SCROLL_JS_INTERFACE_OBJ = "primisScrollJSInterface"
    }
}
