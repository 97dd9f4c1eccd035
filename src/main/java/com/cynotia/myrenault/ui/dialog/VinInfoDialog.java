/*
 * Shows a static VIN information layout in a dialog that closes through its close image or through
 * the cancel actions the dialog model allows. It returns a fixed result and always reports a
 * successful submit.
 */
package com.cynotia.myrenault.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;

public class VinInfoDialog
        extends CustomDialogFragment<VinInfoDialogModel,VinInfoDialog>
        implements View.OnClickListener
{
    private final static Class<?> LOG_TAG = VinInfoDialog.class;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.dialog_vin_info, container, false);
        ImageView closeDialog = (ImageView)view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        // Back-press and outside-touch cancelling follow the flags on the dialog model.
        setCancelable(mDialogModel.ismDialogCancelable());
        getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());
        // The window can be null, so the transparent background is applied only when a window
        // exists.
        if(getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }
    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG,"onClick: "+v);
        int id = v.getId();
        if(id == R.id.closeDialog){
            dismiss();
        }
    }

    @Override
    public Object getData() {
        // Returns a constant because the dialog collects no input.
        return "result";
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }
}
