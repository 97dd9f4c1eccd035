/*
 * Model for a list selection dialog and its builder. The builder stores the item list, an optional
 * message, and the preselected indexes with a single/multi flag. build passes the model with a
 * dialog id to SelectDialogFragment. A subclass builder can reuse dialogModel and override build
 * to target another fragment.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.SelectDialogFragment;

import java.util.List;

public class SelectDialog extends StandardDialog {

    public List getItemsToCheck() {
        return itemsToCheck;
    }

    public int[] getSelectedItemsIndex() {
        return mSelectedItemIndex;
    }


    private List itemsToCheck;
    private boolean multi;

    public boolean isMulti() {
        return multi;
    }

    public String getmMessageText() {
        return mMessageText;
    }

    /**
     * Null until singleSelect or multiSelect runs; isMulti is false in that case.
     */
    private int[] mSelectedItemIndex;
    private String mMessageText;

    public static class Builder extends AbstractDialogBuilder<SelectDialog.Builder> {

        SelectDialog dialogModel;


        public Builder(Context context) {
            super(context);
            dialogModel = new SelectDialog();
            super.setModel(dialogModel);
        }


        public Builder message(String message) {
            dialogModel.mMessageText = message;
            return this;
        }

        public Builder message(int message) {
            dialogModel.mMessageText = ctx.getString(message);
            return this;
        }

        public Builder items(List items) {
            dialogModel.itemsToCheck = items;
            return this;
        }

        /**
         * Wraps the one index in a new array: singleSelect(3) gives [3] with multi false.
         */
        public Builder singleSelect(int id) {
            dialogModel.mSelectedItemIndex = new int[1];
            dialogModel.mSelectedItemIndex[0] = id;
            dialogModel.multi = false;
            return this;
        }

        /**
         * Keeps the varargs array itself: multiSelect(0, 2) gives [0, 2] with multi true, and
         * multiSelect() gives an empty array. Whichever of the two select calls runs last wins.
         */
        public Builder multiSelect(int... ids) {
            dialogModel.mSelectedItemIndex = ids;
            dialogModel.multi = true;
            return this;
        }

        public BaseDialogFragment build(int dialogId) {
            return SelectDialogFragment.newInstance(dialogModel, dialogId);
        }

    }

}
