/*
 * Nests a list of product-like records two levels down, under data and then commend; Data and
 * DataResult are inner (non-static) classes, so each instance is tied to an enclosing object.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductResult2 implements Serializable {
	public Data data;

	public class Data {

		public ArrayList<DataResult> commend;

		@SuppressWarnings("serial")
		public class DataResult implements Serializable {
			public String id;
			public String name;
			public int cate_id;
			public String images;
			public String thumb;
			public String price;
			public String sell_count;
			public String commend;
			public int market_price;

		}

	}

}
