/*
 * Builds the configuration for a DealerHoursDialog. The builder creates one model and registers it
 * with setModel, and hours() attaches the opening hours to it. build() then hands that same model,
 * with a request code, to a new DealerHoursDialog through putConfigToBundle.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;
import com.cynotia.myrenault.model.ui.booking.OpenHours;

public class DealerHoursDialogModel extends StandardDialog {
	/**
	 * Left null unless hours() is called.
	 */
	OpenHours dealerHours;
						
	public static class Builder extends AbstractDialogBuilder<Builder> {
		
		DealerHoursDialogModel model;
		
		public Builder(Context context) {
			super(context);
			model = new DealerHoursDialogModel();
			setModel(model);
		}

		public Builder hours(OpenHours hours) {
			model.dealerHours = hours;
			return this;
		}
		
		public CustomDialogFragment build(int requestCode) {
			CustomDialogFragment dialogInstance = new DealerHoursDialog();
			dialogInstance.putConfigToBundle(model, requestCode);
			return dialogInstance;
		}
	}
}
