package com.belsanor.aaandroid

import android.content.Context
import com.belsanor.aaandroid.common.Either
import com.belsanor.aaandroid.common.Right
import com.belsanor.aaandroid.common.Singleton
import com.belsanor.aaandroid.internal.LoginLocal
import com.belsanor.aaandroid.internal.LoginRemote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private; instances come from the companion's with(context).
 */
class AAAndroid private constructor(context: Context) {
    /** Error returned by login endpoints. */
    enum class Error {
        INVALID_CREDENTIALS,
        SERVICE_UNAVAILABLE,
        UNKNOWN_ERROR,
        USER_LOCKED,
        USER_LOCK_WARNING
    }

    /**
     * A *simple* success/failure callback.
     *
     * AAAndroid is only responsible for login API -- it leaves Future, Promise,
     * Rx, and other advanced techniques as an exercise for the consumer. Indeed
     * this library is much easier to use if your codebase is built around Futures,
     * Promises, and/or Rx.
     *
     * Otherwise, below is a `Callback` you can react to when the API eventually
     * succeeds or fails. In `onSuccess`, the `cookies` parameter contains the AAA
     * session -- store it and use subsequently as `reauthenticate`'s `cookies` arg
     * to sign in the user. It will expire periodically and need refreshing.
     *
     * In `onFailure`, the `error` parameter lets you communicate the error to the
     * user, and/or present UI. You decide. :)
     **/
    interface Callback {
        fun onSuccess(cookies: List<String>)
        fun onFailure(error: Error)
    }

    /**
     * Preferred method to authenticate an Agent or customer account.
     *
     * If successful, [Either.left] will probably contain AAA cookies useful with
     * [reauthenticate] to refresh the session.
     *
     * If not -- perhaps the username or password was wrong -- [Either.right] will
     * contain an [Error] to be handled.
     *
     * Example:
     *
     *   ```
     *   val (cookies, error) = AAAndroid.with(context).authenticate("foo@example.com", "p4ssw0rd")
     *   cookies?.let { persist it for future reauthentication }
     *   error?.let {
     *       ...present error message based on error response
     *   }
     *   ```
     **/
    suspend fun authenticate(
        email: String,
        password: String,
        staging: Boolean = false): Either<List<String>, Error>
    {
        // Saved before the request, whatever its outcome, so reauthenticate can fall back to them.
        local.email = email
        local.password = password
        return LoginRemote.loginIdentity(email, password, staging)
    }

    /** Callback-based version of [authenticate]. */
    @JvmOverloads
    fun authenticate(
        email: String,
        password: String,
        callback: Callback,
        staging: Boolean = false
    ) {
        // Each call starts its own scope on the IO dispatcher, so callbacks run on a background
        // thread; UI updates must be moved to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val (cookies, error) = authenticate(email, password, staging)
            cookies?.let { callback.onSuccess(it) }
            error?.let { callback.onFailure(it) }
        }
    }

    /**
     * Deauthenticates the current login session.
     *
     * Clears any saved email and password unconditionally. If the AAA cookie is
     * invalid, no error will be returned.
     **/
    @JvmOverloads
    fun deauthenticate(cookies: List<String>, staging: Boolean = false) {
        // Clearing happens inside the coroutine, so the credentials may still be set right after
        // this returns.
        CoroutineScope(Dispatchers.IO).launch {
            local.email = null
            local.password = null
            // Without an AAA token, no logout request is sent, but the credentials above are still
            // cleared.
            cookies.aaaToken()?.let { t -> LoginRemote.logoutAaa(t, staging) }
        }
    }

    /**
     * Refreshes the session if an AAA `cookies` jar is supplied and still valid.
     * Otherwise uses the username and password that were previously saved.
     *
     * If successful, [Either.left] will probably contain AAA cookies useful with
     * [reauthenticate] to refresh the session.
     *
     * If not -- perhaps the username or password was wrong -- [Either.right] will
     * contain an [Error] to be handled.
     *
     * Example:
     *
     *   ```
     *   val (cookies, error) = AAAndroid.with(context).reauthenticate(saved.cookies)
     *   cookies?.let { persist it for future reauthentication }
     *   error?.let {
     *       ...present error message based on error response
     *   }
     *   ```
     **/
    suspend fun reauthenticate(
        cookies: List<String>,
        staging: Boolean = false): Either<List<String>, Error>
    {
        // A jar without an AAA token is treated like an invalid session, so it still falls back to
        // the saved credentials below.
        val either = cookies.aaaToken()
            ?.let { t -> LoginRemote.validateAaa(t, staging) }
            ?: Right(Error.INVALID_CREDENTIALS)
        // An invalid session falls back to the saved credentials, if any
        if (either is Right<*>) {
            // The fallback runs only when both email and password are saved; it goes through
            // authenticate, which saves them again.
            local.email?.let { e ->
                local.password?.let { p ->
                    return authenticate(e, p, staging)
                }
            }
        }
        // Returned as is when validation succeeded or when no full credentials are saved.
        return either
    }

    /** Callback-based version of [reauthenticate]. */
    @JvmOverloads
    fun reauthenticate(
        cookies: List<String>,
        callback: Callback,
        staging: Boolean = false
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val (newCookies, error) = reauthenticate(cookies, staging)
            newCookies?.let { callback.onSuccess(it) }
            error?.let { callback.onFailure(it) }
        }
    }

    companion object : Singleton<AAAndroid, Context>({ AAAndroid(it) }) {
        // Overridden so Java callers can use AAAndroid.with(context) as a static method.
        @JvmStatic
        override fun with(arg: Context): AAAndroid = super.with(arg)
    }

    // DI
    private val local = LoginLocal.with(context)
}
