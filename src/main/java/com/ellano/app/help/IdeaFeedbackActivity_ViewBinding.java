/*
 * Wires the feedback screen's views into IdeaFeedbackActivity fields and routes clicks on the back
 * and submit buttons to its onViewClicked(View). The constructor does every lookup at once, and
 * unbind() reverses them exactly once by clearing the fields and both click listeners.
 */
package com.ellano.app.help;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class IdeaFeedbackActivity_ViewBinding implements Unbinder {
  private IdeaFeedbackActivity target;

  private View backIBView;

  private View submitView;

  public IdeaFeedbackActivity_ViewBinding(final IdeaFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // with the quoted description instead of later as a null.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    // Kept so unbind() can clear this view's listener after the target field is nulled.
    backIBView = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts again, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbarFL = Utils.findRequiredViewAsType(source, R.id.toolbarFL, "field 'toolbarFL'", FrameLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.feedback_desc = Utils.findRequiredViewAsType(source, R.id.feedback_desc, "field 'feedback_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Uses the same handler as the back button, so the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IdeaFeedbackActivity target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbarFL = null;
    target.lineView = null;
    target.feedback_desc = null;
    target.submit = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
