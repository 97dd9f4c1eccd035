/*
 * Builder variant of the selection dialog that takes a list of dealer view models and builds the
 * dealer-option fragment instead of the plain selection fragment.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.SelectDealerOptionsFragment;

import java.util.List;

public class RenaultDealerOptionDialogModel extends SelectDialog {

    public static class Builder extends com.cynotia.material_ui.dialogs.model.SelectDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Inherited setters return SelectDialog.Builder, so call this before them or keep the
         * reference; build still dispatches to the override below either way.
         */
        public RenaultDealerOptionDialogModel.Builder model(List<RenaultDealerListAdapter.RenaultDealerListViewModel> items){
            super.items(items);
            return this;
        }

        @Override
        public BaseDialogFragment build(int dialogId) {
            // dialogModel is the SelectDialog created by the parent constructor; no instance of
            // this subclass is made.
            return SelectDealerOptionsFragment.newInstance(dialogModel, dialogId);
        }
    }
}
