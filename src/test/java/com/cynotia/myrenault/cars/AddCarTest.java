/*
 * Tests adding a car in two steps: a VIN on step 1, then registration number, mileage, annual
 * mileage and purchase date on step 2, which saves. openNewCar sets the newCar and request fields
 * that every helper uses, so each test calls it first. Tests also cover the dialogs for an unknown
 * or already registered VIN, the reports sent from them, and field errors from the form and from
 * the server, with serverCars() showing what was stored.
 */
package com.cynotia.myrenault.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.cars.new_car.step1.NewCarStep1Fragment;
import com.cynotia.myrenault.ui.screen.cars.new_car.step2.NewCarStep2Fragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import androidx.fragment.app.Fragment;

public class AddCarTest extends CarsTestBase {

	private NewCarActivity newCar;
	private Intent request;

	/** From the cars page's add button to step 1 of the new car screen. */
	private void openNewCar() throws Exception {
		CarsFragment cars = openCarsPage();
		cars.getView().findViewById(R.id.fragment_cars_add_new_button).performClick();
		newCar = open(NewCarActivity.class);
		// The launching intent is kept so that returnResult can later pass the new car screen's
		// result to main.
		request = lastStarted;
	}

	/**
	 * Returns the first fragment of the given type on the new car screen, or fails the test when
	 * there is none.
	 */
	private <T extends Fragment> T step(Class<T> type) {
		for (Fragment f : newCar.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private void next() {
		newCar.findViewById(R.id.activity_new_car_next_button).performClick();
		// A step is done once the Next button shows again or the screen is finishing.
		waitFor("the step to be processed", () -> visible(newCar.findViewById(R.id.activity_new_car_next_button)) || newCar.isFinishing());
	}

	private void enterVin(String vin) {
		((EditText) newCar.findViewById(R.id.fragment_add_new_car_step_1_edit_text)).setText(vin);
		next();
	}

	private TextInputLayout layout(int id) {
		return newCar.findViewById(id);
	}

	/**
	 * Gives null when the error is disabled or unset, so an assertEquals against null means no
	 * error is shown.
	 */
	private static String error(TextInputLayout layout) {
		return layout.isErrorEnabled() && layout.getError() != null ? layout.getError().toString() : null;
	}

	private void type(int layoutId, String text) {
		layout(layoutId).getEditText().setText(text);
	}

	@Test
	public void addsACarByVinInTwoStepsAndTheListShowsIt() throws Exception {
		openNewCar();
		// The VIN is typed in lower case here.
		enterVin("vf1aaaaa000000003");
		assertEquals("Compact SUV 1.3 TCe Prestige 4x4", ((TextView) newCar.findViewById(R.id.fragment_add_new_car_step_2_car_name)).getText().toString());
		// Reaching step 2 turns the Next button into Save.
		assertEquals(app().getString(R.string.lbl_save), ((TextView) newCar.findViewById(R.id.activity_new_car_next_button)).getText().toString());

		type(R.id.fragment_add_new_car_step_2_reg_number_layout, "KR 77777");
		type(R.id.fragment_add_new_car_step_2_mileage_layout, "12000");
		type(R.id.fragment_add_new_car_step_2_annual_mileage_layout, "9000");
		newCar.findViewById(R.id.fragment_add_new_car_step_2_car_purchase_edit_text).performClick();
		// pickDate takes a zero-based month, so 4 picks May and the field shows "05".
		pickDate(step(NewCarStep2Fragment.class).getChildFragmentManager(), NewCarStep2Fragment.DATE_PICKER_DIALOG_DATE_PURCHASE_TAG, 2021, 4, 12);
		assertEquals("12-05-2021", ((TextView) newCar.findViewById(R.id.fragment_add_new_car_step_2_car_purchase_edit_text)).getText().toString());
		next();

		assertTrue(newCar.isFinishing());
		assertEquals(app().getString(R.string.success), ShadowToast.getTextOfLatestToast());
		// The result goes back to main so the cars page reloads its list.
		returnResult(main, request, newCar);
		CarsFragment cars = carsFragment();
		waitFor("two cars", () -> carCount(cars) == 2 && !refreshing(cars));
		assertTrue(texts(card(cars, 1)).toString(), texts(card(cars, 1)).contains("KR 77777") && texts(card(cars, 1)).contains("Compact SUV"));
		// The purchase date is stored as midnight of the picked day.
		assertEquals("2021-05-12T00:00:00", serverCars().get(1).getAsJsonObject().get("dateOfRegistrationDateTime").getAsString());
	}

	@Test
	public void stepOneChecksTheVinLengthAndShowsTheServersMessage() throws Exception {
		openNewCar();
		TextInputLayout vin = layout(R.id.fragment_add_new_car_step_1_input_layout);
		// Thirteen characters are too short, so step 1 stays with its VIN error.
		enterVin("VF1AAAAA00000");
		assertEquals(app().getString(R.string.error_vin_invalid), error(vin));
		assertTrue(visible(newCar.findViewById(R.id.fragment_add_new_car_step_1_edit_text)));
		// the input takes no more than 17 characters
		((EditText) newCar.findViewById(R.id.fragment_add_new_car_step_1_edit_text)).setText("VF1AAAAA0000000031");
		assertEquals("VF1AAAAA000000003", ((EditText) newCar.findViewById(R.id.fragment_add_new_car_step_1_edit_text)).getText().toString());
		// The cut-down 17-character VIN passes: the error clears and the button reads Save.
		next();
		assertEquals(null, error(vin));
		assertEquals(app().getString(R.string.lbl_save), ((TextView) newCar.findViewById(R.id.activity_new_car_next_button)).getText().toString());
	}

	@Test
	public void anUnknownVinOpensItsDialogWhichReportsIt() throws Exception {
		openNewCar();
		// This VIN leads to the not-exists dialog; OK sends a report, a second dialog answers, and
		// the screen finishes without adding a car.
		enterVin("VF1ZZZZZ000000099");
		BaseDialogFragment dialog = waitForDialog(step(NewCarStep1Fragment.class).getChildFragmentManager());
		assertTrue(texts(dialog.getView()).contains(app().getString(R.string.dialog_info_vin_not_exists_msg)));
		press(dialog, R.id.dialog_ok);
		BaseDialogFragment sent = waitForSecondDialog(dialog);
		assertTrue(texts(sent.getView()).toString(), texts(sent.getView()).contains("We have received VIN VF1ZZZZZ000000099. Our team will add it to the register and contact you."));
		press(sent, R.id.dialog_ok);
		assertTrue(newCar.isFinishing());
		assertEquals(1, serverCars().size());
	}

	@Test
	public void aRegisteredVinOpensItsDialogWhoseAnswerIsReported() throws Exception {
		openNewCar();
		enterVin("VF1AAAAA000000002");
		BaseDialogFragment dialog = waitForDialog(step(NewCarStep1Fragment.class).getChildFragmentManager());
		assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).contains(app().getString(R.string.dialog_info_vin_registered_title, "VF1AAAAA000000002")));
		// Answering "no" on the registered-VIN dialog sends a report about that VIN.
		press(dialog, R.id.dialog_no);
		BaseDialogFragment sent = waitForSecondDialog(dialog);
		assertTrue(texts(sent.getView()).toString(), texts(sent.getView()).contains("We have received your report about VIN VF1AAAAA000000002. Our team will check the registration and contact you."));
		press(sent, R.id.dialog_ok);
		assertTrue(newCar.isFinishing());
	}

	@Test
	public void stepTwoChecksItsFieldsThenShowsTheServersFieldErrors() throws Exception {
		openNewCar();
		enterVin("VF1AAAAA000000005");
		// Pressing Next with every step-2 field empty shows four form errors and keeps the screen
		// open.
		next();
		assertFalse(newCar.isFinishing());
		assertEquals(app().getString(R.string.activity_add_new_car_error_reg_number), error(layout(R.id.fragment_add_new_car_step_2_reg_number_layout)));
		assertEquals(app().getString(R.string.error_mileage_invalid), error(layout(R.id.fragment_add_new_car_step_2_mileage_layout)));
		assertEquals(app().getString(R.string.error_annual_mileage_invalid), error(layout(R.id.fragment_add_new_car_step_2_annual_mileage_layout)));
		assertEquals(app().getString(R.string.error_purchase_date_invalid), error(layout(R.id.fragment_add_new_car_step_2_car_purchase_layout)));

		type(R.id.fragment_add_new_car_step_2_reg_number_layout, "GD 12345");
		type(R.id.fragment_add_new_car_step_2_mileage_layout, "100");
		type(R.id.fragment_add_new_car_step_2_annual_mileage_layout, "5000");
		// A date ten days ahead gets past the form's own checks; the purchase-date message then
		// comes back as literal text while the registration error clears.
		LocalDate future = LocalDate.now().plusDays(10);
		newCar.findViewById(R.id.fragment_add_new_car_step_2_car_purchase_edit_text).performClick();
		pickDate(step(NewCarStep2Fragment.class).getChildFragmentManager(), NewCarStep2Fragment.DATE_PICKER_DIALOG_DATE_PURCHASE_TAG, future.getYear(), future.getMonthValue() - 1, future.getDayOfMonth());
		next();
		assertFalse(newCar.isFinishing());
		assertEquals(null, error(layout(R.id.fragment_add_new_car_step_2_reg_number_layout)));
		assertEquals("Enter a date that is not in the future.", error(layout(R.id.fragment_add_new_car_step_2_car_purchase_layout)));
		// Still one car on the server, so nothing was stored.
		assertEquals(1, serverCars().size());
	}

	/**
	 * Polls step 1's child fragments for a dialog other than the first whose view exists; the
	 * one-slot array carries it out of the lambda.
	 */
	private BaseDialogFragment waitForSecondDialog(BaseDialogFragment first) {
		androidx.fragment.app.FragmentManager fm = step(NewCarStep1Fragment.class).getChildFragmentManager();
		BaseDialogFragment[] d = new BaseDialogFragment[1];
		waitFor("the report's answer", () -> {
			for (Fragment f : fm.getFragments()) {
				if (f instanceof BaseDialogFragment && f != first && f.getView() != null) {
					d[0] = (BaseDialogFragment) f;
					return true;
				}
			}
			return false;
		});
		return d[0];
	}
}
