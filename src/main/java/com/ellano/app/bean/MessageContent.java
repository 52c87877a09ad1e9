/*
 * Nests three inner classes: response holds a Result with the last content and time, a count and
 * Message rows, and each Message may carry a MessageExt with its own image and link, separate from
 * the Message's link field.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class MessageContent {

	public Result response;
	
	
	public class Result{
		public String last_content;
		public String last_time;
		public ArrayList<Message> rows;
		public int number;
		
		public class Message{
			public int id;
			public String message_type;
			public String update_at;
			public String title;
			public MessageExt message_ext;
			public String content;
			public String send_time;
			public String link;
			
			public class MessageExt{
				public String image;
				public String link;
			}
		}
		
	}
	
}
