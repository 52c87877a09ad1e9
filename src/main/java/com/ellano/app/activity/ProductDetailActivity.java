/*
 * Deprecated, empty BaseActivity subclass; it defines nothing beyond its base.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

@Deprecated
public class ProductDetailActivity extends BaseActivity {

}
