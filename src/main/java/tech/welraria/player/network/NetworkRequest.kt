/*
 * Holds an HTTP method, base URL, headers and query parameters, and builds the request URL by
 * appending the parameters as key=value pairs joined by ampersands, with each value UTF-8 encoded.
 */
package tech.welraria.player.network

import java.net.URLEncoder

data class NetworkRequest constructor(
    var method: Network.Method = Network.Method.GET,
    var baseUrl: String = "",
    val headers: MutableMap<String, String> = HashMap<String, String>(),
    val params: MutableMap<String, String> = HashMap<String, String>()
) {

    val url: String
        get() = if (baseUrl.isEmpty()) {
            "https://player-config.example/live/liveSdkConfig.php?" + buildParamsString()
        } else {
            baseUrl + buildParamsString()
        }

    fun addParams(map: HashMap<String, String>) {
        if (map.isEmpty()) {
            return
        }

        params.putAll(map)
    }

    fun buildParamsString(): String {
        val result = StringBuilder()
        var first = true

        for (entry in params.entries) {
            if (first) {
                first = false
            } else {
                result.append("&")
            }
            result.append(entry.key)
            result.append("=")
            result.append(URLEncoder.encode(entry.value, Charsets.UTF_8.displayName()))
        }

        return result.toString()
    }
}
