package com.cynotia.myrenault.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;

import java.lang.ref.WeakReference;

public class SnackbarFactory {

    /**
     * createSnackbar must be called first; every other method uses the snackbar it creates.
     */
    public static class Builder {

        Snackbar snackbar = null;
        /**
         * Held weakly so the builder does not keep the context alive; addAction resolves its
         * colour through it.
         */
        WeakReference<Context> mContext = null;

        /**
         * Create SnackBar
         *
         * @param context  context
         * @param view     view
         * @param text     text
         * @param duration duration
         * @return Builder
         */
        public Builder createSnackbar(final Context context, final View view, final int text, final int duration) {
            return createSnackbar(context, view, context.getString(text), duration);
        }

        /***
         * Create SnackBar
         *
         * @param context context
         * @param view view
         * @param text text
         * @param duration duration
         * @return Builder
         */
        public Builder createSnackbar(final Context context, final View view, final String text, final int duration) {
            mContext = new WeakReference<>(context);
            snackbar = Snackbar.make(view, text, duration);
            // Sets the app's regular font on the message text view.
            final TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarTextView.setTypeface(FontManager.getRegular(context));
            return this;

        }

        /***
         * Set duration SnackBar.
         *
         * @param duration duration
         * @return Builder
         */
        public Builder setDuration(final int duration) {
            snackbar.setDuration(duration);
            return this;
        }

        /***
         * Add action text
         *
         * @param actionRes action
         * @param listener listener
         * @return Builder
         */
        public Builder addAction(final int actionRes, final View.OnClickListener listener) {
            snackbar.setAction(actionRes, listener);
            // Call while the context is still alive, since the action colour is looked up through
            // the weak reference.
            snackbar.setActionTextColor(ContextCompat.getColor(mContext.get(), R.color.colorAccent));
            return this;
        }

        /***
         * Removes the CoordinatorLayout behavior of the snackbar view before it is drawn.
         * @return Builder
         */
        public Builder setDismissible() {

            // The layout params exist only once the view is in its parent, so the behavior is
            // cleared in the first pre-draw pass.
            snackbar.getView().getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        // Implementation of the interface OnPreDrawListener
                        public boolean onPreDraw() {
                            // We have to stop the listener from firing here otherwise it will be called repeatedly
                            snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                            // Only CoordinatorLayout params carry a behavior; other parents are
                            // left as they are.
                            if (snackbar.getView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                                final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                                lp.setBehavior(null); //Remove Behaviour
                            }
                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });
            return this;
        }

        /***
         * Build SnackBar.
         * @return Snackbar
         */
        public Snackbar build() {
            // Returns the snackbar unshown; the caller calls show().
            return snackbar;
        }

    }

    /***
     * Enum for snackbar types - offline, online and online with refresh.
     */
    public enum SnackbarType {
        SNACKBAR_OFFLINE, SNACKBAR_ONLINE, SNACKBAR_ONLINE_REFRESH
    }
}
