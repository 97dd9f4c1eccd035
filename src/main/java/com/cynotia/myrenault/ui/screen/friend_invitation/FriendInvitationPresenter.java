/*
 * Drives the invitation screen. It loads the screen data (header text, car models, phone prefixes)
 * through a preparing interactor and sends the form through a send interactor, and both report
 * back through the listener methods implemented here. Listeners are registered in onStart and
 * unregistered in onStop. onDestroy drops the view and the interactors, and every callback checks
 * the view for null. Loaded screen data is cached, so a later onStart redisplays it without
 * another request.
 */
package com.cynotia.myrenault.ui.screen.friend_invitation;

import android.content.Context;

import com.cynotia.myrenault.interactor.friend_invitation.InvitationPreparingInteractor;
import com.cynotia.myrenault.interactor.friend_invitation.InvitationSendInteractor;
import com.cynotia.myrenault.interactor.friend_invitation.impl.InvitationPreparingInteractorImpl;
import com.cynotia.myrenault.interactor.friend_invitation.impl.InvitationSendInteractorImpl;
import com.cynotia.myrenault.model.ui.InvitationScreenData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.validator.Validator;
import com.cynotia.myrenault.util.validator.impl.EmailValidator;
import com.cynotia.myrenault.util.validator.impl.EmptyFieldValidator;
import com.cynotia.myrenault.util.validator.impl.MobilePhoneValidator;

public class FriendInvitationPresenter extends FriendInvitationContract.Presenter implements InvitationPreparingInteractor.OnServiceListener,
                                                                                     InvitationSendInteractor.OnServiceListener {

    /**
     * This starts empty so displayViewData has an object before the first send. Each onSendClicked
     * replaces it with a new snapshot from the view.
     */
    private ViewDataHolder viewData = new ViewDataHolder();
    private FriendInvitationContract.View view;
    /**
     * This cache is null until the first successful load. Once set, loadScreenData reuses it.
     */
    private InvitationScreenData invitationScreenData;
    private InvitationPreparingInteractor preparingInteractor;
    private InvitationSendInteractor invitationSendInteractor;


    /**
     * This constructor builds the real interactors from the view's context. The one below takes
     * ready-made interactors instead.
     */
    public FriendInvitationPresenter(FriendInvitationContract.View view) {
        this.view = view;
        this.preparingInteractor = new InvitationPreparingInteractorImpl(view.getViewContext());
        this.invitationSendInteractor = new InvitationSendInteractorImpl(view.getViewContext());
    }

    public FriendInvitationPresenter(FriendInvitationContract.View view, InvitationPreparingInteractor preparingInteractor, InvitationSendInteractor invitationSendInteractor) {
        this.view = view;
        this.preparingInteractor = preparingInteractor;
        this.invitationSendInteractor = invitationSendInteractor;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Listeners are registered before loadScreenData, so a result from the request started
        // there can reach this presenter.
        preparingInteractor.registerListener(this);
        invitationSendInteractor.registerListener(this);
        loadScreenData();
    }

    @Override
    public void loadScreenData() {
        // The cached path calls onScreenDataSuccess directly and skips the loading layout.
        if (invitationScreenData != null) {
            onScreenDataSuccess(invitationScreenData);
        } else if(view !=null) {
            view.showLoadingLayout();
            preparingInteractor.loadScreenData();
        }
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        preparingInteractor.unregisterListener();
        invitationSendInteractor.unregisterListener();
    }

    @Override
    public void onSendClicked() {
        viewData = view.getViewData();

        // The invitation is sent only when every validator passes. displayViewData runs either
        // way, so error flags or values are shown after every tap.
        if (valid()) {
            view.showLoadingBtnView();
            // The request body is read from the view again through getInvitationData, separately
            // from the validated snapshot.
            invitationSendInteractor.invite(view.getInvitationData());
        }
        displayViewData();
    }

    public void displayViewData() {
        if (viewData == null) {
            return;
        }

        displayFieldData(ViewDataHolder.FieldKey.FIRST_NAME, viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME));
        displayFieldData(ViewDataHolder.FieldKey.LAST_NAME, viewData.getField(ViewDataHolder.FieldKey.LAST_NAME));
        displayFieldData(ViewDataHolder.FieldKey.EMAIL, viewData.getField(ViewDataHolder.FieldKey.EMAIL));
        displayFieldData(ViewDataHolder.FieldKey.MOBILE_PHONE, viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE));
        displayFieldData(ViewDataHolder.FieldKey.MODEL, viewData.getField(ViewDataHolder.FieldKey.MODEL));
    }

    private boolean valid() {
        // The non-short-circuit & runs every validator, so each invalid field is marked even after
        // an earlier one fails. For example, an empty first name and a bad email both get errors
        // in one tap. The model field is not validated.
        return validateFields(new EmptyFieldValidator(), viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME))
                &
               validateFields(new EmptyFieldValidator(), viewData.getField(ViewDataHolder.FieldKey.LAST_NAME))
                &
               validateFields(new EmailValidator(), viewData.getField(ViewDataHolder.FieldKey.EMAIL))
                &
               validateFields(new MobilePhoneValidator(), viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE));
    }

    private void displayFieldData(ViewDataHolder.FieldKey key, ViewDataHolder.Field field) {
        if (key != null && field != null) {
            // A field with an error gets its error text. Any other field has its value written
            // back to the view.
            if (field.error == true) {
                view.setFieldError(key, field.errorText);
            } else {
                view.setFieldValue(key, field.value);
            }
        }
    }

    public boolean validateFields(final Validator validator, final ViewDataHolder.Field... fields) {
        // A null validator or a null array counts as valid.
        if (fields == null || validator == null) {
            return true;
        }

        return validator.validate(view.getViewContext(), fields);
    }

    @Override
    public void onDestroy(Context context) {
        // After this the view is null, so any later interactor callback returns without touching
        // the screen.
        this.preparingInteractor = null;
        this.invitationSendInteractor = null;
        this.view = null;
    }

    @Override
    public void onScreenDataSuccess(InvitationScreenData invitationScreenData) {
        if (view != null) {
            // Data is cached only while a view is attached. Getting the description assumes
            // getReferFriendConfig() is non-null.
            this.invitationScreenData = invitationScreenData;
            view.updateHeader(invitationScreenData.getReferFriendConfig().getInvitationDescription());
            view.updateCarModels("-1", invitationScreenData.getCars());
            view.updatePrefixes(-1, invitationScreenData.getPrefixes());
            view.showNormalLayout();
        }
    }

    @Override
    public void onScreenDataError(Throwable e) {
        if (view != null) {
            view.showErrorLayout(view.getViewContext().getString(ErrorMessageFactory.createMessage(e)));
        }
    }

    @Override
    public void onInvitationSuccess() {
        if (this.view != null) {
            // The layout and the button are restored before customFinish(true) closes the screen
            // with a success result.
            view.showNormalLayout();
            view.showNormalBtnView();
            view.customFinish(true);
        }
    }

    @Override
    public void onInvitationError(Throwable e) {
        if (this.view != null) {
            view.showNormalBtnView();
            view.showNormalLayout();
            // Server validation errors are turned into a message built from the error itself. Any
            // other error is mapped to a string resource id and resolved through the view's
            // context.
            if (e instanceof ServerValidationError) {
                view.showError(ErrorMessageFactory.createMessageConcatString(view.getViewContext(), e));
            } else {
                view.showError(view.getViewContext().getString(ErrorMessageFactory.createMessage(e)));

            }
        }
    }
}
