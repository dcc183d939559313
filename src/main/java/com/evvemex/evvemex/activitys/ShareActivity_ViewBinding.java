/*
 * Looks up and assigns ShareActivity's two share layouts by id, and nulls them on unbind. Both
 * lookups are required and type-checked, and a second unbind throws because the target reference
 * is already cleared by the first.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.ll_weixin_pyq = Utils.findRequiredViewAsType(source, R.id.ll_weixin_pyq, "field 'll_weixin_pyq'", LinearLayout.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_weixin_pyq = null;
    target.ll_weixin = null;
  }
}
