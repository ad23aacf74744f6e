/*
 * Stand-in: the renamed build's names for Retrofit's own types (Response, Call, Callback,
 * HttpException, the CompletableFuture adapter's future) and Response's renamed members.
 */
package unnamed

import java.util.concurrent.CompletableFuture

typealias HttpResult = retrofit2.Response<Any?>
typealias ApiCall = retrofit2.Call<Any?>
typealias ResultFuture = CompletableFuture<Any?>
typealias HttpErrorException = retrofit2.HttpException

val retrofit2.Response<*>.rawResponse: okhttp3.Response get() = raw()
val <T> retrofit2.Response<T>.body: T? get() = body()
val retrofit2.Response<*>.errorBody: okhttp3.ResponseBody? get() = errorBody()

/** Callback under the names the CompletableFuture adapter's callback uses. */
interface ApiCallback : retrofit2.Callback<Any?> {
    fun handleResponse(call: ApiCall, response: HttpResult)
    fun handleFailure(call: ApiCall, e: Throwable)
    override fun onResponse(call: ApiCall, response: HttpResult) = handleResponse(call, response)
    override fun onFailure(call: ApiCall, t: Throwable) = handleFailure(call, t)
}
