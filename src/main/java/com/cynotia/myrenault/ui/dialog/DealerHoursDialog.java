/*
 * Shows a dealer's opening hours, taken from DealerHoursDialogModel, in an OpenHoursLayout, with a
 * single button labelled by the model's OK text. Either button id only dismisses the dialog; no
 * result is sent to a listener.
 */
package com.cynotia.myrenault.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.OpenHoursLayout;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.util.Logger;

public class DealerHoursDialog extends CustomDialogFragment<DealerHoursDialogModel, DealerHoursDialog>
        implements View.OnClickListener {

    private static final Class<?> LOG_TAG = DealerHoursDialog.class;

    private OpenHours dealerHours;

    private TextView informationText;
    private Button cancelBtn;

    private OpenHoursLayout openHoursLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.dialog_dealer_hours, container, false);
        dealerHours = ((DealerHoursDialogModel) mDialogModel).dealerHours;
        informationText = (TextView) rootView.findViewById(R.id.title);
        // The field named cancelBtn is bound to the button_ok view, which is the single button in
        // this layout.
        cancelBtn = (Button) rootView.findViewById(R.id.button_ok);
        openHoursLayout = (OpenHoursLayout) rootView.findViewById(R.id.dealer_hours);
        openHoursLayout.setData(dealerHours);
        // Takes the model's OK label as it is, with no default fallback.
        cancelBtn.setText(mDialogModel.getDialogButtonOk());
        cancelBtn.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG, "onClick: " + v);
        // Both ids just dismiss. mListener is never called, so callers get no result from this
        // dialog.
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_ok:
                dismiss();
        }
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
