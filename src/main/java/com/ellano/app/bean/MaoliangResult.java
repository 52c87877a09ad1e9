/*
 * Wraps status, msg and a Data holder whose result list holds Maoliang records. Every record
 * field, including points and the created, effected and deadline times, is a String, so callers
 * parse numbers and dates themselves.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaoliangResult implements Serializable {
	public String status;
	public String msg;
	
	public Data data;
	
	public class Data{
		public ArrayList<Maoliang> result;
		public class Maoliang{
			public String id;
			public String user_id;
			public String points;
			public String additional_number;
			public String status;
			public String points_en_code;
			public String message;
			public String created_at;
			public String effected_at;
			public String deadline_at;
			public String in_out;
		}
	}

}
