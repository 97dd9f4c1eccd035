/*
 * Activity base that installs the layout's flow_toolbar as the support action bar with the Up
 * arrow shown; call prepareFlowToolbar once the content view containing that toolbar is set.
 */
package com.cynotia.myrenault.ui;

import androidx.appcompat.widget.Toolbar;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.base.GenericActivity;

public abstract class ToolbarActivity extends GenericActivity {

    public void prepareFlowToolbar() {
        Toolbar toolbar = findViewById(R.id.flow_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
