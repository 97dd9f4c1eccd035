/*
 * Links the retry button in the fragment's error stub to onRetryClick through a debouncing click
 * listener, and unbind removes that link.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.dealer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class MyDealerFragment_ViewBinding implements Unbinder {
    private MyDealerFragment target;

    private View retryButton;

    public MyDealerFragment_ViewBinding(final MyDealerFragment target, View source) {
        this.target = target;
        this.retryButton = Utils.findRequiredView(source, R.id.fragment_my_dealer_stub_error_button, "method 'onRetryClick'");
        this.retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listener stops the view from holding a reference to the fragment.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
