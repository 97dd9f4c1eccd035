/*
 * Base for the fluent dialog builders. Each subclass constructor creates its model and passes it
 * to setModel. After that, every setter here writes straight into that shared StandardDialog and
 * returns the builder as T, so calls can be chained. Setters that take an int look the text up as
 * a string resource through the stored Context. A setter called before setModel would dereference
 * a null model.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractDialogBuilder<T> {


    /**
     * Values meant for style(int); the model stores whatever int is passed, without checking it
     * against these.
     */
    public static final int FLAT = 0;
    public static final int NORMAL = 1;

    @Retention(RetentionPolicy.SOURCE)

    public @interface DialogModes {
    }

    /**
     * Values for the button style type; buttonStyleType takes a long, so these ints widen on the
     * way in.
     */
    public static final int  OK = 1;
    public static final int CANCEL = 2;
    public static final int OK_AND_CANCEL = 4;
    public static final int NO = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonStyleType {
    }


    /**
     * This is the same object the subclass builder keeps in its own field, so base and subclass
     * setters fill one model.
     */
    StandardDialog dialog;
    protected Context ctx;

    protected AbstractDialogBuilder(Context ctx) {
        this.ctx = ctx;
    }

    protected void setModel(StandardDialog model) {
        this.dialog = model;
    }


    public T title(String title) {
        dialog.mDialogTitle = title;
        // The unchecked cast holds only when T is the concrete builder class itself, as each
        // subclass declares it.
        return (T) this;
    }

    public T title(int title) {
        // The id is resolved at once, so the model keeps the text, not the resource id.
        dialog.mDialogTitle = ctx.getString(title);
        return (T) this;
    }

    public T style(int mode) {
        dialog.mDialogStyle = mode;
        return (T) this;
    }

    public T buttonStyleType(long type) {
        dialog.mDialogButtonStyleType = type;
        return (T) this;
    }

    public T buttonStyle(int style) {
        dialog.mDialgoButtonStyle = style;
        return (T) this;
    }

    public T positiveButton(String name) {
        dialog.mDialogButtonOk = name;
        return (T) this;
    }

    public T negativeButton(String name) {
        dialog.mDialogButtonCancel = name;
        return (T) this;
    }

    public T positiveButton(int name) {
        dialog.mDialogButtonOk = ctx.getString(name);
        return (T) this;
    }

    public T negativeButton(int name) {
        dialog.mDialogButtonCancel = ctx.getString(name);
        return (T) this;
    }

    public T submitMode(long mode) {
        dialog.mDialogSubmitMode = mode;
        return (T) this;
    }

    public T cancelable(boolean cancelable) {
        dialog.mDialogCancelable = cancelable;
        return (T) this;
    }

    public T cancelableOnTouchOutside(boolean cancelable) {
        dialog.mDialogCancelableOnTouchOutside = cancelable;
        return (T) this;
    }
}
