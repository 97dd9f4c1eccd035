/*
 * Runs an edit form for the account's contact details. On start it attaches to a dictionary
 * interactor and an account-update interactor, downloads dictionaries, and then fills the title
 * radio buttons and phone prefixes from the "civilitycode" and "phoneCodes" entries before showing
 * the account given to setAccount. Validation and saving both read the account back from the view
 * and clear the five field errors. Validation then checks names, email and mobile locally, while
 * saving sends the data to the update service, whose outcome returns through
 * onUpdateAccountSuccess, onUpdateAccountError or showErrorsOnFields. setAccount must be called
 * before the dictionaries arrive, because that callback reads the stored account.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.EditContactDataInteractor;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.interactor.impl.EditContactDataInteractorImpl;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.mvp.cotract.booking.edit_contact.EditContactDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.edit_contact.EditContactDetailsView;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfileView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.myrenault.util.dictionary.converter.PrefixConverter;
import com.cynotia.myrenault.util.dictionary.converter.RadioGroupConverter;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.validator.impl.EmailValidator;
import com.cynotia.myrenault.util.validator.impl.MobilePhoneValidator;
import com.cynotia.myrenault.util.validator.impl.RadioBtnsProfileValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditContactDetailsPresenterImpl extends EditContactDetailsPresenter implements
        DictionariesInteractor.GetDictionaryCallback,
        EditContactDataInteractor.OnServiceListener {

    private EditContactDetailsView view;
    private DictionaryConverterFactory dictionaryConverterFactory;
    private DictionariesInteractor dictionariesInteractor = null;
    private AccountWS accountWS = null;
    private Map<String, DictionaryWS[]> dictionary = null;
    private EditContactDataInteractor editContactDataInteractor;

    private RadioBtnsProfileValidator radioBtnsProfileValidator = new RadioBtnsProfileValidator();
    private EmailValidator emailValidator = new EmailValidator();
    private MobilePhoneValidator mobilePhoneValidator = new MobilePhoneValidator();

    public EditContactDetailsPresenterImpl(EditContactDetailsView view) {
        this.view = view;
        dictionariesInteractor = new DictionariesInteractor();
        dictionaryConverterFactory = new DictionaryConverterFactoryImpl();
        editContactDataInteractor = new EditContactDataInteractorImpl(view.getViewContext());
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Listeners are attached before loadDictionary invokes the download, so the completion
        // callback reaches this presenter; each onStart downloads again.
        dictionariesInteractor.register(context, this);
        editContactDataInteractor.registerListener(this);
        loadDictionary();
    }

    @Override
    public void loadDictionary() {
        // The loading layout stays until onDictionaryDownloadComplete shows the normal layout or
        // the error callback shows the error layout.
        view.showLoadingLayout();
        dictionariesInteractor.invoke();
    }

    @Override
    public void onStop(Context context) {
        // Detached before the parent's onStop, so no dictionary or update results arrive after the
        // screen stops.
        dictionariesInteractor.unregister(context);
        editContactDataInteractor.unregisterListener();

        super.onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        // Callbacks that arrive after this return early or skip UI work through their view-null
        // checks.
        view = null;
        dictionariesInteractor = null;
        editContactDataInteractor = null;
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionary) {
        this.dictionary = dictionary;

        if (view != null) {
            List<RadioBtnData> radioBtnDatas = dictionaryConverterFactory.get(RadioBtnData.class).provideList(dictionary.get("civilitycode"), new RadioGroupConverter());
            // The account's civility code id picks which of the converted radio buttons starts
            // selected.
            view.prepareRadioBtns(accountWS.getCivilityCodeId(), radioBtnDatas);

            List<PrefixSpinnerAdapter.SpinnerItem> prefixItems = dictionaryConverterFactory.get(PrefixSpinnerAdapter.SpinnerItem.class).provideList(dictionary.get("phoneCodes"), new PrefixConverter());
            view.preparePrefixes(prefixItems);

            // The account's values go in after the radio buttons and prefixes are built, and the
            // normal layout is shown last.
            view.setViewData(accountWS);

            view.showNormalLayout();
        }
    }

    @Override
    public void onDictionaryDownloadError(Exception e) {
        if (view != null) {
            view.showErrorLayout();
        }
    }

    @Override
    public void setAccount(AccountWS accountWS) {
        this.accountWS = accountWS;
    }

    @Override
    public boolean isContactDataValid() {
        // The stored account is left alone; only the values now in the form are checked.
        AccountWS updateAccountWS = view.getAccountFromView();

        clearErrors();
        return valid(updateAccountWS);
    }

    @Override
    public AccountWS getAccount() {
        return accountWS;
    }

    @Override
    public void saveContactDetails() {
        view.showProgress();
        // Sends the form data without running valid; errors found by the server arrive later
        // through showErrorsOnFields.
        AccountWS updateAccountWS = view.getAccountFromView();

        clearErrors();
        editContactDataInteractor.setUserData(updateAccountWS);
        editContactDataInteractor.callUpdateAccountService();
    }

    private void clearErrors() {
        view.setFieldError(ViewDataHolder.FieldKey.FIRST_NAME, null);
        view.setFieldError(ViewDataHolder.FieldKey.LAST_NAME, null);
        view.setFieldError(ViewDataHolder.FieldKey.EMAIL, null);
        view.setFieldError(ViewDataHolder.FieldKey.MOBILE_PHONE, null);
        view.setFieldError(ViewDataHolder.FieldKey.TITLE, null);
    }

    private boolean valid(AccountWS updateAccountWS) {
        boolean isValid = true;

        // All checks run instead of stopping at the first failure, so an empty first name and a
        // bad email both show errors and the method returns false.
        String error = getError(updateAccountWS.getFirstName());
        if (error != null) {
            view.setFieldError(ViewDataHolder.FieldKey.FIRST_NAME, error);
            isValid = false;
        }

        error = getError(updateAccountWS.getLastName());
        if (error != null) {
            view.setFieldError(ViewDataHolder.FieldKey.LAST_NAME, error);
            isValid = false;
        }

        ViewDataHolder.Field email = new ViewDataHolder.Field(updateAccountWS.getEmail());
        // Each validator writes its message into the Field it is given, and that message is then
        // shown on the view.
        if (!emailValidator.validate(view.getViewContext(), email)) {
            view.setFieldError(ViewDataHolder.FieldKey.EMAIL, email.errorText);
            isValid = false;
        }

        ViewDataHolder.Field phone = new ViewDataHolder.Field(updateAccountWS.getMobile());
        if (!mobilePhoneValidator.validate(view.getViewContext(), phone)) {
            view.setFieldError(ViewDataHolder.FieldKey.MOBILE_PHONE, phone.errorText);
            isValid = false;
        }

        return isValid;
    }

    public String getError(String name) {
        String error = null;
        // TextUtils.isEmpty treats null and "" as empty but not whitespace, so a name of "  "
        // passes.
        if (TextUtils.isEmpty(name)) {
            error = view.getViewContext().getString(R.string.activity_registration_error_field_empty);
        }
        return error;
    }

    @Override
    public void onUpdateAccountSuccess(AccountWS accountWS) {
        // The returned account replaces the stored one even when no view is attached.
        this.accountWS = accountWS;
        if (view == null) return;
        view.finishWithResult(accountWS);
        view.hideProgress();
    }

    @Override
    public void onUpdateAccountError(Throwable error) {
        if (view == null) return;
        // ErrorMessageFactory maps the throwable to a string resource id, which is resolved with
        // the view's context.
        view.showError(view.getViewContext().getString(ErrorMessageFactory.createMessage(error)));
        view.hideProgress();
    }

    @Override
    public void showErrorsOnFields(FieldError fieldError) {
        if (view == null) return;
        for (int i = 0; i < fieldError.getErrors().size(); i++) {
            ErrorItem errorItem = fieldError.getErrors().get(i);
            // Server keys are mapped to form fields through the converter nested in
            // EditMyProfileView.
            ViewDataHolder.FieldKey fieldKey = EditMyProfileView.ErrorFieldConverter.getField(errorItem.getKey());
            if (view != null) {
                view.setFieldError(fieldKey, errorListToString(errorItem));
                // Progress is hidden once per error item, so an empty error list leaves the
                // progress indicator showing.
                view.hideProgress();
            }
        }
    }

    private String errorListToString(ErrorItem errorItem) {
        // A null item gives an empty string; otherwise the item's messages are collected in order
        // and joined by ErrorMessageFactory.concatErrors.
        if (errorItem == null)
            return "";

        List<String> errormessages = new ArrayList<>();
        for (int kk = 0; kk < errorItem.getValues().size(); kk++) {
            ErrorCodeMesssageItem codeMesssageItem = errorItem.getValues().get(kk);
            errormessages.add(codeMesssageItem.getMessage());
        }
        return ErrorMessageFactory.concatErrors(errormessages);
    }
}
