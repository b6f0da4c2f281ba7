/*
 * Connects a WebView page with the app in both directions. Each app message gets a rising index,
 * is kept in callbacksList and is sent as JSON to the page on the UI thread. The page replies
 * through callbackFromWebview, which finds the stored message with the same index and calls its
 * callback. Messages that start in the page come in through sentFromWebview and go onto a
 * single-thread executor. There, a one-permit semaphore lets only one reportCallback run at a
 * time, until its completion lambda releases the permit.
 */
package tech.welraria.player.webview

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils

class WVCommMediator(private val webView: WebView, val context: Context) : Destructible {
    private val jsObj: String = "javascript_obj"
    /**
     * Each sent message is appended here and nothing in this class removes it, so replies are
     * matched by a linear scan.
     */
    var callbacksList: List<WVCommData> = ArrayList()

    var executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Post-increment, so the first message gets index 0 and the next gets 1.
     */
    private var callbackIndex: Int = 0
    /**
     * The permit is released only by the completion lambda or on a RuntimeException, so a callback
     * that never calls completion blocks every later task.
     */
    val callbackSemaphore = Semaphore(1, true)
    /**
     * Lets NaN and Infinity be serialized instead of making toJson throw.
     */
    var gson: Gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
    /**
     * It must be set before the page sends anything. Reading it unset throws, and CallbackTask
     * catches that as a RuntimeException and releases the permit.
     */
    lateinit var reportCallback: WVCommMediator.callback

    init {
        addInterface()
    }

    fun addInterface() {
        LoggerUtils.primisLog("Created interface")
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavaScriptInterface(), jsObj)
    }


    fun injectApiToWebview() {
        // This needs window.androidObj to exist in the page already. Otherwise the assignments
        // fail.
        webView.loadUrl("javascript: window.androidObj.sendToApp = function(message) { $jsObj.sentFromWebview(message) };window.androidObj.callbackToApp = function(message) { $jsObj.callbackFromWebview(message) };");
    }

    fun sendToWebview(value: WVCommData) {
        value.index = callbackIndex++
        callbacksList += value
        val json = toJson(value)
        LoggerUtils.primisLog("sendToWebView: $json")

        val handler = CoroutineExceptionHandler { _, exception ->
            LoggerUtils.primisLog("Error in sendToWebView(): ${exception.message}")
        }

        CoroutineScope(
            Dispatchers.Main.immediate
        ).launch(handler) {
            webView.post {
                LoggerUtils.primisLog("sendToWebView(): webView - inside post")
                // The JSON string is encoded a second time into a JavaScript string literal, so
                // {"index":0} arrives as the string "{\"index\":0}".
                webView.evaluateJavascript("javascript: primisAppApi.sendToWebview(" + gson.toJson(json) + ")", null)
            }
        }
    }

    private fun callbackToWebview(value: WVCommData) {
        val json = gson.toJson(value)
        LoggerUtils.primisLog("callbackToWebview: $json")
        webView.post { webView.evaluateJavascript("javascript: primisAppApi.callbackToWebview(" + gson.toJson(json) + ")", null) }
    }

    fun buildPrimisTag(baseURL: String, tagStr: String) {
        LoggerUtils.primisLog("buildPrimisTag: $tagStr")
        webView.post {
            webView.evaluateJavascript(
                "javascript: primisAppApi.buildTag('" + baseURL + "', '" + tagStr + "')",
                null
            )
        }
    }

    private fun toJson(value: WVCommData): String {
        return gson.toJson(value)
    }

    private fun fromJson(value: String): WVCommData {
        val data = gson.fromJson(value, WVCommData::class.java)
        LoggerUtils.primisLog("fromJson: $data")
        return data
    }

    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun sentFromWebview(fromWeb: String) {
            // Bridge methods run on a WebView background thread. Queueing on the single-thread
            // executor keeps page messages in arrival order.
            val task = CallbackTask(fromWeb, this@WVCommMediator)
            executor.submit(task)
        }

        @JavascriptInterface
        fun callbackFromWebview(fromWeb: String) {
            LoggerUtils.primisLog("callbackFromWeb: $fromWeb")
            val data: WVCommData = fromJson(fromWeb)
            // The first entry with a matching index wins. A reply with no match is ignored, and
            // the callback gets a null completion.
            for (d in callbacksList) {
                if (d.index == data.index) {
                    d.callback?.onCallBack(data, null)
                    break
                }
            }
        }
    }

    open class callback {
        open fun onCallBack(value: WVCommData, completion: (() -> Unit)?) {
            //do nothing
        }
    }

    class CallbackTask(
        private val data: String,
        private val wvCommunicationMediator: WVCommMediator
    ) : Runnable {

        override fun run() {
            LoggerUtils.primisLog("sentFromWeb: $data")
            try {
                // The executor has one thread, so while the permit is held that thread waits here
                // until another thread calls completion.
                wvCommunicationMediator.callbackSemaphore.acquireUninterruptibly()
                LoggerUtils.primisLog("sentFromWeb task started")
                val commData = wvCommunicationMediator.fromJson(data)
                wvCommunicationMediator.reportCallback.onCallBack(commData) {
                    LoggerUtils.primisLog("sentFromWeb task ended")
                    wvCommunicationMediator.callbackSemaphore.release()
                }
            } catch (e: RuntimeException) {
                LoggerUtils.primisLog("sentFromWeb task ended with error: $e")
                wvCommunicationMediator.callbackSemaphore.release()
            }
        }
    }

    override fun destruct() {
        // Tasks already queued still run, but a later sentFromWebview submit is rejected with
        // RejectedExecutionException.
        executor.shutdown()
        LoggerUtils.primisLog("Destructed: $this")
    }
}
