/*
 * Looks up LoginActivity's views by id inside a given view tree, stores them into the activity's
 * fields, and attaches click listeners to eight views that all forward to target.onClicked, so one
 * method handles every tap and tells the views apart by the View it receives. The constructor does
 * all lookup and wiring in one pass, and unbind reverses it by nulling the activity's fields and
 * detaching the listeners. The binding keeps its own references to the clickable views, so unbind
 * can detach listeners even from views that have no activity field. unbind may succeed only once
 * per binding.
 */
package com.example.huichuanyi.module.entry.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released,
   * which unbind checks for.
   */
  private LoginActivity target;

  /**
   * References to the eight clickable views, kept so unbind can remove their listeners; four of
   * them also land in activity fields, and the other four are held only here.
   */
  private View tvUnregisterGetView;
  private View ivLoginGoView;
  private View ivLoginBackView;
  private View ivForgetGoView;
  private View tvLoginClauseView;
  private View tvRegisterForgetView;
  private View ivLoginWechatView;
  private View ivLoginQqView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the window must already hold the inflated layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class; the
    // quoted text names the field in the error raised when the id is missing or the type does not
    // match.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_login_register, "field 'llRegister'", LinearLayout.class);
    target.llUnregister = Utils.findRequiredViewAsType(source, R.id.ll_login_unregister, "field 'llUnregister'", LinearLayout.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etUnregisterCode = Utils.findRequiredViewAsType(source, R.id.et_unregister_code, "field 'etUnregisterCode'", EditText.class);
    View view;
    // A clickable view is looked up once as a plain View and then cast for the field, so the field
    // and the view holding the listener are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_unregister_get, "field 'tvUnregisterGet' and method 'onClicked'");
    target.tvUnregisterGet = Utils.castView(view, R.id.tv_unregister_get, "field 'tvUnregisterGet'", TextView.class);
    tvUnregisterGetView = view;
    // DebouncingOnClickListener filters rapid repeated taps before it calls doClick, so onClicked
    // is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etUnregisterPwd = Utils.findRequiredViewAsType(source, R.id.et_unregister_pwd, "field 'etUnregisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_go, "field 'ivGo' and method 'onClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_login_go, "field 'ivGo'", TextView.class);
    ivLoginGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_login_back, "field 'ivBack'", TextView.class);
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_forget_go, "field 'ivForgetGo' and method 'onClicked'");
    target.ivForgetGo = Utils.castView(view, R.id.iv_login_forget_go, "field 'ivForgetGo'", TextView.class);
    ivForgetGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'cbAgreement'", CheckBox.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_login_third, "field 'llThird'", LinearLayout.class);
    // From here on the ids get only a click handler and no activity field, so the view is
    // referenced only by this binding.
    view = Utils.findRequiredView(source, R.id.tv_login_clause, "method 'onClicked'");
    tvLoginClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_forget, "method 'onClicked'");
    tvRegisterForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClicked'");
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClicked'");
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.etPhone = null;
    target.llRegister = null;
    target.llUnregister = null;
    target.etRegisterPwd = null;
    target.etUnregisterCode = null;
    target.tvUnregisterGet = null;
    target.etUnregisterPwd = null;
    target.ivGo = null;
    target.ivBack = null;
    target.ivForgetGo = null;
    target.cbAgreement = null;
    target.llThird = null;

    // Removing the listeners drops the anonymous listeners, each of which captures the activity,
    // from the views.
    tvUnregisterGetView.setOnClickListener(null);
    tvUnregisterGetView = null;
    ivLoginGoView.setOnClickListener(null);
    ivLoginGoView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    ivForgetGoView.setOnClickListener(null);
    ivForgetGoView = null;
    tvLoginClauseView.setOnClickListener(null);
    tvLoginClauseView = null;
    tvRegisterForgetView.setOnClickListener(null);
    tvRegisterForgetView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
  }
}
