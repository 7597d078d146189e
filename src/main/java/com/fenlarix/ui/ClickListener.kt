/*
 * Debounces clicks app-wide through one shared flag, which a runnable posted to the clicked view's
 * queue resets.
 */
package com.fenlarix.ui

import android.view.View

internal class ClickListener(private val action: () -> Unit) : View.OnClickListener {

	companion object {
		internal var enabled = true
		private val enableAgain = { enabled = true }
	}

	override fun onClick(view: View) {
		if (enabled) {
			enabled = false
			view.post(enableAgain)
			action()
		}
	}
}
