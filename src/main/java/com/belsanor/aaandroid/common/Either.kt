package com.belsanor.aaandroid.common

/**
 * A result holding either a [Left] (success) or a [Right] (error) value; destructure it as
 * `val (left, right) = either`, the absent side being null.
 */
sealed class Either<out L, out R> {
    /**
     * Null also when this is a Left holding null, so check the right side to tell the two apart.
     */
    operator fun component1(): L? = (this as? Left<L>)?.value
    operator fun component2(): R? = (this as? Right<R>)?.value
}

class Left<out L>(val value: L) : Either<L, Nothing>()

class Right<out R>(val value: R) : Either<Nothing, R>()
