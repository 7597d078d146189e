/*
 * Wires a QuizCardHolder to its row. The constructor assigns the image, the day, week and title
 * texts and the detail button. A debounced click on the detail button calls selectChallenge. It
 * also resolves the green color resource from the row's context. unbind nulls those fields,
 * detaches the button listener and releases the base binding. It works only once.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class QuizCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private QuizCardHolder target;

  /**
   * Kept only to detach the click listener in unbind.
   */
  private View detailButton;

  @UiThread
  public QuizCardHolder_ViewBinding(final QuizCardHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mQuizImage = Utils.findRequiredViewAsType(source, R.id.img_quiz, "field 'mQuizImage'", ImageView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'mDayText'", TextView.class);
    // One lookup serves both the mQuizButton field and the selectChallenge click. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'mQuizButton' and method 'selectChallenge'");
    target.mQuizButton = Utils.castView(view, R.id.btn_detail, "field 'mQuizButton'", TextView.class);
    detailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChallenge();
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, R.id.txt_weeks, "field 'mWeekText'", TextView.class);
    // The color is resolved from the row's context at bind time.
    target.mGreenColor = ContextCompat.getColor(source.getContext(), R.color.greenBackground);
  }

  @Override
  public void unbind() {
    QuizCardHolder target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuizImage = null;
    target.mDayText = null;
    target.mQuizButton = null;
    target.mTitleText = null;
    target.mWeekText = null;

    // Detaching the listener stops taps from reaching a holder that is no longer bound.
    detailButton.setOnClickListener(null);
    detailButton = null;

    super.unbind();
  }
}
