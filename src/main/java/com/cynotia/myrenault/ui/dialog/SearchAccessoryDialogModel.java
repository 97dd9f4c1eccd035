/*
 * Holds the preset search filters for SearchAccessoryDialog. Each builder method writes one field
 * of the single model created in the constructor and returns the builder for chaining. build()
 * hands that model, with a request code, to a new SearchAccessoryDialog.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

public class SearchAccessoryDialogModel extends StandardDialog
{
    /**
     * Passed to setClickable on the promotion switch. Like the other booleans here, it defaults to
     * false when not set.
     */
    boolean promotionClickable;
    boolean promotion;
    boolean freeDelivery;
    boolean deliveryAvailable;
    boolean featured;
    /**
     * Boxed so it can stay null when no car is preset. The dialog uses it to select the matching
     * spinner entry once car models load.
     */
    Integer carModelId;
    /**
     * Shown in the search field; null unless searchText() is called.
     */
    String searchText;

    public static class Builder extends AbstractDialogBuilder<Builder> {

        SearchAccessoryDialogModel model;
        public Builder(Context context) {
            super(context);
            model = new SearchAccessoryDialogModel();
            setModel(model);
        }

        public Builder searchText(String searchText){
            model.searchText = searchText;
            return this;
        }

        public Builder carModelId(Integer carModelId){
            model.carModelId = carModelId;
            return this;
        }

        public Builder featured(boolean featured){
            model.featured = featured;
            return this;
        }

        public Builder promotion(boolean promotion){
            model.promotion = promotion;
            return this;
        }

        public Builder freeDelivery(boolean freeDelivery){
            model.freeDelivery = freeDelivery;
            return this;
        }

        public Builder deliveryAvailable(boolean deliveryAvailable){
            model.deliveryAvailable = deliveryAvailable;
            return this;
        }

        public Builder promotionClickable(boolean promotionClickable){
            model.promotionClickable = promotionClickable;
            return this;
        }

        public CustomDialogFragment build(int requestCode) {
            CustomDialogFragment dialogInstance = new SearchAccessoryDialog();
            dialogInstance.putConfigToBundle(model, requestCode);
            return dialogInstance;
        }
    }
}
