/*
 * Runs JavaScript in a WebView to measure, resize or add page elements by id, and turns
 * evaluateJavascript's callback into suspend results. getHtmlElementById returns an element's
 * document position and size as a HostAppHtmlElement, or an empty one when the id is absent.
 * injectDiv inserts a div before, inside or after an existing element, then measures the new div
 * through getHtmlElementById. updateHtmlElementHeight sets a height and does not wait for a
 * result.
 */
package tech.welraria.player.extensions

import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.welraria.player.webview.models.HostAppHtmlElement

/**
 * Left and top add up offsetLeft and offsetTop along the offsetParent chain, so they are relative
 * to the document, while width and height come from getBoundingClientRect. The result arrives as
 * JSON text, and '[]' means the element was not found.
 */
internal suspend fun WebView.getHtmlElementById(elementId: String): HostAppHtmlElement = suspendCoroutine { continuation ->
    this.evaluateJavascript(
        """
                function primisGetDocumentOffsetPosition(el) {
                        let top = 0, left = 0;
                        while (el !== null) {
                            top += el.offsetTop;
                            left += el.offsetLeft;
                            el = el.offsetParent;
                        }
                        return {top, left};
                }
                    
                var marker = document.getElementById('$elementId');
                if (marker != null && typeof(marker) != 'undefined' && marker != '') {
                    var rect = marker.getBoundingClientRect();
                    var pos = primisGetDocumentOffsetPosition(marker);
                    [pos.left, pos.top, rect.width, rect.height];
                }
                else {
                    []
                }
            """.trimIndent()
    ) { mappedCoordinates ->
        if (mappedCoordinates != "[]") {
            // The array order is left, top, width, height, as the script builds it.
            continuation.resume(HostAppHtmlElement.fromFloatArray(mappedCoordinates.toFloatArray()))
        } else {
                /**
                 * Return an empty element when the element was not found in the page
                 * */
                continuation.resume(HostAppHtmlElement.emptyElement())
        }
    }
}

@Suppress("SameParameterValue")
internal fun WebView.updateHtmlElementHeight(
    elementId: String,
    newHeight: Int
) {
    // Sets an inline CSS pixel height; the empty callback means no result is awaited.
    this.evaluateJavascript(
        """
                var element = document.getElementById('$elementId');
                if (typeof element != 'undefined') {
                    var style = element.style;
                    if (typeof style != 'undefined') {
                        element.style.height = "${newHeight}px";
                    }
                }
            """.trimIndent()
    ) {
        // We don't need to do anything again in here
    }
}

/**
 * position places the new div before the element, as its last child, or right after it; any other
 * value resumes with an empty element and runs no script.
 */
@Suppress("SameParameterValue")
internal suspend fun WebView.injectDiv(
    newDivElementId: String,
    position: String,
    elementId: String,
    style: String,
): HostAppHtmlElement = suspendCoroutine { continuation ->
    val divInjectionPosition = when (position) {
        "before" -> "parentNode.insertBefore(newDiv, marker)"
        "inside" -> "appendChild(newDiv)"
        "after" -> "parentNode.insertBefore(newDiv, marker.nextSibling)"
        else -> {
            // Wrong position
            continuation.resume(HostAppHtmlElement.emptyElement())
            // Leaving the block here stops the script from running and keeps the continuation from
            // being resumed twice.
            return@suspendCoroutine
        }
    }
    // The chosen fragment is appended to 'marker.'; the insertion call's return value is not '[]',
    // which signals success.
    this.evaluateJavascript(
        """
               var marker = document.getElementById('$elementId');
                if (marker != null) { 
                    var newDiv = document.createElement('div');
                    newDiv.setAttribute("id", "$newDivElementId");
                    ${if (style.isNotEmpty())
                        "newDiv.setAttribute(\"style\", \"${style}\");"
                    else
                        ""
            }
                    marker.$divInjectionPosition;
                }else {
                    // We didn't find the element that the host-app provided
                    // returning an empty array
                    []
                }
            """.trimIndent()
    ) { mappedCoordinates ->
        if (mappedCoordinates != "[]") {
            // The callback cannot suspend, so a Main-dispatcher scope runs the lookup that
            // measures the new div.
            CoroutineScope(Dispatchers.Main).launch {
                val newDivElement = getHtmlElementById(newDivElementId)
                continuation.resume(newDivElement)
            }
        } else {
            // The marker was missing, so no div was added.
            continuation.resume(HostAppHtmlElement.emptyElement())
        }
    }
}
