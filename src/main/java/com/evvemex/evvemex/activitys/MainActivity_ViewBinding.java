/*
 * Connects MainActivity's annotated fields to views in its layout and releases them again. The
 * constructor resolves six single views and gathers the three tab layouts into ll_viewList in the
 * order home, zixun, wode. unbind nulls every field and throws if called a second time.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_personal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tv_personal'", TextView.class);
    // Each of the three lookups is required, so a missing id throws before the list is built; the
    // list keeps the declared order, which MainActivity.setData relies on when it reads indices 0
    // to 2.
    target.ll_viewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_zixun, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_wode, "field 'll_viewList'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomepage = null;
    target.ivMessage = null;
    target.ivPersonal = null;
    target.tv_home = null;
    target.tv_message = null;
    target.tv_personal = null;
    target.ll_viewList = null;
  }
}
