/*
 * Connects SettingActivity's view fields to the inflated layout. Each of the five clickable views
 * is looked up once, cast into its field and given a debouncing listener that passes the clicked
 * view to onViewClicked, which chooses the action by id. The other views are only looked up and
 * cast. unbind runs once: it nulls every field, then detaches and drops each stored clickable
 * view, and a second call throws.
 */
package com.ellano.app.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backIBView;

  private View switchIVView;

  private View disclaimerTVView;

  private View clearCacheLLView;

  private View logoutBtView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // field and also kept for attaching and later detaching its listener.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // The debounce drops a second click that arrives before the first is handled, so for example
    // one double tap cannot open two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through because onViewClicked switches on its id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click binding are fetched and cast in one step. A missing id or wrong type
    // throws with the field name in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Same pattern as the back button: look up, cast, keep the view and attach a listener that
    // routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.switchIV, "field 'switchIV' and method 'onViewClicked'");
    target.switchIV = Utils.castView(view, R.id.switchIV, "field 'switchIV'", ImageView.class);
    switchIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout id versionnameTV and the field versionNameTV differ only in letter case. The
    // string passed here is only used in the error message.
    target.versionNameTV = Utils.findRequiredViewAsType(source, R.id.versionnameTV, "field 'versionNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disclaimerTV, "field 'disclaimerTV' and method 'onViewClicked'");
    target.disclaimerTV = Utils.castView(view, R.id.disclaimerTV, "field 'disclaimerTV'", TextView.class);
    disclaimerTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cacheSizeTV = Utils.findRequiredViewAsType(source, R.id.cacheSizeTV, "field 'cacheSizeTV'", TextView.class);
    // A LinearLayout row is bound as a click target, so the whole row responds to taps.
    view = Utils.findRequiredView(source, R.id.clearCacheLL, "field 'clearCacheLL' and method 'onViewClicked'");
    target.clearCacheLL = Utils.castView(view, R.id.clearCacheLL, "field 'clearCacheLL'", LinearLayout.class);
    clearCacheLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBt, "field 'logoutBt' and method 'onViewClicked'");
    target.logoutBt = Utils.castView(view, R.id.logoutBt, "field 'logoutBt'", TextView.class);
    logoutBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.switchIV = null;
    target.versionNameTV = null;
    target.disclaimerTV = null;
    target.cacheSizeTV = null;
    target.clearCacheLL = null;
    target.logoutBt = null;

    // Listeners are detached only after the fields are cleared. Each stored view reference is then
    // dropped so this object holds no views.
    backIBView.setOnClickListener(null);
    backIBView = null;
    switchIVView.setOnClickListener(null);
    switchIVView = null;
    disclaimerTVView.setOnClickListener(null);
    disclaimerTVView = null;
    clearCacheLLView.setOnClickListener(null);
    clearCacheLLView = null;
    logoutBtView.setOnClickListener(null);
    logoutBtView = null;
  }
}
