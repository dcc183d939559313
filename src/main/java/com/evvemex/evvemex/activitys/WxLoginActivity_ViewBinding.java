/*
 * Connects WxLoginActivity's two view fields to their views by id and nulls them on unbind, in the
 * same way as TypeInActivity_ViewBinding.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing or the view has another type.
    target.ll_wxLogin = Utils.findRequiredViewAsType(source, R.id.ll_wxLogin, "field 'll_wxLogin'", LinearLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    // A second unbind throws, and after the first both fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wxLogin = null;
    target.iv_select = null;
  }
}
