/*
 * Drives three car services through the app's screens against the local test backend, each test
 * starting from the signed-in cars page that the base class opens. The services are updating an
 * outdated mileage before the maintenance screen, uploading a photo picked from the gallery and
 * deleting it, and opening and downloading the handbooks of the car's model. Each test presses the
 * same views a user would and lets the main looper run. It then checks the screen and the first
 * car's record, read back from the backend over HTTP. Child screens start from the intents the app
 * records, and their results go back to the caller by hand, so the caller reacts as it would on a
 * device.
 */
package com.cynotia.myrenault.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.main.CarMaintenanceActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.cars.details.CarDetailsActivity;
import com.cynotia.myrenault.ui.screen.cars.edit.EditCarActivity;
import com.cynotia.myrenault.ui.screen.cars.handbooks.HandbooksActivity;
import com.cynotia.myrenault.ui.screen.cars.update_mileage.UpdateMileageActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;

/** Mileage update, car photo and handbooks. */
public class CarServicesTest extends CarsTestBase {

	/**
	 * Taps the first card's details action and starts the details screen from the intent the app
	 * sent. It then waits until the first seeded car's VIN is shown, so callers get a screen whose
	 * car has loaded.
	 */
	private CarDetailsActivity openDetails(CarsFragment cars) throws Exception {
		clickAction(card(cars, 0), "More details");
		CarDetailsActivity details = open(CarDetailsActivity.class);
		waitFor("the car's details", () -> texts(details.findViewById(R.id.car_details_vin_layout)).contains("VF1AAAAA000000001"));
		return details;
	}

	@Test
	public void anOldMileageIsUpdatedFromTheDetailsBeforeTheMaintenanceScreen() throws Exception {
		// Dates the first car's mileage 200 days back, so the details screen's next-service check
		// sends the user to the mileage screen first. The backend is restarted on this edited seed
		// before any screen opens.
		reseed(seed -> demoUser(seed).getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("mileageUpdatedOn", LocalDate.now().minusDays(200).toString()));
		CarDetailsActivity details = openDetails(openCarsPage());
		Intent detailsRequest = lastStarted;
		details.findViewById(R.id.activity_car_details_check_next_service).performClick();
		UpdateMileageActivity mileage = open(UpdateMileageActivity.class);
		// Kept so the details screen can later receive the mileage screen's result through
		// returnResult.
		Intent request = lastStarted;
		// Lets the screen fill in the car's name and current mileage before they are read.
		idle();
		assertEquals("City Hatchback 1.3 Intens", ((TextView) mileage.findViewById(R.id.fragment_update_mileage_car_details)).getText().toString());
		EditText input = mileage.findViewById(R.id.fragment_update_mileage_input);
		assertEquals("58200", input.getText().toString());

		// Zero is refused in the app before any request: a toast with the invalid-data text and
		// the invalid-mileage error on the field. The save button showing again marks the end of
		// the check.
		input.setText("0");
		mileage.findViewById(R.id.activity_update_mileage_save).performClick();
		waitFor("the check", () -> visible(mileage.findViewById(R.id.activity_update_mileage_save)));
		assertEquals(app().getString(R.string.error_invalid_data), ShadowToast.getTextOfLatestToast());
		TextInputLayout layout = mileage.findViewById(R.id.fragment_update_mileage_input_layout);
		assertEquals(app().getString(R.string.error_invalid_mileage), String.valueOf(layout.getError()));

		// lower than the car has: the server refuses it with its message
		input.setText("1000");
		mileage.findViewById(R.id.activity_update_mileage_save).performClick();
		// The zero check showed the first toast, so a count of 2 means the server has answered.
		waitFor("the server's answer", () -> ShadowToast.shownToastCount() == 2);
		assertTrue(String.valueOf(layout.getError()), String.valueOf(layout.getError()).contains("The mileage cannot be lower than 58200 km."));
		// The refused value leaves the screen open for another try.
		assertTrue(!mileage.isFinishing());

		// 61000 is above the stored 58200, so the save succeeds and the screen finishes. Its
		// result goes back to the details screen, which shows the success toast and goes on to
		// maintenance.
		input.setText("61000");
		mileage.findViewById(R.id.activity_update_mileage_save).performClick();
		returnResult(details, request, mileage);
		assertEquals(app().getString(R.string.success), ShadowToast.getTextOfLatestToast());
		// Opening asserts that the maintenance screen was the next activity the app started after
		// the save.
		CarMaintenanceActivity maintenance = open(CarMaintenanceActivity.class);
		// The backend now holds 61000 for the first car, and the details screen reloads to show
		// it.
		assertEquals(61000, serverCars().get(0).getAsJsonObject().get("mileage").getAsLong());
		waitFor("the new mileage in the details", () -> texts(details.findViewById(R.id.car_details_mileage_layout)).contains("61000 km"));
	}

	@Test
	public void aGalleryPhotoIsUploadedShownAndDeletedBackToTheDefault() throws Exception {
		CarDetailsActivity details = openDetails(openCarsPage());
		details.findViewById(R.id.car_details_edit_button).performClick();
		EditCarActivity edit = open(EditCarActivity.class);
		Intent editRequest = lastStarted;
		// The form is ready once its progress view is hidden.
		waitFor("the car in the form", () -> !visible(edit.findViewById(R.id.activity_edit_main_progress)));

		// Granted up front, so the album choice below leads straight to the chooser that the test
		// checks.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
		edit.findViewById(R.id.activity_edit_car_take_photo).performClick();
		BaseDialogFragment photoMenu = waitForDialog(edit.getSupportFragmentManager());
		// While the car has its default image, the photo menu hides the delete entry.
		assertTrue(!visible(photoMenu.getView().findViewById(R.id.dialog_delete_photoView)));
		photoMenu.getView().findViewById(R.id.dialog_album_photo).performClick();
		idle();
		// The album choice starts a chooser for a result, wrapping an ACTION_PICK intent; the
		// chooser is kept so it can be answered.
		Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// Writes a real 800 by 600 PNG to the app's files directory so the app has an image to
		// read from the returned file URI.
		File picked = new File(app().getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answers the chooser as a gallery would, with the picked file's URI as data.
		shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The upload is done once the backend marks the first car's image as the user's.
		// serverCars throws checked exceptions, so the lambda wraps them in AssertionError for
		// waitFor.
		waitFor("the upload", () -> {
			try {
				return serverCars().get(0).getAsJsonObject().get("isUserImage").getAsBoolean();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		String uploaded = serverCars().get(0).getAsJsonObject().get("imageUrl").getAsString();
		assertTrue(uploaded, uploaded.contains("photos/upload/"));

		// delete offered now that the car has the user's photo
		idle();
		// The menu is opened again; now that the car has the user's image, its delete entry is
		// shown.
		edit.findViewById(R.id.activity_edit_car_take_photo).performClick();
		BaseDialogFragment secondMenu = waitForDialog(edit.getSupportFragmentManager());
		assertTrue(visible(secondMenu.getView().findViewById(R.id.dialog_delete_photoView)));
		secondMenu.getView().findViewById(R.id.dialog_delete_photo).performClick();
		idle();
		// Deleting asks for confirmation in a second dialog before anything is sent.
		BaseDialogFragment confirm = waitForDialog(edit.getSupportFragmentManager());
		assertTrue(texts(confirm.getView()).contains(app().getString(R.string.dialog_info_delete_photo)));
		press(confirm, R.id.dialog_ok);
		// The delete's success toast ends the wait. The backend has by then cleared the user-image
		// flag and pointed the car back at its model's default image.
		waitFor("the delete", () -> app().getString(R.string.toast_info_photo_delete_success).equals(ShadowToast.getTextOfLatestToast()));
		JsonObject car = serverCars().get(0).getAsJsonObject();
		assertTrue(!car.get("isUserImage").getAsBoolean());
		assertTrue(car.get("imageUrl").getAsString().endsWith("images/cars/city-hatchback.png"));

		// leaving the form reports the change, so the details reload
		edit.onBackPressed();
		// Leaving the form first asks for confirmation. After OK the form finishes with a result
		// that the details screen receives, shown by the car-update success toast.
		press(waitForDialog(edit.getSupportFragmentManager()), R.id.dialog_ok);
		returnResult(details, editRequest, edit);
		assertEquals(app().getString(R.string.toast_info_car_update_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHandbooksListTheModelsPdfsToOpenAndDownload() throws Exception {
		CarsFragment cars = openCarsPage();
		clickAction(card(cars, 0), "Handbooks");
		HandbooksActivity handbooks = open(HandbooksActivity.class);
		RecyclerView list = handbooks.findViewById(R.id.activity_handbooks_list);
		// Two handbooks are seeded for the first car's model.
		waitFor("the handbooks", () -> list.getAdapter().getItemCount() == 2);
		// Lays the list out in a 1080 by 4000 box so view holders exist for both rows. Without a
		// layout, findViewHolderForAdapterPosition has nothing to return.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 4000);
		List<String> first = texts(list.findViewHolderForAdapterPosition(0).itemView);
		assertTrue(first.toString(), first.contains("city-hatchback-owners-manual.pdf"));

		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_handbooks_show_button).performClick();
		// The first row's show button starts an ACTION_VIEW intent on the PDF's URL in the
		// backend's handbook files.
		Intent view = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().toString(), view.getData().toString().endsWith("files/handbooks/city-hatchback-owners-manual.pdf"));

		// The second row's download button queues exactly one request, which the download
		// manager's shadow counts.
		list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_handbooks_download_button).performClick();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
	}
}
