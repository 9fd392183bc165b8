package `in`.gov.braterex.digitalsky.user.contracts

/**
 * A value of one of two types: Left holds an A, Right holds a B.
 */
sealed class Either<out A, out B> {
    data class Left<out A>(val a: A) : Either<A, Nothing>()
    data class Right<out B>(val b: B) : Either<Nothing, B>()
}
