/*
 * Keeps at most one dialog fragment shown through it at a time, tracked in the fragment field.
 * show uses the fragment's currentTag, as a string, as its tag, and adopts any fragment the
 * manager already holds under that tag. close dismisses whichever fragment is tracked and clears
 * the field so another can be shown.
 */
package com.cynotia.material_ui.dialogs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;

public class DialogManager{

    BaseDialogFragment fragment = null;

    public void show(FragmentManager fragmentManager, BaseDialogFragment newFragment){
        // When dialog is already shown
        if (fragment != null) return;
        // When fragment is already in backStack also return
        Fragment fragmentExist = fragmentManager.findFragmentByTag(Integer.toString(newFragment.currentTag));
        // Adopting an already-added fragment with the same tag means close will dismiss that
        // instance instead of showing a second copy.
        if(fragmentExist != null){
            fragment = (BaseDialogFragment) fragmentExist;
            return;
        }

        // Create and show the dialog.
        newFragment.show(fragmentManager, Integer.toString(newFragment.currentTag));
        fragment = newFragment;
    }

    /**
     * Does nothing when no fragment is tracked; after dismissing, the cleared field lets the next
     * show display a new dialog.
     */
    public void close(int requstCode){
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }
    }
}
