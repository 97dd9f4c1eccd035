/*
 * Sends EmailData through an ACTION_SEND_MULTIPLE intent shown in a system chooser with an empty
 * title. Null data does nothing.
 */
package com.cynotia.myrenault.util.email.impl;

import android.content.Context;
import android.content.Intent;

import com.cynotia.myrenault.util.email.EmailSender;

public class EmailSenderImpl implements EmailSender{

	public static final Class<?> TAG = EmailSenderImpl.class;
	@Override
	public void sendEmail(Context context, EmailData data) {
		if(data == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		// Type and recipients are always set. Cc, subject, text and attachment Uris are added only
		// when non-null, so absent fields add no extras.
		intent.setType(data.type);
		intent.putExtra(Intent.EXTRA_EMAIL, data.recipients);
		if(data.cc != null) {
			intent.putExtra(Intent.EXTRA_CC, data.cc);
		}
		if(data.subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, data.subject);
		}
		if(data.content != null) {
			intent.putExtra(Intent.EXTRA_TEXT, data.content);
		}
		if(data.uris != null) {
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data.uris);
		}
		context.startActivity(Intent.createChooser(intent, ""));
	}

}
