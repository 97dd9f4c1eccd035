package com.cynotia.myrenault.ui.adapters.model;

import com.cynotia.myrenault.component.SpinnerAdapter;

/**
 * The spinner entry of the adapters: the same thing as SpinnerAdapter.SpinnerItem (a shown name
 * and an id), under the name the adapters and holders use.
 */
public class SpinnerItem extends SpinnerAdapter.SpinnerItem {

    public SpinnerItem(String name, String id) {
        super(name, id);
    }
}
