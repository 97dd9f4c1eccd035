/*
 * List-selection dialog backed by a SelectDialog model. onCreateView finds the list and message
 * views and builds an adapter from the model's items. onViewCreated then sets the choice mode,
 * attaches that adapter and pre-checks the model's selected indices. Subclasses can swap mAdapter
 * between these two steps. getData returns the list's checked positions.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.DialogListAdapter;
import com.cynotia.material_ui.dialogs.model.SelectDialog;

public class SelectDialogFragment extends BaseDialogFragment<SelectDialog,SelectDialogFragment> {

    public static final Class<?> TAG = SelectDialogFragment.class;
    protected ListView mListView;
    protected TextView mDialogMessage;
    /**
     * Created in onCreateView and attached to the list in onViewCreated.
     */
    protected BaseAdapter mAdapter;
    private int mPositionInList;

    public static SelectDialogFragment newInstance(SelectDialog selectDialog, int requestCode) {
        SelectDialogFragment sdf = new SelectDialogFragment();
        sdf.putConfigToBundle(selectDialog,requestCode);
        return sdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater,container,savedInstanceState);

        mListView = (ListView) v.findViewById(R.id.dialog_listView);
        mDialogMessage = (TextView) v.findViewById(R.id.message);

        initBaseDialog(v);

        // A null message hides the TextView; this class assigns it no text.
        if (this.mDialogModel.getmMessageText() == null) {
            mDialogMessage.setVisibility(View.GONE);
        }

        mAdapter = new DialogListAdapter(this.getContext(), this.mDialogModel.getItemsToCheck());

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // The list is set up here rather than in onCreateView, so an adapter that a subclass
        // assigns after super.onCreateView is the one attached.
        prepareListDialog(v);
    }

    @Override
    public Object getData() {
        // Returns the list's SparseBooleanArray keyed by position; an entry can be false after a
        // row is unchecked, and in single mode at most one entry is true.
        return mListView.getCheckedItemPositions();
    }


    private void prepareListDialog(View v) {

        // intialize the listView with its choiceMode
        // look if it is multiple choice or single choice
        if (this.mDialogModel.isMulti())
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        else
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mListView.setAdapter(mAdapter);

        int[] changedItems = this.mDialogModel.getSelectedItemsIndex();

        // A null index array leaves every row unchecked.
        if (changedItems == null) {
            return;
        }

        for (int i = 0; i < changedItems.length; i++) {
            mListView.setItemChecked(this.mDialogModel.getSelectedItemsIndex()[i], true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_select_body;
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }

}
