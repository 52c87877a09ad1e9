/*
 * Connects PersonalDataActivity's @BindView fields and its @OnClick method to the inflated layout;
 * ButterKnife.bind locates this class by the activity's name. The constructor finds each required
 * view in source, casts it and stores it on the activity. Six of the views also get a debouncing
 * listener that forwards to onViewClicked. unbind reverses all of this once, clearing the
 * activity's fields and removing the listeners through the view references kept here.
 */
package com.ellano.app.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear its fields. It is set to null afterwards, which is how a second
   * unbind is detected.
   */
  private PersonalDataActivity target;

  /**
   * References to the six clickable views, kept so unbind can remove their listeners even after
   * the activity's fields are nulled.
   */
  private View viewBackIB;
  private View viewAvatarSDV;
  private View viewNicknameLL;
  private View viewSexLL;
  private View viewBirthdayLL;
  private View viewModifyPswLL;

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and uses this description, which
    // names both the field and the method, in the error.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    viewBackIB = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a double tap cannot open two dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.avatarSDV, "field 'avatarSDV' and method 'onViewClicked'");
    target.avatarSDV = Utils.castView(view, R.id.avatarSDV, "field 'avatarSDV'", SimpleDraweeView.class);
    viewAvatarSDV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nicknameTV = Utils.findRequiredViewAsType(source, R.id.nicknameTV, "field 'nicknameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nicknameLL, "field 'nicknameLL' and method 'onViewClicked'");
    target.nicknameLL = Utils.castView(view, R.id.nicknameLL, "field 'nicknameLL'", LinearLayout.class);
    viewNicknameLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sexTV, "field 'sexTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sexLL, "field 'sexLL' and method 'onViewClicked'");
    target.sexLL = Utils.castView(view, R.id.sexLL, "field 'sexLL'", LinearLayout.class);
    viewSexLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.birthdayTV = Utils.findRequiredViewAsType(source, R.id.birthdayTV, "field 'birthdayTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthdayLL, "field 'birthdayLL' and method 'onViewClicked'");
    target.birthdayLL = Utils.castView(view, R.id.birthdayLL, "field 'birthdayLL'", LinearLayout.class);
    viewBirthdayLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modifyPswTV = Utils.findRequiredViewAsType(source, R.id.modifyPswTV, "field 'modifyPswTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modifyPswLL, "field 'modifyPswLL' and method 'onViewClicked'");
    target.modifyPswLL = Utils.castView(view, R.id.modifyPswLL, "field 'modifyPswLL'", LinearLayout.class);
    viewModifyPswLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.avatarSDV = null;
    target.nicknameTV = null;
    target.nicknameLL = null;
    target.sexTV = null;
    target.sexLL = null;
    target.birthdayTV = null;
    target.birthdayLL = null;
    target.modifyPswTV = null;
    target.modifyPswLL = null;

    // Listeners are removed so the views no longer hold the released activity.
    viewBackIB.setOnClickListener(null);
    viewBackIB = null;
    viewAvatarSDV.setOnClickListener(null);
    viewAvatarSDV = null;
    viewNicknameLL.setOnClickListener(null);
    viewNicknameLL = null;
    viewSexLL.setOnClickListener(null);
    viewSexLL = null;
    viewBirthdayLL.setOnClickListener(null);
    viewBirthdayLL = null;
    viewModifyPswLL.setOnClickListener(null);
    viewModifyPswLL = null;
  }
}
