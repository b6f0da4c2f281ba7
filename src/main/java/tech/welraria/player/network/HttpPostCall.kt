/*
 * Sends a form-encoded POST built from a NetworkRequest and parses a 200 reply as JSON. The class
 * is itself a suspend function value, so callers run it by invoking it. Invoke gets a connection
 * from Network.get, sets the headers, writes the UTF-8 body, then reads the status.
 */
package tech.welraria.player.network

import com.google.gson.Gson
import java.io.DataOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import tech.welraria.player.utils.LoggerUtils

class HttpPostCall(
    private val request: NetworkRequest
) : suspend (CoroutineScope) -> NetworkResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<Any?> {
        val connection = Network.get(request.url)

        connection?.requestMethod = Network.Method.POST.name
        connection?.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        connection?.setRequestProperty("Accept", "application/json")
        // doOutput must be set before the output stream is requested, or HttpURLConnection will
        // not allow writing the body.
        connection?.doOutput = true

        LoggerUtils.primisLog("httpPost() - connecting")
        connection?.connect()
        val outputStream = DataOutputStream(connection?.outputStream)
        outputStream.write(request.buildParamsString().toByteArray(Charsets.UTF_8))
        outputStream.flush()
        outputStream.close()
        // Only status 200 counts as success; any other code, even 201 or 204, returns an error
        // carrying the server's reason phrase.
        if (connection?.responseCode == HttpURLConnection.HTTP_OK) {
            // fetch the result from  Http Response object
            val result = connection?.inputStream?.let {
                Network.convertInputStreamToString(
                    it
                )
            }
            // process the result
            LoggerUtils.primisLog("processResponse() - Response body as String: $result")
            // Parsing into Any makes Gson return maps, lists, strings, Doubles or booleans, so
            // callers must cast the result themselves.
            val output: Any? = Gson().fromJson(result, Any::class.java)
            return NetworkResponse.success(output)
        } else {
            return NetworkResponse.error(connection?.responseMessage)
        }
    }
}
