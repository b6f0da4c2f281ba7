package tech.welraria.player.viewManagers

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import tech.welraria.player.extensions.getHtmlElementById

internal class RepositionContainerBlock(
    private val wv: WebView,
    private val viewManager: WebViewImplementationViewManager,
) : suspend (CoroutineScope) -> Unit {

    // Re-reads the placeholder element and repositions the container after a configuration change
    override suspend fun invoke(scope: CoroutineScope) {
        // The id must match the placeholder element in the loaded page.
        val el = wv.getHtmlElementById("primisPlayerSdkPlaceholder")
        viewManager.setContainerPosition(el)
    }
}
