package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

object RequestHelper {
    /**
     * Runs one ad server call: a reply with code 0 runs onResponseSuccess and gives its data; any
     * other code, an HTTP failure or an exception gives an Error, and nothing is thrown.
     */
    suspend fun <T> request(
        request: suspend () -> BaseResponse<T>,
        onResponseSuccess: (BaseResponse<T>) -> Unit = {}
    ): Result<T?> = try {
        val response = request()
        if (response.code == 0) {
            onResponseSuccess(response)
            // data may be null even with code 0. Callers decide what that means.
            Result.Success(response.data)
        } else {
            Result.Error(ApiError(response.code, response.msg))
        }
    } catch (e: HttpException) {
        // HTTP failures keep their status code, for example 500.
        Result.Error(ApiError(e.code(), e.message()))
    } catch (e: Exception) {
        // Any other exception becomes code -1 with its message, which may be null.
        Result.Error(ApiError(-1, e.message))
    }

    fun <T> requestFlow(
        request: suspend () -> BaseResponse<T>,
        onResponseSuccess: (BaseResponse<T>) -> Unit = {}
    ): Flow<Result<T?>> = flow { emit(request(request, onResponseSuccess)) }
}
