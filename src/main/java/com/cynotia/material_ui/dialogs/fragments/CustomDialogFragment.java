package com.cynotia.material_ui.dialogs.fragments;

import com.cynotia.material_ui.dialogs.model.StandardDialog;

/**
 * Base for dialogs that build their whole view themselves instead of using the standard layout.
 */
public abstract class CustomDialogFragment<MODEL extends StandardDialog, THIS_DIALOG_TYPE extends CustomDialogFragment<MODEL, ?>> extends BaseDialogFragment<MODEL, THIS_DIALOG_TYPE> {



}
