/*
 * Sends HTTPS GET or POST requests and turns a 200 response body into an object of the requested
 * type with Gson. executeRequest takes the mutex and dispatches to httpGet or httpPost, which open
 * a connection through get, store it in the shared httpUrlConnection field and send on the IO
 * dispatcher. processResponse then reads that same field. Because requests share one field, the
 * mutex serializes calls made through executeRequest, and its finally block disconnects and clears
 * the connection.
 */
package tech.welraria.player.network

import com.google.gson.Gson
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import tech.welraria.player.utils.LoggerUtils

object Network {
    /**
     * Both timeouts are milliseconds, so connecting and reading each wait up to 5 seconds.
     */
    private const val CONNECTION_TIMEOUT = 5000
    private const val READ_TIMEOUT = 5000
    /**
     * Written by httpGet and httpPost and read by processResponse; it is guarded only when reached
     * through executeRequest.
     */
    var httpUrlConnection: HttpsURLConnection? = null
    enum class Method {
        GET, POST
    }
    val sharedCounterLock = Mutex()
    @Throws(IOException::class)
    operator fun get(baseUrl: String): HttpsURLConnection? {
        LoggerUtils.primisLog("Base url is: $baseUrl")
        if (baseUrl.isEmpty()) {
            throw IOException("Base url is empty")
        }
        return (URL(baseUrl).openConnection() as? HttpsURLConnection)?.apply {
            readTimeout = READ_TIMEOUT
            connectTimeout = CONNECTION_TIMEOUT
        }
    }

    suspend inline fun <reified T> executeRequest(request: NetworkRequest): NetworkResponse<T> {
        // Locking before the try lets the finally block always pair it with unlock.
        sharedCounterLock.lock()
        return try {
            when (request.method) {
                Method.GET -> httpGet(request)
                Method.POST -> httpPost(request)
            }
        } catch (e: Exception) {
            // An exception from connecting, writing or parsing becomes an error response, whose
            // message may be null.
            NetworkResponse.error(e.message)
        } finally {
            httpUrlConnection?.disconnect()
            httpUrlConnection = null
            sharedCounterLock.unlock()
        }
    }

    suspend inline fun <reified T> httpPost(request: NetworkRequest): NetworkResponse<T> {
        return withContext(Dispatchers.IO) {
            httpUrlConnection = get(request.url)
            httpUrlConnection?.apply {
                requestMethod = Method.POST.name
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                setRequestProperty("Accept", "application/json")
                doOutput = true
            }
            LoggerUtils.primisLog("httpPost() - connecting")
            httpUrlConnection?.connect()
            val postParams = DataOutputStream(httpUrlConnection?.outputStream)
            // The form-encoded parameters are written as UTF-8 bytes after connect and closed
            // before the response is read.
            postParams.write(request.buildParamsString().toByteArray(Charsets.UTF_8))
            postParams.flush()
            postParams.close()
            processResponse<T>()
        }
    }

    suspend inline fun <reified T> httpGet(request: NetworkRequest): NetworkResponse<T> {
        return withContext(Dispatchers.IO) {
            httpUrlConnection = get(request.url)
            httpUrlConnection?.apply {
                requestMethod = Method.GET.name
                setRequestProperty("Accept", "application/json")
                doInput = true
                doOutput = false
            }
            LoggerUtils.primisLog("httpGet() - connecting")
            httpUrlConnection?.connect()
            processResponse<T>()
        }
    }

    @Throws(IOException::class)
    inline fun <reified T> processResponse(): NetworkResponse<T> {
        // Only exactly 200 counts as success; 201 or 204, for example, goes to the error branch
        // with the status message.
        if (httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {// Success
            val responseBodyAsString = httpUrlConnection?.inputStream?.let { convertInputStreamToString(it) }

            LoggerUtils.primisLog("processResponse() - Response body as String: $responseBodyAsString")

            // T must be reified, which is why these functions are inline.
            return NetworkResponse.success(Gson().fromJson(responseBodyAsString, T::class.java))

        } else {
            // Error handling
            return NetworkResponse.error(httpUrlConnection?.responseMessage)
        }
    }


    @Throws(IOException::class)
    fun convertInputStreamToString(inputStream: InputStream): String {
        // use closes the reader and stream after reading everything as UTF-8.
        return inputStream.bufferedReader().use { it.readText() }
    }
}
