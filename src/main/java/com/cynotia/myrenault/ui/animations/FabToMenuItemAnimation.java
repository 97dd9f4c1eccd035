package com.cynotia.myrenault.ui.animations;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.util.listener.AppBarStateChangeListener;

/**
 * While the app bar is collapsed the floating button is out of sight, so its action moves into
 * the toolbar: the menu item with the given id is shown (growing in) when the app bar collapses
 * and hidden again when it leaves the collapsed state. Disabled, the item stays hidden.
 */
public class FabToMenuItemAnimation extends AppBarStateChangeListener {

    private static final long SHOW_DURATION = 200;

    private final int menuItemId;
    private Menu menu;
    private boolean collapsed = false;
    private boolean enabled = true;

    public FabToMenuItemAnimation(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        updateMenuItem(false);
    }

    /**
     * Whether the action is in the menu now, i.e. the app bar is collapsed and this is enabled.
     */
    public boolean isMenuCollapsed() {
        return enabled && collapsed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateMenuItem(false);
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        collapsed = state == State.COLLAPSED;
        updateMenuItem(true);
    }

    private void updateMenuItem(boolean animate) {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(menuItemId);
        if (item == null) {
            return;
        }
        boolean show = isMenuCollapsed();
        item.setVisible(show);

        View actionView = item.getActionView();
        if (actionView == null) {
            return;
        }
        actionView.animate().cancel();
        if (show && animate) {
            actionView.setScaleX(0f);
            actionView.setScaleY(0f);
            actionView.animate().scaleX(1f).scaleY(1f).setDuration(SHOW_DURATION).start();
        } else {
            actionView.setScaleX(1f);
            actionView.setScaleY(1f);
        }
    }
}
