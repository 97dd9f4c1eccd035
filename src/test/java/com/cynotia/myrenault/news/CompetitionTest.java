/*
 * Drives the shake-and-win competition end to end under Robolectric. go() opens the competition
 * from the news list and returns whatever screen its go button starts. shake() sends accelerometer
 * readings to every registered listener, and agreeAndSend() ticks the terms box and submits. The
 * @Before method registers an accelerometer on the shadow SensorManager and keeps the manager in a
 * field that shake() reads. The first test enters through three shakes and then finds that going
 * again lands straight on the end screen; the second covers the do-it-for-me path and the rules
 * check on the agreement screen.
 */
package com.cynotia.myrenault.news;

import static com.cynotia.myrenault.news.NewsOffersTest.allList;
import static com.cynotia.myrenault.news.NewsOffersTest.openNews;
import static com.cynotia.myrenault.news.NewsOffersTest.tap;
import static com.cynotia.myrenault.news.NewsOffersTest.text;
import static com.cynotia.myrenault.news.NewsOffersTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.CompoundButton;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.shake_and_win.agreement.CompetitionAgreementActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.contest.main.ShakeContestActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.thank_you.CompetitionEndActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

public class CompetitionTest extends AppTestBase {

	private SensorManager sensors;

	/** Host part: the device has an accelerometer. */
	@Before
	public void accelerometer() throws Exception {
		sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before any screen starts, so it is already present when the shake
		// screen registers its listener; shake() looks it up by the same type.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** From the news list: the competition's info, then "go". */
	static Activity go() throws Exception {
		// The all-news list must hold six rows before the tap, and tap() matches the row title
		// exactly.
		tap(allList(openNews(), 6), "Shake and win a weekend trip");
		CompetitionActivity info = expectActivity(CompetitionActivity.class);
		// Clicks only once the go button is both shown and enabled.
		waitFor("go button", () -> visible(info, R.id.go_button) && info.findViewById(R.id.go_button).isEnabled());
		info.findViewById(R.id.go_button).performClick();
		// Returns the next started activity whatever its class, so the tests can assert which
		// screen go leads to.
		return nextActivity(15000);
	}

	private void shake() {
		// The readings give a magnitude of about 27.3 m/s², the square root of 25² + 5² + 9.8²,
		// nearly three times the 9.8 of a device lying still.
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[]{25f, 5f, 9.8f}).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		// Advances Robolectric's main-looper clock by 600 ms and runs whatever work the event
		// posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// The detector counts a new shake only 500 ms of the device's wall clock after the last.
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag keeps shake() free of checked exceptions while the
			// runner can still see the interrupt.
			Thread.currentThread().interrupt();
		}
	}

	private static CompetitionEndActivity agreeAndSend(CompetitionAgreementActivity agreement) throws Exception {
		((CompoundButton) agreement.findViewById(R.id.competition_agreement_therms_cbx)).setChecked(true);
		agreement.findViewById(R.id.competition_agreement_submit_btn).performClick();
		return expectActivity(CompetitionEndActivity.class);
	}

	@Test
	public void threeShakesLeadToTheAgreementAndTheEntryToTheEndScreenAndAgainStraightToTheEnd() throws Exception {
		Activity shakeScreen = go();
		assertNotNull(shakeScreen);
		assertEquals(ShakeContestActivity.class, shakeScreen.getClass());
		// Shakes sent before the screen registers its listener would reach nobody, so the test
		// waits for at least one listener.
		waitFor("the shake detector", () -> !shadowOf(sensors).getListeners().isEmpty());
		// Three shakes, each 600 ms apart on both the looper clock and the wall clock, take this
		// test on to the agreement screen.
		shake();
		shake();
		shake();
		CompetitionEndActivity end = agreeAndSend(expectActivity(CompetitionAgreementActivity.class));
		assertEquals("Thank you for taking part.", text(end, R.id.competition_end_lbl_small));

		// After one entry has been sent, the go button leads directly to the end screen.
		Activity again = go();
		assertEquals(CompetitionEndActivity.class, again.getClass());
	}

	@Test
	public void doItForMeAppearsWhenTheTimeIsUpAndTheRulesMustBeAccepted() throws Exception {
		Activity shakeScreen = go();
		waitFor("do it for me", () -> visible(shakeScreen, R.id.activity_shake_btn));
		// Once the time is up, the status text reads the do-it-for-me string and the button is
		// shown.
		assertEquals(shakeScreen.getString(R.string.shake_for_me), text(shakeScreen, R.id.activity_shake_status_text));
		shakeScreen.findViewById(R.id.activity_shake_btn).performClick();
		CompetitionAgreementActivity agreement = expectActivity(CompetitionAgreementActivity.class);

		agreement.findViewById(R.id.competition_agreement_submit_btn).performClick();
		// Submitting without the ticked box shows the rules dialog under this tag, and no activity
		// may start, so the peek must be null.
		waitFor("rules dialog", () -> agreement.getSupportFragmentManager().findFragmentByTag("DIALOG_ACCEPT_TAG") != null);
		assertNull(shadowOf(app()).peekNextStartedActivity());

		agreeAndSend(agreement);
	}
}
