/*
 * Wraps a result as success with data, error with a message, or loading with neither; each
 * companion factory fills only the fields that match its Status.
 */
package tech.welraria.player.network

class NetworkResponse<out T> constructor(val status: Status, val data: T?, val message: String?) {
    companion object {

        fun <T> success(data: T): NetworkResponse<T> {
            return NetworkResponse(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String?): NetworkResponse<T> {
            return NetworkResponse(Status.ERROR, null, msg)
        }

        fun <T> loading(): NetworkResponse<T> {
            return NetworkResponse(Status.LOADING, null, null)
        }
    }

    enum class Status { SUCCESS, ERROR, LOADING }
}
