package com.fenlarix.ui.creates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds the shared editor views and the code, image, link and tag bar buttons of BaseCreate.
 */
public class BaseCreate_ViewBinding implements Unbinder {
  private BaseCreate target;

  private View codeGroupView;
  private View codeView;
  private View imageView;
  private View linkView;
  private View tagView;

  @UiThread
  public BaseCreate_ViewBinding(BaseCreate target, View source) {
    this.target = target;

    View view;
    target.mBodyText = Utils.findRequiredViewAsType(source, R.id.txt_body, "field 'mBodyText'", EditText.class);
    target.mQuoteButton = Utils.findRequiredView(source, R.id.btn_quote, "field 'mQuoteButton'");
    target.mScrollView = Utils.findRequiredView(source, R.id.view_scroll, "field 'mScrollView'");
    // The code block is both a field and a click target, so it is looked up once and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.grp_code, "field 'mCodeGroup' and method 'selectCode'");
    target.mCodeGroup = view;
    codeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCode();
      }
    });
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'mCodeText'", TextView.class);
    target.mFlexView = Utils.findRequiredViewAsType(source, R.id.view_flex, "field 'mFlexView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'mImageView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "method 'selectCode'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "method 'selectImage'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "method 'selectLink'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tag, "method 'selectTag'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCreate target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyText = null;
    target.mQuoteButton = null;
    target.mScrollView = null;
    target.mCodeGroup = null;
    target.mCodeText = null;
    target.mFlexView = null;
    target.mImageView = null;

    // Listeners are cleared so the views drop their reference to the activity.
    codeGroupView.setOnClickListener(null);
    codeGroupView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    tagView.setOnClickListener(null);
    tagView = null;
  }
}
