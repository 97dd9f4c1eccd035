/*
 * Checks the refer-a-friend form, opened from the menu page of the main screen. The form first
 * refuses a submit with a malformed e-mail and no first name: it shows both field errors and stays
 * open. It then accepts a complete entry and finishes with RESULT_OK. The field helpers come from
 * ProfileTest and reach the EditText and TextInputLayout inside each input holder.
 */
package com.cynotia.myrenault.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.main.MainTests;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.menu.MenuFragment;
import com.cynotia.myrenault.ui.screen.friend_invitation.FriendInvitationActivity;

import org.junit.Test;

public class FriendInvitationTest extends MainTests {

	@Test
	public void invitationIsCheckedThenSent() throws Exception {
		MainActivity main = startMain();
		View menu = page(main, MenuFragment.class).getView();
		View refer = menu.findViewById(R.id.menuReferFriendBtn);
		// The entry may not be visible at first, so the click waits until it is.
		waitFor("the refer-a-friend entry", () -> refer.getVisibility() == View.VISIBLE);
		refer.performClick();
		FriendInvitationActivity invite = expectActivity(FriendInvitationActivity.class);
		TextView header = invite.findViewById(R.id.friend_invitation_content_text);
		waitFor("the invitation text", () -> header.getText().toString().startsWith("Invite a friend"));
		Spinner models = invite.findViewById(R.id.friend_invitation_car_model);
		// A count above 1 makes sure the later setSelection(1) picks an existing model; the
		// prefixes wait below does the same for its spinner.
		waitFor("the car models", () -> models.getAdapter() != null && models.getAdapter().getCount() > 1);

		ProfileTest.type(invite, R.id.friend_invitation_email, "not-an-email");
		invite.findViewById(R.id.friend_invitation_send).performClick();
		waitFor("the field checks", () -> ProfileTest.fieldError(invite, R.id.friend_invitation_first_name) != null
				&& ProfileTest.fieldError(invite, R.id.friend_invitation_email) != null);
		// Failed field checks keep the activity open and send nothing.
		assertFalse(invite.isFinishing());

		ProfileTest.type(invite, R.id.friend_invitation_first_name, "Jan");
		ProfileTest.type(invite, R.id.friend_invitation_last_name, "Kowalski");
		ProfileTest.type(invite, R.id.friend_invitation_email, "jan@example.com");
		MobilePhoneLayout phone = invite.findViewById(R.id.friend_invitation_phone_number);
		Spinner prefixes = phone.findViewById(R.id.mobile_phone_spinner);
		waitFor("the phone prefixes", () -> prefixes.getAdapter() != null && prefixes.getAdapter().getCount() > 1);
		prefixes.setSelection(1);
		((EditText) phone.findViewById(R.id.mobile_phone_edittext)).setText("600700800");
		models.setSelection(1);
		invite.findViewById(R.id.friend_invitation_send).performClick();
		// The activity finishing is the sign that the invitation was accepted; its result code is
		// checked next.
		waitFor("the invitation sent", invite::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
	}
}
