/*
 * Deprecated empty fragment that adds nothing to BaseFragment.
 */
package com.ellano.app.fragment;

import com.ellano.app.base.BaseFragment;

@Deprecated
public class LegacyFragmentC extends BaseFragment {
   
}
