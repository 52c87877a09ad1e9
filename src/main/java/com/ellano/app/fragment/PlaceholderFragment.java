/*
 * Empty fragment subclass that adds no behaviour to BaseFragment.
 */
package com.ellano.app.fragment;

import com.ellano.app.base.BaseFragment;

public class PlaceholderFragment extends BaseFragment {

}
