package tech.welraria.player.network

import com.google.gson.Gson
import java.io.DataOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import tech.welraria.player.utils.LoggerUtils

class NetworkHttpPostClosure2(
    private val request: NetworkRequest
) : suspend (CoroutineScope) -> NetworkResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<Any?> {
        Network.httpUrlConnection = Network.get(request.url)

        Network.httpUrlConnection?.requestMethod = Network.Method.POST.name
        Network.httpUrlConnection?.setRequestProperty("Content-Type", "application/json; utf-8")
        Network.httpUrlConnection?.setRequestProperty("Accept", "application/json")
        Network.httpUrlConnection?.doOutput = true

        LoggerUtils.primisLog("httpPost() - connecting")
        Network.httpUrlConnection?.connect()
        val wr = DataOutputStream(Network.httpUrlConnection?.outputStream)
        wr.writeBytes(request.buildParamsString())
        wr.flush()
        wr.close()
        if (Network.httpUrlConnection?.responseCode == HttpURLConnection.HTTP_OK) {
            // fetch the result from  Http Response object
            val result = Network.httpUrlConnection?.inputStream?.let {
                Network.convertInputStreamToString(
                    it
                )
            }
            // process the result
            LoggerUtils.primisLog("processResponse() - Response body as String: $result")
            val gson = Gson()
            val output: Any? = gson.fromJson(result, Any::class.java)
            return NetworkResponse.success(output)
        } else {
            return NetworkResponse.error(Network.httpUrlConnection?.responseMessage)
        }
    }
}
