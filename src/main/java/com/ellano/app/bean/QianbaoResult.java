/*
 * Wraps a status, a message and a Data object whose result list holds Qianbao records, each with
 * an id, sn, amount, latest balance, in/out marker, note, user id and timestamps; every one of
 * these values is kept as a String.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QianbaoResult implements Serializable {
	public String status;
	public Data data;
	public String msg;

	public class Data {
		public ArrayList<Qianbao> result;

		public class Qianbao {
			public String id;
			public String sn;
			public String amount;
			public String  latest_balance;
			public String note;
			public String in_out;
			public String updated_at;
			public String user_id;
			public String created_at;
		}
	}
}
