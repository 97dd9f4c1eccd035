/*
 * Shows the confirmation, date and photo dialogs of a profile editing screen. Each method builds a
 * dialog from the stored context and shows it on the stored FragmentManager under a tag constant,
 * with an int code passed to build. The context is held only weakly, so callers must invoke these
 * methods while the context that was passed in is still alive, because every method dereferences
 * the reference, often several times.
 */
package com.cynotia.myrenault.util.uihelper.component.dialogs;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.material_ui.dialogs.model.RenaultPhotoEditionDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class EditProfileDialogs {
    /**
     * Int codes handed to the dialog builders' build calls.
     */
    private static final int DATE_PICKER_DIALOG = 1;
    private static final int DIALOG_SAVE = 2;
    private static final int DIALOG_EXIT = 3;
    private static final int DIALOG_DELETE_PHOTO = 4;
    private static final int DIALOG_DELETE_ACCOUNT = 5;
    /**
     * Both tag constants hold the same string, so a dialog shown under either can be found by
     * either name.
     */
    public static final String DIALOG_DIALOG_EXIT_TAG = "dialog_save_user_tag";
    public static final String DIALOG_SAVE_USER_TAG = "dialog_save_user_tag";

    private static final int DIALOG_CHANGE_REGION = 6;
    private static final int DIALOG_EDIT_PHOTO = 7;

    public static final String DIALOG_DATE_PICKER_TAG = "dialog_date_picker_tag";
    public static final String DIALOG_DELETE_PHOTO_TAG = "dialog_delete_photo_tag";
    public static final String DIALOG_DELETE_ACCOUNT_TAG = "dialog_delete_account_tag";
    public static final String DIALOG_CHANGE_REGION_TAG = "dialog_change_region_tag";
    public static final String DIALOG_EDIT_PHOTO_TAG = "dialog_edit_photo_tag";


    /**
     * A WeakReference lets the context be garbage collected once nothing else refers to it; get
     * then returns null.
     */
    private WeakReference<Context> weakReference = null;
    private FragmentManager fragmentManager = null;

    /**
     * Keeps the context weakly and the FragmentManager strongly; every show method uses both.
     */
    public EditProfileDialogs(Context context, FragmentManager fragmentManager) {
        this.weakReference = new WeakReference<>(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Yes/no prompt whose message is dialog_info_lost_data; it is built with the literal code 1
     * and shown under DIALOG_SAVE_USER_TAG.
     */
    public void onBackPressedDialog() {
        new MessageDialog.Builder(weakReference.get())
                .message(weakReference.get().getString(R.string.dialog_info_lost_data))
                .submitMode(4L)
                .positiveButton(weakReference.get().getString(R.string.dialog_info_yes))
                .negativeButton(weakReference.get().getString(R.string.dialog_info_no))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(1)
                .show(fragmentManager, DIALOG_SAVE_USER_TAG);
    }

    /**
     * Yes/no confirmation keyed by DIALOG_DELETE_PHOTO, using the same theme and buttons as the
     * back-press prompt.
     */
    public void showDialogDeletePhoto() {
        new MessageDialog.Builder(weakReference.get())
                .message(weakReference.get().getString(R.string.dialog_info_delete_photo))
                .submitMode(4L)
                .positiveButton(weakReference.get().getString(R.string.dialog_info_yes))
                .negativeButton(weakReference.get().getString(R.string.dialog_info_no))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(DIALOG_DELETE_PHOTO)
                .show(fragmentManager, DIALOG_DELETE_PHOTO_TAG);
    }

    /**
     * Same yes/no layout as the photo prompt, keyed by DIALOG_DELETE_ACCOUNT and its own tag.
     */
    public void showDialogDeleteAccount() {
        new MessageDialog.Builder(weakReference.get())
                .message(weakReference.get().getString(R.string.my_data_delete_my_profile_dialog))
                .submitMode(4L)
                .positiveButton(weakReference.get().getString(R.string.dialog_info_yes))
                .negativeButton(weakReference.get().getString(R.string.dialog_info_no))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(DIALOG_DELETE_ACCOUNT)
                .show(fragmentManager, DIALOG_DELETE_ACCOUNT_TAG);
    }

    public void openDateDialog(Date birthdate) {
        Logger.d("TAG", "openDateDialog");
        // Calendar.getInstance holds the current date and time, so a null birthdate opens the
        // picker on today.
        Calendar birthdayDate = Calendar.getInstance();
        if (birthdate != null) {
            birthdayDate.setTime(birthdate);
        }
        new DatePickerDialogFragment.Builder(weakReference.get())
                .setupDate(birthdayDate)
                .build(DATE_PICKER_DIALOG)
                .show(fragmentManager, DIALOG_DATE_PICKER_TAG);
    }

    /**
     * The three buttons take string resource ids directly, while the message and the cancel label
     * are resolved to text first.
     */
    public void showPhotoOptionDialog() {
        new RenaultPhotoEditionDialog.Builder(weakReference.get())
                .message(weakReference.get().getString(R.string.activity_edit_car_photo_menu))
                .button1(R.string.activity_edit_car_photo_menu_camera)
                .button2((R.string.activity_edit_car_photo_menu_gallery))
                .button3((R.string.activity_edit_car_photo_menu_delete))
                .submitMode(2L)
                .negativeButton(weakReference.get().getString(R.string.dialog_info_cancel))
                .userPhoto(true)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(DIALOG_EDIT_PHOTO)
                .show(fragmentManager, DIALOG_EDIT_PHOTO_TAG);
    }
}
