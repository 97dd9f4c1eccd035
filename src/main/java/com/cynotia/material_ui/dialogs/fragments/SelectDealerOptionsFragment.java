/*
 * List-selection dialog that reuses the parent's list setup but swaps in a different adapter, and
 * returns the checked model items themselves rather than their positions.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.material_ui.dialogs.model.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectDealerOptionsFragment extends SelectDialogFragment {

    public static SelectDealerOptionsFragment newInstance(SelectDialog selectDialog, int requestCode) {
        SelectDealerOptionsFragment sdf = new SelectDealerOptionsFragment();
        sdf.putConfigToBundle(selectDialog, requestCode);
        return sdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //super init listView and texView
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the parent's adapter after super.onCreateView but before onViewCreated, where
        // the parent's prepareListDialog attaches mAdapter to the list, so this adapter is the one
        // shown.
        mAdapter = new RenaultDealerListAdapter(this.getContext(), this.mDialogModel.getItemsToCheck());

        return v;
    }

    @Override
    public Object getData() {
        // The checked-position array can hold entries whose value is false, so each value is
        // checked. For example, {0: true, 3: false, 5: true} returns items 0 and 5 from the
        // model's list.
        List checkedItemList = new ArrayList<>();
        for (int i = 0; i < mListView.getCheckedItemPositions().size(); i++) {
            int key = mListView.getCheckedItemPositions().keyAt(i);
            if (mListView.getCheckedItemPositions().get(key)) {
                checkedItemList.add(this.mDialogModel.getItemsToCheck().get(key));
            }
        }
        return checkedItemList;
    }

}
