package com.belsanor.aaandroid.common

/**
 * Companion base holding one instance, created on the first [with] from that call's argument;
 * later arguments are ignored. Thread-safe.
 */
open class Singleton<T, A>(private val creator: (A) -> T) {
    @Volatile private var instance: T? = null

    /**
     * The second null check inside the lock stops two racing first calls from each creating an
     * instance.
     */
    open fun with(arg: A): T = instance ?: synchronized(this) { instance ?: creator(arg).also { instance = it } }
}
