/*
 * View contract for the profile edit screen. The presenter reads the form holder from it, pushes
 * values and errors keyed by field, toggles blocking and photo progress, and refreshes the phone
 * prefix and city spinners. It also fixes the request codes used for camera, gallery and
 * permission requests. A nested converter turns server error field names into form field keys.
 */
package com.cynotia.myrenault.mvp.cotract.profile.edit;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface EditMyProfileView extends BaseView {
    String PATH_TO_FILE_KEY = "key_file";
    /**
     * The permission codes 31 and 32 do not overlap the request codes 1 to 3 declared below, so a
     * code identifies one request type.
     */
    int WRITE_EXTERNAL_PERMISSION_ALBUM = 31;
    int WRITE_EXTERNAL_PERMISSION_PHOTO = 32;
    int REQUEST_CODE_CAMERA = 1;
    /**
     * This is derived from the camera code, so it is 2 and the gallery code is 3. Changing
     * REQUEST_CODE_CAMERA shifts all three together and keeps them distinct.
     */
    int REQUEST_CODE_CANCEL = REQUEST_CODE_CAMERA + 1;
    int REQUEST_CODE_GALLERY = REQUEST_CODE_CAMERA + 2;
    /**
     * This is the same string as PATH_TO_FILE_KEY and EXTRA_VALUE, so wherever the three are used
     * as keys they address the same entry.
     */
    String EXTRA_KEY = "key_file";
    String EXTRA_VALUE = "key_file";

    ViewDataHolder getViewData();

    /**
     * Varargs, so a single call can pass several values for one field.
     */
    void setFieldValue(ViewDataHolder.FieldKey key, Object... values);

    void setFieldError(ViewDataHolder.FieldKey key, Object error);

    void onUpdateUserDataSuccess(AccountWS account);

    void afterDeleteAccount();

    void setProfileLocalPhoto();

    void deleteCachedPhoto();

    void blockFunctions();

    void unblockFunctions();

    void showPhotoProgress();

    void hidePhotoProgress();

    void showToast(int stringId);
    void showSnackbar(int stringId);

    /**
     * selectionIndex tells the view which of the given prefix items to select.
     */
    void updatePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixes, int selectionIndex);

    void updateCities(List<SpinnerItem> cityList, String selectCityId);

    /**
     * Maps server error field names to form field keys. The table is filled once in the static
     * block when the class is first used, and only getField reads it afterwards.
     */
    class ErrorFieldConverter {

        private static Map<String, ViewDataHolder.FieldKey> model = new HashMap<>();

        static {
            model.put("FirstName", ViewDataHolder.FieldKey.FIRST_NAME);
            model.put("LastName", ViewDataHolder.FieldKey.LAST_NAME);
            model.put("CivilityCodeID", ViewDataHolder.FieldKey.TITLE);
            model.put("GenderID", ViewDataHolder.FieldKey.GENDER);
            model.put("BirthDateDateTime", ViewDataHolder.FieldKey.BIRTH_DATE);
            model.put("Email", ViewDataHolder.FieldKey.EMAIL);
            model.put("Region", ViewDataHolder.FieldKey.REGION);
            model.put("CityID", ViewDataHolder.FieldKey.CITY);
            model.put("NationalityID", ViewDataHolder.FieldKey.NATIONALITY);
            model.put("Phone", ViewDataHolder.FieldKey.PHONE);
            model.put("MobilePhone", ViewDataHolder.FieldKey.MOBILE_PHONE);
            // Unlike the other keys, this one starts in lowercase. HashMap lookups are
            // case-sensitive, so the server name must match it exactly.
            model.put("workPhone", ViewDataHolder.FieldKey.WORK_PHONE);
            model.put("ContactLanguage", ViewDataHolder.FieldKey.PREFERRED_LANG);
            model.put("PreferredContactID", ViewDataHolder.FieldKey.PREFERRED_METHOD);
        }

        /**
         * A plain map lookup. getField("Email") gives EMAIL, but a name missing from the table,
         * such as "Street", gives null. Callers must therefore handle fields that have no mapping.
         */
        public static ViewDataHolder.FieldKey getField(String key) {
            return model.get(key);
        }

    }

}
