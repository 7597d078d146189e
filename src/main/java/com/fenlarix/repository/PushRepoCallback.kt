/*
 * Splits a combined options-and-code result into separate success and error callbacks, for
 * PushRepo's options request.
 */
package com.fenlarix.repository

import com.fenlarix.models.push.Option

internal class PushRepoCallback(
    private val callback: (List<Option>?) -> Unit,
    private val error: (Int) -> Unit
) : (List<Option>?, Int) -> Unit {

  override fun invoke(options: List<Option>?, errorCode: Int) {
    when (options) {
      // A null options list counts as failure and passes the code on.
      null -> error(errorCode)
      else -> callback(options) ?: error(errorCode)
    }
  }
}
