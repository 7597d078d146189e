/*
 * Base class whose closed flag lets close silence pending request callbacks.
 */
package com.fenlarix.viewModel

open class ViewModel {
    protected var isClosed: Boolean = true
    fun close(){
        isClosed = true
    }
}
