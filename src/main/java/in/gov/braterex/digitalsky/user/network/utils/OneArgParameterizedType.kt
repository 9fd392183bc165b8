package `in`.gov.braterex.digitalsky.user.network.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 *
 * This will represent Call<SomeType> instance.
 * It has Call.class as rawType and SomeType as only and sole typeArgument.
 */
open class OneArgParameterizedType(private val myRawType: Type, private val myTypeArgs: Array<Type>) :
    ParameterizedType {
    /**
     * This is built by the factory to request a delegate adapter for Call<X>, and the factory
     * skips this exact type.
     */
    override fun getRawType(): Type {
        return myRawType
    }

    override fun getActualTypeArguments(): Array<Type> {
        return myTypeArgs
    }

    override fun getOwnerType(): Nothing? {
        return null
    }

}
