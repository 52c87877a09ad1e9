/*
 * Marker interface with no methods, used as DetachablePresenter's view type.
 */
package com.ellano.app.presenter;

public interface PresenterView {
}
