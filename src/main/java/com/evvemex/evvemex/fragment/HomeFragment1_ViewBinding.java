/*
 * Binds the fragment's empty-state layout and pull-to-refresh list from the inflated view into its
 * fields, and clears them again on unbind. findRequiredViewAsType fails when a view id is missing
 * or has the wrong type.
 */
package com.evvemex.evvemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.pullrecyclerview.PullRecyclerView;
import com.evvemex.evvemex.R;

public class HomeFragment1_ViewBinding implements Unbinder {
  private HomeFragment1 target;

  @UiThread
  public HomeFragment1_ViewBinding(HomeFragment1 target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.pull_recyclerview = Utils.findRequiredViewAsType(source, R.id.pull_recyclerview, "field 'pull_recyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment1 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.pull_recyclerview = null;
  }
}
