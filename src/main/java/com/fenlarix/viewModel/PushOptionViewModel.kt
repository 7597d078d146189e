/*
 * Fetches the push options for this device's OneSignal subscription id through PushRepo, keeps
 * them in memory, and sends them back with update. request and update share one isLoading flag, so
 * neither runs while the other is pending.
 */
package com.fenlarix.viewModel

import com.onesignal.OneSignal
import com.fenlarix.models.push.Option
import com.fenlarix.repository.PushRepo

object PushOptionViewModel: ViewModel() {
    private var isLoading: Boolean = false
    private var options: List<Option> =  listOf()

    fun getOptions(): List<Option> {
        return options
    }

    fun setOptions(options: List<Option>) {
        this.options = options
    }

    fun request(callback: () -> Unit, error: (Int) -> Unit){
        if (isLoading) {return}
        else{
            isClosed = false
            isLoading = true
        }
        // This is null when OneSignal has no subscription state or user id, and then request fails
        // at once with -1.
        val playerId = OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
        if(playerId != null) {
            PushRepo.getPushOptions(playerId) { options, status ->
                if (options != null) {
                    isLoading = false
                    setOptions(options)
                    if (!isClosed) {
                        callback()
                    }
                } else {
                    isLoading = false
                    if (!isClosed) {
                        error(status)
                    }
                }
            }
        }else{
            // no push subscription id available yet
            isLoading = false
            if (!isClosed) {
                error(-1)
            }
        }
    }

    fun update(){
        if (isLoading || options.isEmpty()) {
            return
        }
        isLoading = true
        // The reply only clears isLoading: no result reaches the caller, and an empty option list
        // is never sent.
        PushRepo.postPushOptions(options){
            isLoading = false
        }
    }
}
