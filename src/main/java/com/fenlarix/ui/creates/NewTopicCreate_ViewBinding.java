/*
 * Connects NewTopicCreate's annotated fields and handlers to views found under a source view.
 * super binds the base class's views first, and the one-argument constructor uses the window's
 * decor view as the source. Each listener simply forwards to the matching target method. unbind
 * clears the fields and listeners, throws if called a second time, then hands off to the base
 * unbind.
 */
package com.fenlarix.ui.creates;

import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class NewTopicCreate_ViewBinding extends BaseCreate_ViewBinding {
  /**
   * Set to null by unbind. A null target is how a second unbind is detected.
   */
  private NewTopicCreate target;

  /**
   * Listener-bearing views are kept so unbind can detach their listeners.
   */
  private View questionView;
  private View titleView;
  private View forumView;

  @UiThread
  public NewTopicCreate_ViewBinding(NewTopicCreate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTopicCreate_ViewBinding(final NewTopicCreate target, View source) {
    super(target, source);

    this.target = target;

    // The required lookup fails, naming the field and method in its message, if the layout lacks
    // this id.
    View view = Utils.findRequiredView(source, R.id.btn_question, "field 'mQuestionBox' and method 'checkQuestion'");
    target.mQuestionBox = Utils.castView(view, R.id.btn_question, "field 'mQuestionBox'", CheckBox.class);
    questionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the box's new checked state, passed straight through.
        target.checkQuestion(p1);
      }
    });
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.img_forum, "field 'mForumImage'", ImageView.class);
    target.mForumText = Utils.findRequiredViewAsType(source, R.id.txt_forum, "field 'mForumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'mTitleText' and method 'enterTitle'");
    target.mTitleText = Utils.castView(view, R.id.txt_title, "field 'mTitleText'", TextView.class);
    titleView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Whatever enterTitle returns decides whether the editor action counts as handled.
        return target.enterTitle();
      }
    });
    forumView = Utils.findRequiredView(source, R.id.grp_forum, "method 'selectForum'");
    // The debouncing listener runs doClick once per click and ignores repeats that land too close
    // together.
    forumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectForum();
      }
    });
  }

  @Override
  public void unbind() {
    NewTopicCreate target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionBox = null;
    target.mForumImage = null;
    target.mForumText = null;
    target.mTitleText = null;

    ((CompoundButton) questionView).setOnCheckedChangeListener(null);
    questionView = null;
    ((TextView) titleView).setOnEditorActionListener(null);
    titleView = null;
    forumView.setOnClickListener(null);
    forumView = null;

    // The base bindings are cleared last, after this class's own bindings.
    super.unbind();
  }
}
