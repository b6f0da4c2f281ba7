/*
 * Fetches data from a server over HttpURLConnection and turns it into a typed NetworkResponse.
 * fetchDataFromServer takes a global lock and builds a GET or POST request on the shared
 * Network.httpUrlConnection field inside Dispatchers.IO. On HTTP 200 it reads the body as a string
 * and parses it with Gson into T. Any other status gives an error carrying the status message.
 * Thrown exceptions also become error responses, and the finally block disconnects, clears the
 * shared field and releases the lock.
 */
package tech.welraria.player.network

import com.google.gson.Gson
import java.io.DataOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.welraria.player.network.Network.Method
import tech.welraria.player.network.Network.Method.GET
import tech.welraria.player.network.Network.Method.POST
import tech.welraria.player.utils.LoggerUtils

class ConfigurationRepository {

    /**
     * The function is inline with a reified T so that T::class.java is available at runtime. Gson
     * receives only the raw class, so type arguments of a generic T, such as a list's element
     * type, do not reach parsing.
     */
    suspend inline fun <reified T> fetchDataFromServer(request: NetworkRequest): NetworkResponse<T> {
        // The lock is held for the whole request, even across the suspension in withContext.
        // Callers that take the same lock therefore use the shared connection field one at a time.
        // It is released only in finally.
        Network.sharedCounterLock.lock()
        try {
            return when (request.method) {
                GET -> {
                    withContext(Dispatchers.IO) {
                        // The connection is stored in the shared field rather than a local, so the
                        // finally block can disconnect and clear it even after an exception.
                        Network.httpUrlConnection = Network.get(request.url)
                        Network.httpUrlConnection?.requestMethod = GET.name

                        // To receive a JSON response
                        Network.httpUrlConnection?.setRequestProperty("Accept", "application/json")

                        // GET sends no body, so output is disabled and only the response stream is
                        // read.
                        Network.httpUrlConnection?.doInput = true
                        Network.httpUrlConnection?.doOutput = false

                        LoggerUtils.primisLog("httpGet() - connecting")
                        Network.httpUrlConnection?.connect()

                        // Reading responseCode sends the request if needed and waits for the
                        // status. Only exactly 200 counts as success, so a code such as 204 takes
                        // the error branch.
                        if (Network.httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {
                            val responseBodyString =
                                Network.httpUrlConnection?.inputStream?.let {
                                    Network.convertInputStreamToString(
                                        it
                                    )
                                }
                            LoggerUtils.primisLog(
                                "processResponse() - Response body as String: $responseBodyString"
                            )
                            // A malformed body makes Gson throw, which the catch below turns into
                            // an error response.
                            val responseBodyObject =
                                Gson().fromJson(responseBodyString, T::class.java)
                            return@withContext NetworkResponse.success(responseBodyObject)
                        } else {
                            // The error carries the HTTP reason phrase, which may be null.
                            return@withContext NetworkResponse.error(
                                Network.httpUrlConnection?.responseMessage
                            )
                        }
                    }
                }
                POST -> {
                    withContext(Dispatchers.IO) {
                        Network.httpUrlConnection = Network.get(request.url)
                        Network.httpUrlConnection?.requestMethod = Method.POST.name

                        // Set the "Content-Type" header to specify that the request body is
                        // form-encoded
                        // Set the "Accept" header to specify that the response should be in JSON
                        // format
                        Network.httpUrlConnection?.setRequestProperty(
                            "Content-Type",
                            "application/x-www-form-urlencoded; charset=utf-8"
                        )
                        Network.httpUrlConnection?.setRequestProperty(
                            "Accept",
                            "application/json"
                        )

                        // Enable output stream to write the request body
                        Network.httpUrlConnection?.doOutput = true

                        LoggerUtils.primisLog("httpPost() - connecting")
                        Network.httpUrlConnection?.connect()

                        // Write the request body to the output stream
                        val outputStream =
                            DataOutputStream(Network.httpUrlConnection?.outputStream)
                        // The parameters are encoded as UTF-8 to match the charset in
                        // Content-Type. The stream is flushed and closed before responseCode is
                        // read, so the whole body is sent first.
                        outputStream.write(request.buildParamsString().toByteArray(Charsets.UTF_8))
                        outputStream.flush()
                        outputStream.close()

                        // Handle the response
                        if (Network.httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {
                            val responseBodyString =
                                Network.httpUrlConnection?.inputStream?.let {
                                    Network.convertInputStreamToString(
                                        it
                                    )
                                }
                            LoggerUtils.primisLog(
                                "processResponse() - Response body as String: $responseBodyString"
                            )
                            val responseBodyObject =
                                Gson().fromJson(responseBodyString, T::class.java)
                            return@withContext NetworkResponse.success(responseBodyObject)
                        } else {
                            return@withContext NetworkResponse.error(
                                Network.httpUrlConnection?.responseMessage
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, from connecting, writing or parsing, becomes an error response
            // holding its message instead of propagating.
            return NetworkResponse.error(e.message)
        } finally {
            // This runs on success, error status and exception alike. Clearing the field before
            // unlocking means the next lock holder never sees this call's connection.
            Network.httpUrlConnection?.disconnect()
            Network.httpUrlConnection = null
            Network.sharedCounterLock.unlock()
        }
    }

    // Not implemented; always returns null.
    suspend fun <T> fetchDataFromDB(): DatabaseResponse<T>? = null
}
