/*
 * Drives RegistrationActivity through its steps, which are pages of a ViewPager inside
 * activity_registration_container, and checks each step's validation messages, the VIN dialogs and
 * what the backend store holds afterwards. A test fills a page with step1 to step4 and then calls
 * submit, which taps the one shared registration button and waits. Or it calls next, which also
 * waits until the pager shows the given page index. Every helper reads the reg field, so open,
 * toStep3 or the Facebook flow must set it first. Dialogs are found by their BaseDialogFragment
 * tag, and the store is read by reflection.
 */
package com.cynotia.myrenault.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.registration.main.RegistrationActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.facebook.login.HostFacebookLogin;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;

/** Registration in five steps, the rules of each step, the VIN dialogs and the server's errors. */
public class RegistrationJobsTest extends LoginTestBase {

	/**
	 * EMAIL is not in the store at the start, so step 1 accepts it; USER is, and the e-mail-taken
	 * checks depend on that.
	 */
	private static final String EMAIL = "jane@example.com";
	private static final String NEW_PASSWORD = "Secret123";
	private static final String FACEBOOK_EMAIL = "adam.nowak@example.com";

	private RegistrationActivity reg;

	@Test
	public void registrationInFiveStepsLeavesANewInactiveAccount() throws Exception {
		open();
		step1(EMAIL, NEW_PASSWORD, NEW_PASSWORD, true);
		// Pages are indexed from 0, so next(1) waits for the second step and next(4) reaches the
		// fifth page, which must show EMAIL before the final submit.
		next(1);
		step2("Jane", "Doe", 3, 1, "600700800");
		next(2);
		step3("VF1AAAAA000000003");
		next(3);
		step4("2020-05-01", "REC-1");
		next(4);
		assertTrue(texts(reg).contains(EMAIL));
		submit();
		waitFor("registration closed", () -> reg.isFinishing());

		JsonObject user = user(EMAIL);
		// The new account must start inactive; positions 3 and 1 passed to step2 are expected to
		// be stored as region 3 and cityID 301, and prefix position 1 with 600700800 as +48
		// 600700800.
		assertFalse(user.get("active").getAsBoolean());
		assertEquals("3", user.get("region").getAsString());
		assertEquals(301, user.get("cityID").getAsLong());
		assertEquals("+48 600700800", user.get("mobilePhone").getAsString());
	}

	/** "Continue with Facebook" with no account linked: registration filled from Facebook's profile; the account keeps the Facebook token. */
	@Test
	public void facebookLoginOfAnUnknownUserOpensRegistrationFilledFromFacebook() throws Exception {
		setUserField(USER, "facebookToken", null); // no account is linked to the device's Facebook account
		signInWithFacebook(loginController());
		reg = expectActivity(RegistrationActivity.class);
		// No account is stored, because the Facebook profile matched no linked user; registration
		// opens instead with the e-mail, first name and last name taken from the profile.
		assertNull(AccountManagerWrapper.getAccount(app()));
		waitFor("dictionaries", () -> reg.findViewById(R.id.activity_registration_button_layout).getVisibility() == View.VISIBLE);
		assertEquals(FACEBOOK_EMAIL, ((EditText) reg.findViewById(R.id.fragment_reg_step1_edit_text_email)).getText().toString());
		step1(FACEBOOK_EMAIL, NEW_PASSWORD, NEW_PASSWORD, true);
		next(1);
		assertEquals("Adam", ((EditText) reg.findViewById(R.id.fragment_reg_step2_edit_text_first_name)).getText().toString());
		assertEquals("Nowak", ((EditText) reg.findViewById(R.id.fragment_reg_step2_edit_text_last_name)).getText().toString());
		step2("Adam", "Nowak", 3, 1, "600700800");
		next(2);
		step3("VF1AAAAA000000003");
		next(3);
		// An empty recommendation is allowed, unlike an empty date.
		step4("2020-05-01", "");
		next(4);
		submit();
		waitFor("registration closed", () -> reg.isFinishing());
		// The account created this way must keep the token that HostFacebookLogin handed out.
		assertEquals(HostFacebookLogin.TOKEN, user(FACEBOOK_EMAIL).get("facebookToken").getAsString());
	}

	@Test
	public void step1ShowsEachRuleOfEmailPasswordsAndTerms() throws Exception {
		open();
		// Every field empty and terms unchecked must produce the field_empty message.
		step1("", "", "", false);
		submit();
		String empty = reg.getString(R.string.activity_registration_error_field_empty);
		assertTrue(texts(reg).contains(empty));

		// The password is the same in both fields, so only the length rule is broken, along with
		// the e-mail missing its top-level domain.
		step1("jane@example", "short", "short", true);
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_edit_profile_error_email_invalid)));
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_password_too_short)));

		// Passwords that differ by one character must block the step, and the pager stays on page
		// 0.
		step1(EMAIL, NEW_PASSWORD, NEW_PASSWORD + "x", true);
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_password_different)));
		assertEquals(0, page());

		// This passes every local rule, so it is the server that refuses USER's e-mail, and the
		// page must still be 0.
		step1(USER, NEW_PASSWORD, NEW_PASSWORD, true);
		submit();
		waitFor("server's e-mail taken message", () -> texts(reg).contains("This e-mail address is already registered."));
		assertEquals(0, page());
	}

	@Test
	public void step2ShowsEmptyFieldsAndMobileFormatErrors() throws Exception {
		open();
		step1(EMAIL, NEW_PASSWORD, NEW_PASSWORD, true);
		next(1);
		// Region 0 skips the spinners in step2, and 12 is too short for the mobile format; the
		// extra 500 wait shows the pager does not move on later.
		step2("", "", 0, 0, "12");
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_field_empty)));
		assertTrue(texts(reg).contains(reg.getString(R.string.error_mobile_phone_wrong_format)));
		runUntil(() -> false, 500);
		assertEquals(1, page());
	}

	@Test
	public void step3RefusesAShortVinAndAVinOfAnotherOwnerLeadsToSendDuplicate() throws Exception {
		toStep3();
		// Seven characters, where the valid VINs used in these tests have seventeen.
		step3("VF1AAAA");
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_vin_length)));

		// This VIN belongs to another owner: dialog tag 3 offers to report it, dialog_yes sends
		// the report, and tag 4 confirms it before registration closes; the newest duplicate
		// report must have kind vin_registered_by_other.
		step3("VF1AAAAA000000001");
		submit();
		BaseDialogFragment registered = waitForChildDialog(3);
		click(registered.getView().findViewById(R.id.dialog_yes));
		BaseDialogFragment message = waitForChildDialog(4);
		click(message.getView().findViewById(R.id.dialog_ok));
		waitFor("registration closed", () -> reg.isFinishing());
		assertEquals("vin_registered_by_other", duplicateReport().get("kind").getAsString());
	}

	@Test
	public void step3UnknownVinLeadsToSendDuplicate() throws Exception {
		toStep3();
		// An unknown VIN opens dialog tag 6 instead; its OK leads to the same report message, tag
		// 4, with kind vin_unknown.
		step3("VF1ZZZZZ000000099");
		submit();
		BaseDialogFragment unknown = waitForChildDialog(6);
		click(unknown.getView().findViewById(R.id.dialog_ok));
		waitForChildDialog(4);
		assertEquals("vin_unknown", duplicateReport().get("kind").getAsString());
	}

	@Test
	public void step4RefusesAnEmptyOrFutureDateAndShowsTheServersErrors() throws Exception {
		toStep3();
		step3("VF1AAAAA000000003");
		next(3);
		step4("", "");
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_field_empty)));
		// Two days after today is a future date, which the date rule must refuse.
		step4(LocalDate.now().plusDays(2).toString(), "");
		submit();
		assertTrue(texts(reg).contains(reg.getString(R.string.activity_registration_error_date)));

		// Someone else takes the e-mail address before the last step is sent.
		synchronized (backend) {
			// Gives USER's record the address EMAIL, so the server sees it as taken only at the
			// last step; this holds the backend lock as setUserField does.
			storedUser(USER).addProperty("email", EMAIL);
		}
		step4("2020-05-01", "");
		submit();
		waitFor("server's error", () -> texts(reg).contains("This e-mail address is already registered."));
		// The refused final submit leaves the pager on page 3, the fourth step.
		assertEquals(3, page());
	}

	// ---- driving the screens ----

	private void open() throws Exception {
		launch();
		LoginActivity login = expectActivity(LoginActivity.class);
		click(login.findViewById(R.id.register_button));
		reg = expectActivity(RegistrationActivity.class);
		// The button layout is shown only once the dictionaries have loaded, so nothing is filled
		// in before that.
		waitFor("dictionaries", () -> reg.findViewById(R.id.activity_registration_button_layout).getVisibility() == View.VISIBLE);
	}

	private void toStep3() throws Exception {
		open();
		step1(EMAIL, NEW_PASSWORD, NEW_PASSWORD, true);
		next(1);
		step2("Jane", "Doe", 1, 1, "600700800");
		next(2);
	}

	private void submit() {
		click(reg.findViewById(R.id.activity_registration_button));
		runUntil(() -> false, 300);
	}

	/**
	 * The wait label counts steps from 1 while page is the pager's 0-based index, so next(1) waits
	 * for page 1, named step 2.
	 */
	private void next(int page) {
		submit();
		waitFor("step " + (page + 1), () -> page() == page);
		runUntil(() -> false, 300);
	}

	private int page() {
		return find((ViewGroup) reg.findViewById(R.id.activity_registration_container), ViewPager.class).getCurrentItem();
	}

	/**
	 * Depth-first search in child order; returns the first match, or null when the group holds
	 * none.
	 */
	private static <T extends View> T find(ViewGroup group, Class<T> type) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof ViewGroup) {
				T found = find((ViewGroup) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private void step1(String email, String password, String repeat, boolean terms) {
		((EditText) reg.findViewById(R.id.fragment_reg_step1_edit_text_email)).setText(email);
		((EditText) reg.findViewById(R.id.fragment_reg_step1_edit_text_password)).setText(password);
		((EditText) reg.findViewById(R.id.fragment_reg_step1_edit_text_repeat_password)).setText(repeat);
		((CheckBox) reg.findViewById(R.id.fragment_reg_step1_check_legal_terms)).setChecked(terms);
	}

	private void step2(String first, String last, int region, int city, String mobile) {
		ViewGroup titles = reg.findViewById(R.id.fragment_reg_step2_title_group);
		for (int i = 0; i < titles.getChildCount(); i++) {
			// Picks the title radio button whose text is Female by clicking it, as a user would.
			if (titles.getChildAt(i) instanceof RadioButton && "Female".contentEquals(((RadioButton) titles.getChildAt(i)).getText())) {
				titles.getChildAt(i).performClick();
			}
		}
		((EditText) reg.findViewById(R.id.fragment_reg_step2_edit_text_first_name)).setText(first);
		((EditText) reg.findViewById(R.id.fragment_reg_step2_edit_text_last_name)).setText(last);
		Spinner regions = reg.findViewById(R.id.fragment_reg_step2_spinner_region);
		Spinner cities = reg.findViewById(R.id.fragment_reg_step2_spinner_city);
		// A region of 0 leaves both spinners untouched; otherwise the city list refills for the
		// chosen region, so the test waits for more than one item before picking a city.
		if (region > 0) {
			select(regions, region);
			waitFor("cities of the region", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
			select(cities, city);
		}
		View phone = reg.findViewById(R.id.fragment_reg_step2_input_phone);
		// Position 1 in the prefix spinner is the prefix that gives +48 in the stored number.
		select(phone.findViewById(R.id.mobile_phone_spinner), 1);
		((EditText) phone.findViewById(R.id.mobile_phone_edittext)).setText(mobile);
		runUntil(() -> false, 200);
	}

	/** The user picks an item: the spinner reports the change when it lays itself out again. */
	private static void select(Spinner spinner, int position) {
		// Spinner reports a new selection to its listener during layout, so it is measured and
		// laid out at no less than 400 by 100, which forces a layout pass even when the spinner
		// has zero size.
		spinner.setSelection(position);
		spinner.measure(View.MeasureSpec.makeMeasureSpec(Math.max(spinner.getWidth(), 400), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(Math.max(spinner.getHeight(), 100), View.MeasureSpec.EXACTLY));
		spinner.layout(spinner.getLeft(), spinner.getTop(), spinner.getLeft() + spinner.getMeasuredWidth(), spinner.getTop() + spinner.getMeasuredHeight());
		runUntil(() -> false, 200);
	}

	private void step3(String vin) {
		((EditText) reg.findViewById(R.id.fragment_reg_step3_edit_text_vin)).setText(vin);
	}

	private void step4(String date, String recommendation) {
		((EditText) reg.findViewById(R.id.fragment_reg_step4_edit_text_date_of_registration)).setText(date);
		((EditText) reg.findViewById(R.id.fragment_reg_step4_input_recommended_edittext)).setText(recommendation);
	}

	/** A dialog the registration shows (its own or one of its steps'), by its tag. */
	private BaseDialogFragment waitForChildDialog(int tag) {
		BaseDialogFragment[] found = new BaseDialogFragment[1];
		waitFor("dialog " + tag, () -> (found[0] = dialog(reg.getSupportFragmentManager().getFragments(), tag, true)) != null);
		return found[0];
	}

	private static BaseDialogFragment dialog(java.util.List<Fragment> fragments, int tag, boolean deep) {
		for (Fragment f : fragments) {
			// A match needs the tag and a created view; if not matched, only added fragments are
			// searched deeper, because getChildFragmentManager throws on a fragment with no host.
			if (f instanceof BaseDialogFragment && ((BaseDialogFragment) f).currentTag == tag && f.getView() != null) {
				return (BaseDialogFragment) f;
			}
			if (deep && f.isAdded()) {
				BaseDialogFragment child = dialog(f.getChildFragmentManager().getFragments(), tag, true);
				if (child != null) return child;
			}
		}
		return null;
	}

	// ---- the stand-in's store ----

	private JsonObject user(String email) {
		for (JsonElement e : storeArray("users")) {
			JsonElement value = e.getAsJsonObject().get("email");
			// Records with no e-mail or a JSON null e-mail are skipped, and a missing user fails
			// the test instead of returning null.
			if (value != null && !value.isJsonNull() && email.equalsIgnoreCase(value.getAsString())) return e.getAsJsonObject();
		}
		throw new AssertionError("no user " + email);
	}

	private JsonObject duplicateReport() {
		try {
			Object store = backend.getStore();
			Field seed = store.getClass().getDeclaredField("seed");
			seed.setAccessible(true);
			// The duplicate reports live in the store's seed object; the last entry is taken as
			// the newest, so an empty array makes get fail.
			JsonArray reports = ((JsonObject) seed.get(store)).getAsJsonArray("duplicateReports");
			return reports.get(reports.size() - 1).getAsJsonObject();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
