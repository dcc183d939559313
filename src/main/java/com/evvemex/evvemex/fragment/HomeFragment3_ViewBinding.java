/*
 * Binds HomeFragment3's seven views from its layout and gives each of the five rows a click
 * listener that forwards to onViewClicked. It keeps its own references to those rows so unbind can
 * detach the listeners. unbind then nulls every field it set and can run only once.
 */
package com.evvemex.evvemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class HomeFragment3_ViewBinding implements Unbinder {
  private HomeFragment3 target;

  /**
   * These row references exist only so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View llKefuView;
  private View llLlFeedbackView;
  private View llAboutView;
  private View llYaoqingView;
  private View llTuichuView;

  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because the same view also gets a listener. The
    // quoted text names the field and method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    llKefuView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not open two screens
    // or two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ll_feedback, "field 'llLlFeedback' and method 'onViewClicked'");
    target.llLlFeedback = Utils.castView(view, R.id.ll_ll_feedback, "field 'llLlFeedback'", LinearLayout.class);
    llLlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'llYaoqing' and method 'onViewClicked'");
    target.llYaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'llYaoqing'", LinearLayout.class);
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuichu, "field 'llTuichu' and method 'onViewClicked'");
    target.llTuichu = Utils.castView(view, R.id.ll_tuichu, "field 'llTuichu'", LinearLayout.class);
    llTuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and name views are only assigned and get no listeners.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment3 target = this.target;
    // target is nulled next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKefu = null;
    target.llLlFeedback = null;
    target.llAbout = null;
    target.llYaoqing = null;
    target.llTuichu = null;
    target.iv_head = null;
    target.tv_name = null;

    // Each listener captures target, so removing them stops the row views from keeping the
    // fragment reachable after unbind.
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llLlFeedbackView.setOnClickListener(null);
    llLlFeedbackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    llTuichuView.setOnClickListener(null);
    llTuichuView = null;
  }
}
