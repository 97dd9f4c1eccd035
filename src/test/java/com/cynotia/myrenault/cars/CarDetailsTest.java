/*
 * Tests the car details screen opened from the cars page and the edit screen opened from details,
 * including saving, field errors, a registered-VIN report and deletion. The fields hold each
 * screen and its launching intent; openDetails must run before openEdit, since openEdit clicks on
 * the details screen. Results are handed back by hand through returnResult, and serverCars() shows
 * the stored copy.
 */
package com.cynotia.myrenault.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.cars.details.CarDetailsActivity;
import com.cynotia.myrenault.ui.screen.cars.edit.EditCarActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Car details, editing and deleting a car. */
public class CarDetailsTest extends CarsTestBase {

	private CarsFragment cars;
	private CarDetailsActivity details;
	/**
	 * Kept so that the details screen's result can be passed back to main.
	 */
	private Intent detailsRequest;
	private EditCarActivity edit;
	/**
	 * Kept so that the edit screen's result can be passed back to details.
	 */
	private Intent editRequest;

	private void openDetails() throws Exception {
		cars = openCarsPage();
		clickAction(card(cars, 0), "More details");
		details = open(CarDetailsActivity.class);
		detailsRequest = lastStarted;
		waitForDetails();
	}

	private void waitForDetails() {
		// Details count as shown once the swipe refresh has stopped, the scroll view is visible
		// and the VIN section no longer has a "-" text.
		waitFor("the car's details", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) details.findViewById(R.id.activity_car_details_swipe)).isRefreshing()
				&& visible(details.findViewById(R.id.activity_car_details_scroll)) && !texts(details.findViewById(R.id.car_details_vin_layout)).contains("-"));
	}

	private List<String> shown(int id) {
		return texts(details.findViewById(id));
	}

	private void openEdit() throws Exception {
		details.findViewById(R.id.car_details_edit_button).performClick();
		edit = open(EditCarActivity.class);
		editRequest = lastStarted;
		// the car's own VIN is looked up once it is in the form; a VIN typed meanwhile is not looked up
		waitFor("the car in the form", () -> !visible(edit.findViewById(R.id.activity_edit_main_progress)) && text(R.id.activity_edit_car_input_vin).length() == 17
				&& !visible(edit.findViewById(R.id.activity_edit_car_vin_progress)));
	}

	private String text(int id) {
		return ((TextView) edit.findViewById(id)).getText().toString();
	}

	private void setText(int id, String value) {
		((EditText) edit.findViewById(id)).setText(value);
		// idle runs after each change so that work the text triggers happens before the next step.
		idle();
	}

	private void save() {
		// Saving goes through the toolbar's commit item; the wait ends when progress hides or the
		// screen finishes.
		shadowOf(edit).clickMenuItem(R.id.commit_action);
		waitFor("the save", () -> !visible(edit.findViewById(R.id.activity_edit_main_progress)) || edit.isFinishing());
	}

	/** The field's error as shown (the form ends each message with a space). */
	private static String error(TextInputLayout layout) {
		return layout.isErrorEnabled() && layout.getError() != null ? layout.getError().toString().trim() : null;
	}

	@Test
	public void theDetailsShowTheCar() throws Exception {
		openDetails();
		// The toolbar title shows the model in upper case.
		assertEquals("CITY HATCHBACK", ((CollapsingToolbarLayout) details.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
		assertTrue(shown(R.id.car_details_name_layout).toString(), shown(R.id.car_details_name_layout).contains("City Hatchback") && shown(R.id.car_details_name_layout).contains("1.3 Intens"));
		assertTrue(shown(R.id.car_details_mileage_layout).contains("58200 km"));
		assertTrue(shown(R.id.car_details_annual_mileage_layout).contains("15000 km"));
		assertTrue(shown(R.id.car_details_vin_layout).contains("VF1AAAAA000000001"));
		assertTrue(shown(R.id.car_details_reg_number_layout).contains("WA 12345"));
		assertTrue(shown(R.id.car_details_last_inspection_layout).toString(), shown(R.id.car_details_last_inspection_layout).contains("20-05-2026"));
		// bookable with services: next service check, no related offers
		assertTrue(visible(details.findViewById(R.id.activity_car_details_check_next_service)));
		assertTrue(!visible(details.findViewById(R.id.activity_car_details_related_offers)));
	}

	@Test
	public void editingTheCarSavesItAndTheDetailsShowTheChange() throws Exception {
		openDetails();
		openEdit();
		assertEquals("City Hatchback", text(R.id.activity_edit_car_input_layout_model_edit));
		setText(R.id.activity_edit_car_input_reg_number, "WA 99999");
		// A 16-character VIN is typed first, then the full one; the model and version follow the
		// final VIN.
		setText(R.id.activity_edit_car_input_vin, "VF1AAAAA00000000");
		setText(R.id.activity_edit_car_input_vin, "VF1AAAAA000000004");
		waitFor("the VIN's model", () -> "Family Van".equals(text(R.id.activity_edit_car_input_layout_model_edit)));
		assertEquals("1.6 dCi Business", text(R.id.activity_edit_car_input_layout_version_edit));
		save();
		// Passing the result to details shows the update toast and makes details reload.
		returnResult(details, editRequest, edit);
		assertEquals(app().getString(R.string.toast_info_car_update_success), ShadowToast.getTextOfLatestToast());
		waitFor("the new details", () -> shown(R.id.car_details_reg_number_layout).contains("WA 99999"));
		// Details reload after the edit, so the wait runs again before the name and VIN are read.
		waitForDetails();
		assertTrue(shown(R.id.car_details_name_layout).toString(), shown(R.id.car_details_name_layout).contains("Family Van"));
		assertTrue(shown(R.id.car_details_vin_layout).contains("VF1AAAAA000000004"));
	}

	@Test
	public void theEditFormChecksItsFieldsAndShowsTheServersFieldErrors() throws Exception {
		openDetails();
		openEdit();
		// Emptied mileage and registration number fail the form's own check before anything is
		// sent.
		setText(R.id.activity_edit_car_input_mileage, "");
		setText(R.id.activity_edit_car_input_reg_number, "");
		save();
		assertEquals(app().getString(R.string.error_mileage_invalid), error(edit.findViewById(R.id.activity_edit_car_input_layout_mileage)));
		assertEquals(app().getString(R.string.activity_add_new_car_error_reg_number), error(edit.findViewById(R.id.activity_edit_car_input_layout_reg_number)));

		// a VIN the server rejects: its error shows on the VIN field and goes once the VIN is right
		setText(R.id.activity_edit_car_input_mileage, "60000");
		setText(R.id.activity_edit_car_input_reg_number, "WA 12345");
		// A 16-character VIN passes the form and is rejected by the server, whose message starts
		// the VIN field's error.
		setText(R.id.activity_edit_car_input_vin, "VF1AAAAA00000000");
		save();
		assertEquals(null, error(edit.findViewById(R.id.activity_edit_car_input_layout_mileage)));
		assertTrue(String.valueOf(error(edit.findViewById(R.id.activity_edit_car_input_layout_vin))), error(edit.findViewById(R.id.activity_edit_car_input_layout_vin)).startsWith("The VIN must be 17 characters long."));
		assertTrue(!edit.isFinishing());
	}

	@Test
	public void aRegisteredVinInTheFormOpensItsDialogWhoseAnswerIsReported() throws Exception {
		openDetails();
		openEdit();
		// Typing a registered VIN opens its dialog and marks the VIN field at once.
		setText(R.id.activity_edit_car_input_vin, "VF1AAAAA000000002");
		BaseDialogFragment dialog = waitForDialog(edit.getSupportFragmentManager());
		assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).contains(app().getString(R.string.dialog_info_vin_registered_title, "VF1AAAAA000000002")));
		assertEquals("This VIN is already registered.", error(edit.findViewById(R.id.activity_edit_car_input_layout_vin)));
		// "Yes" sends a report; after its answer the screen finishes and the server's car keeps
		// its first VIN.
		press(dialog, R.id.dialog_yes);
		BaseDialogFragment[] sent = new BaseDialogFragment[1];
		waitFor("the report's answer", () -> (sent[0] = dialog(edit.getSupportFragmentManager())) != null && sent[0] != dialog);
		assertTrue(texts(sent[0].getView()).toString(), texts(sent[0].getView()).contains("We have received your report about VIN VF1AAAAA000000002. Our team will check the registration and contact you."));
		press(sent[0], R.id.dialog_ok);
		assertTrue(edit.isFinishing());
		assertEquals("VF1AAAAA000000001", serverCars().get(0).getAsJsonObject().get("vin").getAsString());
	}

	@Test
	public void deletingTheCarAfterConfirmationRemovesItFromTheList() throws Exception {
		openDetails();
		openEdit();
		// Deleting needs confirmation; the result then goes from edit to details and from details
		// to main, which shows the empty state with no cars on the server.
		edit.findViewById(R.id.activity_edit_car_details_delete_button).performClick();
		BaseDialogFragment confirm = waitForDialog(edit.getSupportFragmentManager());
		assertTrue(texts(confirm.getView()).contains(app().getString(R.string.dialog_info_delete)));
		press(confirm, R.id.dialog_ok);
		returnResult(details, editRequest, edit);
		assertEquals(app().getString(R.string.toast_info_car_delete_success), ShadowToast.getTextOfLatestToast());
		returnResult(main, detailsRequest, details);
		waitFor("the empty list", () -> visible(cars.getView().findViewById(R.id.fragment_no_cars_relative)));
		assertEquals(0, serverCars().size());
	}
}
