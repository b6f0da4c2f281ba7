/*
 * Fetches the web configuration with an HTTP GET, exposed as a suspend function value, and returns
 * a NetworkResponse holding either the parsed configuration or the server's status message.
 */
package tech.welraria.player.viewManagers

import com.google.gson.Gson

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope

import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.network.Network
import tech.welraria.player.network.NetworkRequest
import tech.welraria.player.network.NetworkResponse
import tech.welraria.player.utils.LoggerUtils

/**
 * helper function for webconfiguration fetching using the GET Method
 */
class WebConfigurationGetCall(
    private val request: NetworkRequest
) : suspend (CoroutineScope) -> NetworkResponse<PrimisWebConfiguration> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<PrimisWebConfiguration> {
        var responseBodyAsString: String? = null

        // The connection may be null, and every later call on it is null-safe. So a null
        // connection skips setup, compares unequal to 200 and ends in the error branch with a null
        // message.
        val connection = Network.get(request.url)


        // basic setup
        connection?.requestMethod = Network.Method.GET.name
        connection?.setRequestProperty("Accept", "application/json")
        connection?.doInput = true
        connection?.doOutput = false
        LoggerUtils.primisLog("httpGet() - connecting")
        connection?.connect()

        if (connection?.responseCode == HttpURLConnection.HTTP_OK) {

            responseBodyAsString = connection?.inputStream?.let {
                Network.convertInputStreamToString(it)
            }
            LoggerUtils.primisLog("processResponse() - Response body as String: $responseBodyAsString")
            // Only a 200 status is parsed, with Gson mapping the JSON body onto
            // PrimisWebConfiguration; a read or parse exception propagates out of invoke.
            return NetworkResponse.success(Gson().fromJson(responseBodyAsString, PrimisWebConfiguration::class.java))
        } else {
            return NetworkResponse.error(connection?.responseMessage)
        }
    }
}
