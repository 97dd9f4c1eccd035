/*
 * Turns failures into user-facing text. createMessage picks a string resource id by testing the
 * throwable's type in a fixed order, and returns -1 when the text must come from the exception
 * itself; createMessageString resolves that id through a Context and handles the -1 case.
 * createMessageConcatString and getFieldErrorMsg instead build text from server-supplied field
 * errors, falling back to the update-failed string when there is nothing to show. concatErrors
 * joins plain strings. All methods are static and keep no state.
 */
package com.cynotia.myrenault.util.errors;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.util.Collections;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ErrorMessageFactory {

    /**
     * The instanceof checks run top to bottom and the first match wins, so the RuntimeException
     * catch-all must stay below every specific unchecked type, or those types would get the
     * generic invalid-data text. A checked throwable that is not listed, such as an IOException,
     * ends at update-failed.
     */
    public static int createMessage(Throwable throwable) {

        if (throwable instanceof DownloadLowMemoryException) {
            return R.string.error_lowMemory;
        } else if (throwable instanceof XmlPullParserException) {
            return R.string.error_invalidServiceData;
        } else if (throwable instanceof AccountNotConfirmedException) {
            return R.string.error_invalidUserData;
        } else if (throwable instanceof UnauthorizedException) {
            return R.string.error_unauthorized;
        } else if (throwable instanceof BadDataException) {
            return R.string.error_invalid_data;
        } else if (throwable instanceof NotModifiedException) {
            // Here the resource id comes from the exception instance rather than from a fixed
            // string.
            return ((NotModifiedException)throwable).getMessageId();
        } else if (throwable instanceof UnsupportedMediaTypeException) {
            return R.string.error_invalid_data;
        } else if (throwable instanceof UnknownHostException) {
            return R.string.error_update_failed;
        } else if (throwable instanceof RegisterValidationException) {
            return R.string.error_invalid_data;
        } else if (throwable instanceof InvalidAccountDataException) {
            // -1 is a sentinel, not a resource id; it must not reach Context.getString, which is
            // why createMessageString checks for it.
            return -1;
        } else if (throwable instanceof SocketTimeoutException) {
            return R.string.error_update_failed;
        } else if (throwable instanceof EmailMissingException) {
            return R.string.activity_edit_profile_error_email_invalid;
        } else if (throwable instanceof PhoneMissingException) {
            return R.string.activity_edit_profile_error_phone_invalid;
        } else if (throwable instanceof BadDataException) {
            return R.string.error_invalid_data;
        } else if (throwable instanceof InvalidTokenException) {
            return R.string.error_fcm_not_received;
        } else if (throwable instanceof ServiceDetailsNotFoundException) {
            return R.string.book_service_edition_not_available;
        } else if (throwable instanceof  ReferFriendNotAvailableException) {
            return R.string.friend_invitation_not_available_error;
        } else if (throwable instanceof RuntimeException) {
            return R.string.error_invalid_data;
        } else {
            return R.string.error_update_failed;
        }
    }

    public static String createMessageConcatString(Context context, Throwable throwable) {

        // Default text for any throwable that is not one of the three types handled below.
        String errorMsg = context.getString(R.string.error_update_failed);

        if (throwable instanceof NoDataException) {
            errorMsg = getFieldErrorMsg(context, ((NoDataException) throwable).errors);
        } else if (throwable instanceof ServerValidationError) {
            errorMsg = getFieldErrorMsg(context,((ServerValidationError) throwable).getValidationErrors());
        } else if (throwable instanceof InvalidBookingDataException) {
            errorMsg = ((InvalidBookingDataException) throwable).getErrorWs().getErrorDescription();
        }

        return errorMsg;
    }

    public static String getFieldErrorMsg(Context context, FieldError fieldError) {

        String errorMsg = context.getString(R.string.error_update_failed);

        if (fieldError == null) {
            return errorMsg;
        }

        List<ErrorItem> errors = fieldError.getErrors();

        if (Collections.isEmpty(errors)) {
            return errorMsg;
        }

        StringBuilder sb = new StringBuilder();
        // Only the first ErrorItem is read; each of its messages is followed by a space, so
        // messages "A" and "B" give "A B ".
        List<ErrorCodeMesssageItem> values = errors.get(0).getValues();

        if (Collections.isEmpty(values)) {
            return errorMsg;
        }

        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i).message);
            sb.append(" ");
        }

        return sb.toString();
    }

    public static String createMessageString(Context context, Throwable throwable) {

        // Only InvalidAccountDataException yields -1 here; its server description is shown when
        // present and non-empty, otherwise the invalid-user-data string is used.
        if (createMessage(throwable) == -1 ) {
            if (throwable instanceof InvalidAccountDataException) {
                InvalidAccountDataException ex = (InvalidAccountDataException) throwable;
                if (ex.getError() != null && ex.getError().getErrorDescription() != null) {
                    if (!ex.getError().getErrorDescription().equals("")) {
                        return ex.getError().getErrorDescription();
                    } else {
                        return context.getString(R.string.error_invalidUserData);
                    }
                } else {
                    return context.getString(R.string.error_invalidUserData);
                }
            } else {
                return context.getString(R.string.error_loading_data_failure);
            }
        }
        return context.getString(createMessage(throwable));
    }

    public static String concatErrors(List<String> errorList) {

        String mistakes = "";

        // Each entry is prefixed with a space, so ["a", "b"] gives " a b" and an empty list gives
        // an empty string.
        for (String error : errorList) {
            mistakes = mistakes + " " + error;
        }

        return mistakes;
    }
}
