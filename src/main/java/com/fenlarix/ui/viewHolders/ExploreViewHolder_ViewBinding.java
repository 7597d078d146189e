/*
 * Wires an ExploreViewHolder to its layout: it fills the follow text, explore view and suggest
 * button fields, and gives each of the seven buttons a debouncing listener. Each listener calls
 * the matching select method on the holder. Every button view is kept in its own field so that
 * unbind can detach all seven listeners and null the holder's fields. After that the binding
 * cannot be used again.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ExploreViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  /**
   * Nulled by unbind, so a second unbind throws.
   */
  private ExploreViewHolder target;

  /**
   * One field for each clickable view, held only so that unbind can clear its listener.
   */
  private View suggestView;
  private View browseView;
  private View followView;
  private View jobView;
  private View learnView;
  private View podcastView;
  private View toolView;

  @UiThread
  public ExploreViewHolder_ViewBinding(final ExploreViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'mFollowText'", TextView.class);
    // Found without a type check, because mExploreView is declared as a plain View.
    target.mExploreView = Utils.findRequiredView(source, R.id.txt_explore, "field 'mExploreView'");
    // The suggest button is both a bound field and a click target, so one lookup serves both. The
    // description names both in the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'mSuggestButton' and method 'selectSuggest'");
    target.mSuggestButton = view;
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSuggest();
      }
    });
    // The remaining buttons have no holder field. The local variable is reused for each, and only
    // the private field keeps each view.
    view = Utils.findRequiredView(source, R.id.btn_browse, "method 'selectBrowse'");
    browseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBrowse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'selectFollow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_job, "method 'selectJob'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learn, "method 'selectLearn'");
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLearn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_podcast, "method 'selectPodcast'");
    podcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPodcast();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool, "method 'selectTools'");
    toolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTools();
      }
    });
  }

  @Override
  public void unbind() {
    ExploreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowText = null;
    target.mExploreView = null;
    target.mSuggestButton = null;

    // Each listener is cleared before its reference is dropped, so no view still reaches the
    // holder through its anonymous listener.
    suggestView.setOnClickListener(null);
    suggestView = null;
    browseView.setOnClickListener(null);
    browseView = null;
    followView.setOnClickListener(null);
    followView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    learnView.setOnClickListener(null);
    learnView = null;
    podcastView.setOnClickListener(null);
    podcastView = null;
    toolView.setOnClickListener(null);
    toolView = null;

    // The base binding is released last, after this level's fields and listeners.
    super.unbind();
  }
}
