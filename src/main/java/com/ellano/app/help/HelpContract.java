/*
 * Callbacks a complaint screen receives, and a presenter whose only duty is to be releasable.
 */
package com.ellano.app.help;

import com.ellano.app.base.Releasable;

public interface HelpContract {

  interface View {
    void onSubmitSuccess();

    void onSubmitError(String msg);
  }

  interface Presenter extends Releasable {

  }
}
