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

    suspend inline fun <reified T> fetchDataFromServer(request: NetworkRequest): NetworkResponse<T> {
        val network = Network
        network.sharedCounterLock.lock()
        try {
            return when (request.method) {
                GET -> {
                    withContext(Dispatchers.IO) {
                        network.httpUrlConnection = network.get(request.url)
                        network.httpUrlConnection?.requestMethod = GET.name

                        // To receive a JSON response
                        network.httpUrlConnection?.setRequestProperty("Accept", "application/json")

                        network.httpUrlConnection?.doInput = true
                        network.httpUrlConnection?.doOutput = false

                        LoggerUtils.primisLog("httpGet() - connecting")
                        network.httpUrlConnection?.connect()

                        if (Network.httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {
                            val responseBodyString =
                                network.httpUrlConnection?.inputStream?.let {
                                    network.convertInputStreamToString(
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
                                network.httpUrlConnection?.responseMessage
                            )
                        }
                    }
                }
                POST -> {
                    withContext(Dispatchers.IO) {
                        network.httpUrlConnection = network.get(request.url)
                        network.httpUrlConnection?.requestMethod = Method.POST.name

                        // Set the "Content-Type" header to specify that the request body is
                        // form-encoded
                        // Set the "Accept" header to specify that the response should be in JSON
                        // format
                        network.httpUrlConnection?.setRequestProperty(
                            "Content-Type",
                            "application/x-www-form-urlencoded; charset=utf-8"
                        )
                        network.httpUrlConnection?.setRequestProperty(
                            "Accept",
                            "application/json"
                        )

                        // Enable output stream to write the request body
                        network.httpUrlConnection?.doOutput = true

                        LoggerUtils.primisLog("httpPost() - connecting")
                        network.httpUrlConnection?.connect()

                        // Write the request body to the output stream
                        val outputStream =
                            DataOutputStream(network.httpUrlConnection?.outputStream)
                        outputStream.write(request.buildParamsString().toByteArray(Charsets.UTF_8))
                        outputStream.flush()
                        outputStream.close()

                        // Handle the response
                        if (Network.httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {
                            val responseBodyString =
                                network.httpUrlConnection?.inputStream?.let {
                                    network.convertInputStreamToString(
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
                                network.httpUrlConnection?.responseMessage
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return NetworkResponse.error(e.message)
        } finally {
            network.httpUrlConnection?.disconnect()
            network.httpUrlConnection = null
            network.sharedCounterLock.unlock()
        }
    }

    // Not implemented; always returns null.
    suspend fun <T> fetchDataFromDB(): DatabaseResponse<T>? = null
}
