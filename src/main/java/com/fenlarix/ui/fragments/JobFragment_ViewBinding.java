/*
 * Connects JobFragment's annotated fields and handlers to the views in its inflated layout. The
 * constructor finds each required view by id and fills the fragment's fields. It then attaches a
 * click listener on the industry field and an editor-action listener and text watcher on the year
 * field, each calling the matching fragment method, and it loads the industry array. unbind nulls
 * the fragment's view fields and detaches those listeners; a second call throws.
 */
package com.fenlarix.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  /**
   * The industry and year views are held here so unbind can detach listeners from the same
   * instances.
   */
  private View industryView;

  private View yearView;
  private TextWatcher yearTextWatcher;

  @UiThread
  public JobFragment_ViewBinding(final JobFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_industry, "field 'mIndustryText' and method 'selectIndustry'");
    target.mIndustryText = Utils.castView(view, R.id.txt_industry, "field 'mIndustryText'", TextView.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIndustry();
      }
    });
    target.mJobText = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'mJobText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_year, "method 'enterYear' and method 'editYear'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterYear();
      }
    });
    yearView = view;
    // Only onTextChanged forwards to editYear; the other two callbacks do nothing.
    yearTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editYear();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(yearTextWatcher);
    // The order, input first and error label second, is what JobFragment reads as indexes 0 and 1.
    target.mYearTexts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'mYearTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_year_error, "field 'mYearTexts'", TextView.class));
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from resources; unbind leaves mIndustries set, since it holds no view.
    target.mIndustries = res.getStringArray(R.array.join_industries);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // target is nulled right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndustryText = null;
    target.mJobText = null;
    target.mYearTexts = null;

    industryView.setOnClickListener(null);
    industryView = null;
    ((TextView) yearView).setOnEditorActionListener(null);
    ((TextView) yearView).removeTextChangedListener(yearTextWatcher);
    yearTextWatcher = null;
    yearView = null;
  }
}
