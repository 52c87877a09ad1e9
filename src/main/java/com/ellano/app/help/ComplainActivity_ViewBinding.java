/*
 * Connects ComplainActivity to its layout. The constructor finds each required view under the
 * given root, casts it to the field's type and stores it on the activity. It gives the back,
 * merchant-row and confirm views a click listener that forwards to onViewClicked. unbind reverses
 * this by nulling the activity's view fields and removing those listeners, and it can run only
 * once per instance.
 */
package com.ellano.app.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  /**
   * These three references are kept so that unbind can detach the click listeners after the
   * activity's fields are cleared.
   */
  private View backView;
  private View selectStoreView;
  private View confirmView;

  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view is still being handled, so a quick double tap on confirm submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.merchantTV = Utils.findRequiredViewAsType(source, R.id.merchantTV, "field 'merchantTV'", TextView.class);
    target.tuikuangBtn = Utils.findRequiredViewAsType(source, R.id.tuikuang_btn, "field 'tuikuangBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectStoreRL, "field 'selectStoreRL' and method 'onViewClicked'");
    target.selectStoreRL = Utils.castView(view, R.id.selectStoreRL, "field 'selectStoreRL'", RelativeLayout.class);
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'onViewClicked'");
    target.confirmBt = Utils.castView(view, R.id.confirmBt, "field 'confirmBt'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // A second call fails fast here instead of dereferencing the view references that were already
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.merchantTV = null;
    target.tuikuangBtn = null;
    target.selectStoreRL = null;
    target.recyclerView = null;
    target.confirmBt = null;

    // Removing the listeners lets these views drop their reference to this binding and, through
    // it, to the activity.
    backView.setOnClickListener(null);
    backView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
