/*
 * Walks the check maintenance path with the new booking flow turned off. It opens the maintenance
 * screen from the dashboard text and reads the first service row, then opens that row's details.
 * It books the same row through the flow's steps and opens the campaign description from the third
 * step. Finally it fills the spinners and sends, checking that the flow finishes with RESULT_OK
 * and that exactly one ServiceBooking message is added to the user's record.
 */
package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.campaign.CampaignDescriptionActivity;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.flow.CheckMaintenanceFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.main.CarMaintenanceActivity;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.service_details.ServiceDetailsActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MaintenanceTest extends BookingTestBase {

	@Test
	public void maintenanceShowsTheCarsServicesTheirDetailsTheCampaignAndBooksOne() throws Exception {
		// Set before signing in so the profile the app loads already carries the flag off.
		serverOffersNewBooking(false);
		MainActivity main = signedInMain();
		waitFor("the dashboard's maintenance entry", () -> withText(main.getWindow().getDecorView(), "Check maintenance") != null);
		clickText(main.getWindow().getDecorView(), "Check maintenance");
		CarMaintenanceActivity maintenance = expectActivity(CarMaintenanceActivity.class);
		RecyclerView services = maintenance.findViewById(R.id.car_maintenance_services);
		// row() measures and lays out the list at a fixed size so its holders exist; before that
		// the first holder is null.
		waitFor("the car's service items", () -> count(services) > 0 && row(services, 0) != null);
		String title = ((TextView) row(services, 0).itemView.findViewById(R.id.car_service_title)).getText().toString();
		assertTrue(title.length() > 0);

		row(services, 0).itemView.findViewById(R.id.car_service_more_btn).performClick();
		ServiceDetailsActivity details = expectActivity(ServiceDetailsActivity.class);
		assertTrue(((TextView) details.findViewById(R.id.service_details_description)).getText().length() > 0);

		// The book button is on the same bound row of the maintenance list, pressed while the
		// details screen is open.
		row(services, 0).itemView.findViewById(R.id.car_service_book_btn).performClick();
		CheckMaintenanceFlowActivity flow = expectActivity(CheckMaintenanceFlowActivity.class);
		nextTo(flow, 1);
		nextTo(flow, 2);
		// The campaign entry is clicked through the first child of this text's parent, which opens
		// the description screen.
		TextView campaignInfo = stepFragment(flow).getView().findViewById(R.id.campaignBtnInfo);
		waitFor("the campaign", () -> campaignInfo.isShown());
		((ViewGroup) campaignInfo.getParent()).getChildAt(0).performClick();
		CampaignDescriptionActivity campaign = expectActivity(CampaignDescriptionActivity.class);
		assertEquals("The winter check costs 99 PLN during this visit.",
				((TextView) campaign.findViewById(R.id.campaignDescription)).getText().toString());

		fillSpinners(stepFragment(flow).getView());
		// Counted before sending so the assert below proves exactly one new message, whatever the
		// record held before.
		int sentBefore = demoUser().getAsJsonArray("messages").size();
		next(flow);
		waitFor("the request sent; dialogs " + dialogs(flow), flow::isFinishing);
		// RESULT_OK and the finishing flow show that the send succeeded instead of stopping on an
		// error dialog.
		assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
		JsonArray messages = demoUser().getAsJsonArray("messages");
		assertEquals(sentBefore + 1, messages.size());
		JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
		assertEquals("ServiceBooking", sent.get("form").getAsString());
	}
}
