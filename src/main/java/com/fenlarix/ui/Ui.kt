/*
 * Adds near-end pagination and debounced click helpers to views.
 */
package com.fenlarix.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.fenlarix.utils.Utils

infix fun RecyclerView.addPaginate(action: () -> Unit) {
	addOnScrollListener(object : RecyclerView.OnScrollListener() {
		override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
			if (dy < 0) return
			(view.layoutManager as? LinearLayoutManager)?.also { manager ->
				if (manager.findLastVisibleItemPosition() > Math.max(manager.itemCount - Utils.THRESHOLD_PAGE, 0)) 
					action()
			}
		}
	})
}

infix fun View.setClickListener(action: () -> Unit) {
	setOnClickListener(ClickListener(action))
}
