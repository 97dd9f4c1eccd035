/*
 * Contract for sending an email from a Context, with EmailData as a mutable holder whose fields
 * all default to null.
 */
package com.cynotia.myrenault.util.email;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface EmailSender {
	void sendEmail(Context context, EmailData data);
	class EmailData{
		public String[] recipients = null;
		public String[] cc = null;
		public String subject = null;
		public String content = null;
		public String type;
		
		public ArrayList<Uri> uris = null;
	}
}
