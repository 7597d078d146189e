/*
 * Attaches debounced click listeners so btn_continue, btn_dismiss and btn_back call
 * selectContinue, selectDismiss and onBackPressed on JoinActivity. It then collects the same three
 * buttons into mButtonViews in the @BindViews order. The views are found under the given root or
 * under the activity's decor view. unbind clears the array and removes each listener.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class JoinActivity_ViewBinding implements Unbinder {
	private JoinActivity target;
	
	private View view2131296322;
	private View view2131296319;
	private View view2131296312;
	
	@UiThread
	public JoinActivity_ViewBinding(JoinActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public JoinActivity_ViewBinding(final JoinActivity target, View view) {
		this.target = target;
		
		view2131296319 = Utils.findRequiredView(view, R.id.btn_continue, "method 'selectContinue'");
		view2131296319.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.selectContinue();
			}
		});
		view2131296322 = Utils.findRequiredView(view, R.id.btn_dismiss, "method 'selectDismiss'");
		view2131296322.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.selectDismiss();
			}
		});
		// The back button calls onBackPressed directly, so it runs the same step logic as the
		// system back key.
		view2131296312 = Utils.findRequiredView(view, R.id.btn_back, "method 'onBackPressed'");
		view2131296312.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackPressed();
			}
		});
		
		// The order back, continue, dismiss matches the @BindViews list. The ButterKnife.apply
		// call in goBack relies on this array.
		target.mButtonViews = Utils.arrayOf(Utils.findRequiredView(view, R.id.btn_back, "field 'mButtonViews'"),
				Utils.findRequiredView(view, R.id.btn_continue, "field 'mButtonViews'"),
				Utils.findRequiredView(view, R.id.btn_dismiss, "field 'mButtonViews'"));
	}
	
	@Override
	@CallSuper
	public void unbind() {
		JoinActivity target = this.target;
		// A second unbind throws, because target was cleared by the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mButtonViews = null;
		
		view2131296319.setOnClickListener(null);
		view2131296319 = null;
		view2131296322.setOnClickListener(null);
		view2131296322 = null;
		view2131296312.setOnClickListener(null);
		view2131296312 = null;
	}
}
