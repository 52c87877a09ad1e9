/*
 * Carries a list of Product objects together with a boolean error flag.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class ProductListResult {
	public ArrayList<Product> response;
	public boolean error_response;
}
