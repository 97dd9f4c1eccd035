/*
 * Stand-in for StepViewModel of the stepstone material-stepper library (not served by any registry
 * in a usable version). Written from the app's callers.
 */
package com.stepstone.stepper.viewmodel;

import android.content.Context;

/**
 * What the stepper shows about a step outside the step itself: its title.
 */
public class StepViewModel {

    private final CharSequence title;

    private StepViewModel(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public static class Builder {

        private CharSequence title;

        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title);
        }
    }
}
