/*
 * Looks up HomeFragment2's title, hidden container and list views in the inflated layout and
 * assigns them to its fields. unbind nulls them again and works only once.
 */
package com.evvemex.evvemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.pullrecyclerview.PullRecyclerView;
import com.evvemex.evvemex.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  @UiThread
  public HomeFragment2_ViewBinding(HomeFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in that error.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.pull_recyclerview = Utils.findRequiredViewAsType(source, R.id.pull_recyclerview, "field 'pull_recyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // target is nulled below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.tv_title_name = null;
    target.pull_recyclerview = null;
  }
}
