/*
 * Wires each view field of ScanActivity to the view with the matching id and clears the fields
 * again on unbind. Every lookup is required, so a layout missing any of the thirteen ids fails
 * with an exception that names the field. The target reference is dropped on unbind so the
 * activity is not kept alive through this object.
 */
package com.evvemex.evvemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.evvemex.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the activity's whole window decor view, so all ids must be present in the content
    // set from activity_scan.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the stated class. The
    // quoted field name is used only in the error text.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tv_select1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tv_select1'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    target.et_fapiaodaima = Utils.findRequiredViewAsType(source, R.id.et_fapiaodaima, "field 'et_fapiaodaima'", EditText.class);
    target.et_fapiaohaoma = Utils.findRequiredViewAsType(source, R.id.et_fapiaohaoma, "field 'et_fapiaohaoma'", EditText.class);
    target.tv_selectTime = Utils.findRequiredViewAsType(source, R.id.tv_selectTime, "field 'tv_selectTime'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_name_two = Utils.findRequiredViewAsType(source, R.id.et_company_name_two, "field 'et_company_name_two'", EditText.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later line failed, the binder would still count as
    // unbound.
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.tv_select1 = null;
    target.tv_type = null;
    target.tv_input = null;
    target.et_fapiaodaima = null;
    target.et_fapiaohaoma = null;
    target.tv_selectTime = null;
    target.tv_time = null;
    target.et_price = null;
    target.et_company_name = null;
    target.et_company_name_two = null;
    target.img_card = null;
  }
}
