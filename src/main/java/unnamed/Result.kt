package unnamed

/**
 * What an ad server call gave: its data, or the error code and message.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Error is a Result<Nothing>, so it fits any Result<T>.
     */
    data class Error(val error: ApiError) : Result<Nothing>()
}

data class ApiError(val errorCode: Int, val errorMessage: String?)
