/*
 * Covers the profile photo from the edit screen. The photo options dialog picks gallery, camera or
 * delete, and the test answers the external intent itself. The test then runs the crop screen that
 * the app starts next and passes its result back by hand. Success is judged on the server by the
 * account's imageUrl moving away from its starting value, and on the device by profilePhoto.png in
 * the cache dir. Deleting must restore the starting imageUrl and remove the cached file.
 */
package com.cynotia.myrenault.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.main.MainTests;
import com.cynotia.myrenault.ui.screen.profile.edit.EditProfileActivity;
import com.cynotia.myrenault.ui.screen.profile.preview.MyProfileActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ProfilePhotoTest extends MainTests {

	private String photoUrl() throws Exception {
		// Fetches the signed-in account from the backend and returns its imageUrl, which the tests
		// compare with the value read before any change.
		return server().api("GET", "Account", null).getAsJsonObject().get("imageUrl").getAsString();
	}

	private static void choose(EditProfileActivity edit, int option) {
		edit.findViewById(R.id.activity_editMyProfile_takePhoto).performClick();
		// The options dialog is a fragment under this tag, and each option id is a view inside its
		// Dialog.
		waitFor("the photo options", () -> edit.getSupportFragmentManager().findFragmentByTag("dialog_edit_photo_tag") != null);
		DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dialog_edit_photo_tag");
		dialog.getDialog().findViewById(option).performClick();
	}

	private static Button button(View view, String text) {
		// Searches depth-first for the first Button whose text equals the given text, such as the
		// crop screen's OK, and returns null when none matches.
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The crop screen that the app opens next: OK, then the upload seen on the server and the photo shown. */
	private void cropAndUpload(EditProfileActivity edit, String defaultPhoto, File cached) throws Exception {
		// the crop screen
		Intent cropRequest = nextIntent();
		// The crop intent is started by hand, and its result is then handed to the edit screen,
		// because Robolectric does not route results between activities.
		Activity crop = start(cropRequest).get();
		button(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
		// Pressing OK must finish the crop screen before its result is delivered.
		assertTrue(crop.isFinishing());
		shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		// Any imageUrl other than the starting one means the upload reached the server; a failing
		// request counts as not yet.
		waitFor("the photo uploaded", () -> {
			try {
				return !photoUrl().equals(defaultPhoto);
			} catch (Exception e) {
				return false;
			}
		});
		// Done when the cached file exists and the photo's progress view is gone.
		waitFor("the photo shown", () -> cached.exists() && edit.findViewById(R.id.progressPhoto).getVisibility() == View.GONE);
	}

	@Test
	public void pickedPhotoIsCroppedUploadedAndShownThenDeleted() throws Exception {
		ProfileTest steps = new ProfileTest();
		MyProfileActivity profile = steps.openProfile(startMain());
		EditProfileActivity edit = steps.openEdit(profile);
		String defaultPhoto = photoUrl();
		File cached = new File(app().getCacheDir(), "profilePhoto.png");

		// the gallery gives back a picture
		File picked = new File(app().getCacheDir(), "picked.jpg");
		// A 400x300 blue JPEG in the cache dir is the picture that the gallery hands back.
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picked)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
		choose(edit, R.id.dialog_album_photo);
		Intent gallery = nextIntent();
		// The gallery request comes wrapped in a chooser, and the result carries the picked file's
		// URI as its data.
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		cropAndUpload(edit, defaultPhoto, cached);

		choose(edit, R.id.dialog_delete_photo);
		ProfileTest.confirm(edit, "dialog_delete_photo_tag");
		waitFor("the photo deleted", () -> {
			try {
				return photoUrl().equals(defaultPhoto);
			} catch (Exception e) {
				return false;
			}
		});
		waitFor("the cached photo removed", () -> !cached.exists());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void cameraPhotoIsWrittenToTheAppsFileCroppedAndUploaded() throws Exception {
		ProfileTest steps = new ProfileTest();
		EditProfileActivity edit = steps.openEdit(steps.openProfile(startMain()));
		String defaultPhoto = photoUrl();
		shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
		// Adds a camera with id 0 to the shadow CameraManager before the take-photo option is
		// chosen.
		shadowOf((CameraManager) app().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		choose(edit, R.id.dialog_take_photo);

		// the camera app writes its picture where the app's FileProvider URI points
		Intent camera = nextIntent();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output must be a content URI, so the test writes the picture through the content
		// resolver rather than to a file path.
		assertEquals("content", output.getScheme());
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The camera result carries no data, because the picture is already at the output URI.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		// the access token has expired meanwhile: the server refuses the first upload, the token is refreshed and the upload sent again
		AccountManager.get(app()).setAuthToken(AccountManagerWrapper.getAccount(app()), app().getString(R.string.authenticator_account_type), "expired");
		cropAndUpload(edit, defaultPhoto, new File(app().getCacheDir(), "profilePhoto.png"));
	}
}
