/*
 * Finds the fourteen views Identity_cardActivity declares, casting each to its field type, and
 * stores them in the activity; unbind nulls every one of those fields and forgets the activity. No
 * listeners are set here, since the activity registers its own clicks in initData.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class Identity_cardActivity_ViewBinding implements Unbinder {
  private Identity_cardActivity target;

  @UiThread
  public Identity_cardActivity_ViewBinding(Identity_cardActivity target) {
    // Passing the decor view searches the whole window, so all these views must be part of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Identity_cardActivity_ViewBinding(Identity_cardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the tree or the view is of another class, so a
    // layout change that drops or retypes one of these views fails here, at bind time, rather than
    // later in setData.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
    target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_item4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    target.tv_item5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tv_item5'", TextView.class);
    target.tv_value5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'tv_value5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Identity_cardActivity target = this.target;
    // The stored target is nulled before its fields, and a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.tv_title_name = null;
    target.img_card = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_value3 = null;
    target.tv_value4 = null;
    target.tv_copy = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item4 = null;
    target.tv_item5 = null;
    target.tv_value5 = null;
  }
}
