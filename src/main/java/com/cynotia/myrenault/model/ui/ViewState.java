/*
 * Exposes four boolean screen states, loading, error, normal and empty, to data-bound layouts
 * through @Bindable getters. Each setter stores its flag and notifies the binding with that
 * property's id, and cleanViews clears all four at once. A new instance starts in the loading
 * state.
 */
package com.cynotia.myrenault.model.ui;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

// Arguments of notifyPropertyChanged are generated data binding property ids
public class ViewState extends BaseObservable
{

        /**
         * Changes only its own flag and leaves the others as they are, so several can be true at
         * once unless cleanViews or the other setters clear them.
         */
        public void setLoading(boolean isLoading)
        {
                this.isLoading = isLoading;
                notifyPropertyChanged(23);
        }

        @Bindable
        public boolean isLoading()
        {
                return this.isLoading;
        }

        public void setError(boolean isError)
        {
                this.isError = isError;
                notifyPropertyChanged(10);
        }

        @Bindable
        public boolean isError()
        {
                return this.isError;
        }

        public void setNormal(boolean isNormal)
        {
                this.isNormal = isNormal;
                notifyPropertyChanged(25);
        }

        @Bindable
        public boolean isNormal()
        {
                return isNormal;
        }

        public void setEmpty(boolean isEmpty)
        {
                this.isEmpty = isEmpty;
                notifyPropertyChanged(9);
        }

        @Bindable
        public boolean isEmpty()
        {
                return isEmpty;
        }

        /**
         * Writes the fields directly instead of through the setters, then sends a single
         * notification rather than one per flag.
         */
        public void cleanViews()
        {
                isError = false;
                isLoading = false;
                isNormal = false;
                isEmpty = false;

                notifyPropertyChanged(0);
        }

        /**
         * Only isLoading starts true; the other three start false.
         */
        private boolean isLoading = true;
        private boolean isError = false;
        private boolean isNormal = false;
        private boolean isEmpty = false;

}
