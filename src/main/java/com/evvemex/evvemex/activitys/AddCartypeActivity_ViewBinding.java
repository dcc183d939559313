/*
 * Connects AddCartypeActivity's view fields to the views in its layout. The constructor looks up
 * each id under a root view (the window's decor view by default) and casts it to the field's type.
 * unbind clears those same fields.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

/**
 * Holds the target activity until unbind, so the same instance can unbind only once.
 */
public class AddCartypeActivity_ViewBinding implements Unbinder {
  private AddCartypeActivity target;

  @UiThread
  public AddCartypeActivity_ViewBinding(AddCartypeActivity target) {
    // Convenience form that searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCartypeActivity_ViewBinding(AddCartypeActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    target.ll_idcard_button = Utils.findRequiredViewAsType(source, R.id.ll_idcard_button, "field 'll_idcard_button'", LinearLayout.class);
    target.ll_yinghangka = Utils.findRequiredViewAsType(source, R.id.ll_yinghangka, "field 'll_yinghangka'", LinearLayout.class);
    target.ll_yinyezhizhao = Utils.findRequiredViewAsType(source, R.id.ll_yinyezhizhao, "field 'll_yinyezhizhao'", LinearLayout.class);
    target.ll_fapiao = Utils.findRequiredViewAsType(source, R.id.ll_fapiao, "field 'll_fapiao'", LinearLayout.class);
    target.ll_paitu = Utils.findRequiredViewAsType(source, R.id.ll_paitu, "field 'll_paitu'", LinearLayout.class);
    target.ll_mingpian = Utils.findRequiredViewAsType(source, R.id.ll_mingpian, "field 'll_mingpian'", LinearLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCartypeActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views.
    target.ll_idcard_button = null;
    target.ll_yinghangka = null;
    target.ll_yinyezhizhao = null;
    target.ll_fapiao = null;
    target.ll_paitu = null;
    target.ll_mingpian = null;
    target.tv_title_name = null;
    target.rl_finish = null;
  }
}
