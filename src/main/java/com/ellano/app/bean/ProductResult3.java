/*
 * Holds a single list of Weinituij records under the data field.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductResult3 implements Serializable {
	public ArrayList<Weinituij> data;
}
