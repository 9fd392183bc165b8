/*
 * Claims only service methods declared as returning Call<ApiResponse<X>>, and returns null for any
 * other type so that Retrofit tries the next factory. It asks Retrofit for the adapter of Call<X>
 * and wraps it in ApiResponseCallAdapter with X as the body type.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 *
 * Factory for creating [ApiResponseCallAdapter] instances.
 */

class ApiResponseCallAdapterFactory: CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // This factory builds its own types as OneArgParameterizedType, so rejecting them keeps
        // the nested callAdapter lookup below from being answered by this factory.
        if (returnType is OneArgParameterizedType)  {
            return null
        }
        if (returnType !is ParameterizedType) {
            return null
        }

        // This is the raw type of the return type of the method
        val rawReturnType = returnType.rawType
        if (rawReturnType != Call::class.java) {
            return null
        }
        // The generic type parameter of the Call
        val callInnerType = returnType.actualTypeArguments.firstOrNull()
        if (callInnerType !is ParameterizedType || callInnerType.rawType != ApiResponse::class.java) {
            return  null
        }

        // For example, Call<ApiResponse<User>> gives a responseType of User and a delegateType of
        // Call<User>.
        val responseType = callInnerType.actualTypeArguments.firstOrNull() ?: return null
        val delegateType = OneArgParameterizedType(Call::class.java, arrayOf(responseType))
        val delegate = retrofit.callAdapter(delegateType, annotations)

        return delegate?.let {
            @Suppress("UNCHECKED_CAST")
            ApiResponseCallAdapter<Any>(responseType, it as CallAdapter<Any, Call<Any>>)
        }
    }
}
