/*
 * Shows the model's text as one checked row and reports the fixed string "result". Because it
 * extends CustomDialogFragment, the base class skips its frame style and standard layout, so this
 * row is the whole dialog.
 */
package com.cynotia.material_ui.dialogs.customdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;

public class CustomDialogTest extends CustomDialogFragment<CustomDialogModel, CustomDialogTest> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is the row itself, which lets the cast to
        // CheckedTextView hold.
        CheckedTextView view = (CheckedTextView) inflater.inflate(android.R.layout.select_dialog_singlechoice, container, false);
        view.setText(getDialogModel().text);view.setChecked(true);
        return view;
    }

    @Override
    public Object getData() {
        return "result";
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }
}
