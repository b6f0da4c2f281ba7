package tech.welraria.player.viewManagers

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope

import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.network.Network
import tech.welraria.player.network.NetworkRequest
import tech.welraria.player.network.NetworkResponse
import tech.welraria.player.utils.LoggerUtils

/**
 * helper function for webconfiguration fetching using the GET Method
 */
class PrimisPlayerConstructionLayerFetchConfigurationFromServerInvokeSuspendInlinedFetchDataFromServerClosure1x1x1(
    private val request: NetworkRequest
) : suspend (CoroutineScope) -> NetworkResponse<PrimisWebConfiguration> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResponse<PrimisWebConfiguration> {
        var responseBodyAsString: String? = null

        Network.httpUrlConnection = Network.get(request.url)


        // basic setup
        Network.httpUrlConnection?.requestMethod = Network.Method.GET.name
        Network.httpUrlConnection?.setRequestProperty("Accept", "application/json")
        Network.httpUrlConnection?.doInput = true
        Network.httpUrlConnection?.doOutput = false
        LoggerUtils.primisLog("httpGet() - connecting")
        Network.httpUrlConnection?.connect()

        if (Network.httpUrlConnection?.responseCode == 200) {

            responseBodyAsString = Network.httpUrlConnection?.inputStream?.let {
                Network.convertInputStreamToString(it)
            }
            LoggerUtils.primisLog("processResponse() - Response body as String: $responseBodyAsString")
            return NetworkResponse.success(Gson().fromJson(responseBodyAsString, PrimisWebConfiguration::class.java))
        } else {
            return NetworkResponse.error(Network.httpUrlConnection?.responseMessage)
        }
    }
}
