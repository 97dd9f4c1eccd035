/*
 * Runs the new booking flow to its contact step and opens the contact edit screen from there. It
 * checks two outcomes. A confirmed save writes the new phone number to the user's record on the
 * test backend and returns RESULT_OK. Answering no in the confirm dialog leaves the record
 * unchanged but still hands the edited name back to the step. Both tests start from
 * openEditScreen, which keeps the flow activity in a field so they can pass the edit screen's
 * result to it.
 */
package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.screen.booking.edit_contact.EditContactDetailsActivity;
import com.cynotia.myrenault.ui.screen.booking.serice_new.NewBookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;

import org.junit.Test;

/** Job: contact details edited inside the booking flow and saved on the server. */
public class ContactDetailsEditTest extends BookingTestBase {

	/**
	 * Set by openEditScreen; the tests deliver the edit screen's result to it themselves with
	 * receiveResult.
	 */
	private NewBookServiceFlowActivity flow;

	/** The new flow's contact step, and the edit screen opened from it. */
	private EditContactDetailsActivity openEditScreen() throws Exception {
		MainActivity main = signedInMain();
		main.onPerformMenuClick(MainView.MENU_BOOKSERVICE);
		flow = expectActivity(NewBookServiceFlowActivity.class);
		// nextTo waits for the cars and dealer before pressing next onto step 1.
		nextTo(flow, 1);
		View step = stepFragment(flow).getView();
		// Waits until the stored phone number is on the step, so the edit screen opens with the
		// loaded details.
		waitFor("the contact details", () -> texts(step).contains("600100200"));
		tap(step.findViewById(R.id.contact_details_edit_btn));
		return expectActivity(EditContactDetailsActivity.class);
	}

	@Test
	public void contactDetailsEditedInTheFlowAreSavedOnTheServer() throws Exception {
		EditContactDetailsActivity edit = openEditScreen();

		Spinner prefix = edit.findViewById(R.id.mobile_phone_spinner);
		// A position past 0 means the spinner has moved from its first entry to the stored prefix.
		waitFor("the stored prefix chosen", () -> prefix.getSelectedItemPosition() > 0);
		EditText number = edit.findViewById(R.id.mobile_phone_edittext);
		assertEquals("600100200", number.getText().toString());
		number.setText("600999888");
		tap(edit.findViewById(R.id.saveContactData));
		waitFor("the confirm dialog", () -> dialog(edit) != null);
		clickInDialog(edit, edit.getString(R.string.dialog_info_yes));
		waitFor("the details saved; dialogs " + dialogs(edit), edit::isFinishing);

		// The backend stores the prefix and the number joined by a single space.
		assertEquals("+48 600999888", demoUser().get("mobilePhone").getAsString());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// Passing the result back makes the step show the new number.
		shadowOf(flow).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor("the new number in the step", () -> texts(stepFragment(flow).getView()).contains("600999888"));
	}

	@Test
	public void invalidDetailsAreRefusedAndNoKeepsTheEditToThisBookingOnly() throws Exception {
		EditContactDetailsActivity edit = openEditScreen();
		EditText lastName = find(edit.findViewById(R.id.input_holder_secondName), EditText.class);
		waitFor("the form", () -> "Nowak".equals(lastName.getText().toString()));

		// An emptied last name passes the confirm dialog but fails validation after yes, so the
		// error appears under that input and the screen stays open.
		lastName.setText("");
		tap(edit.findViewById(R.id.saveContactData));
		waitFor("the confirm dialog", () -> dialog(edit) != null);
		clickInDialog(edit, edit.getString(R.string.dialog_info_yes));
		String empty = edit.getString(R.string.activity_registration_error_field_empty);
		waitFor("the empty-field error", () -> texts(edit.findViewById(R.id.input_holder_secondName)).contains(empty));
		assertEquals(false, edit.isFinishing());

		lastName.setText("Kowalski");
		tap(edit.findViewById(R.id.saveContactData));
		// isAdded also requires the new dialog to be attached before its button is looked up.
		waitFor("the confirm dialog", () -> dialog(edit) != null && dialog(edit).isAdded());
		// No closes the screen without saving: the server keeps the old last name, yet the result
		// still carries the edited name into this booking's step.
		clickInDialog(edit, edit.getString(R.string.dialog_info_no));
		waitFor("the screen closed", edit::isFinishing);
		assertEquals("Nowak", demoUser().get("lastName").getAsString());
		shadowOf(flow).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor("the edited name in the step", () -> texts(stepFragment(flow).getView()).contains("Kowalski"));
	}
}
