/*
 * Holds the settings shared by every dialog model: title, the positive and negative labels, style
 * values, submit mode and the two cancel flags. The builders write the protected fields directly,
 * and the fragments read them through these getters. Because the class is Serializable, any field
 * a subclass adds must be serializable too for the whole model to serialize.
 */
package com.cynotia.material_ui.dialogs.model;

import android.text.TextUtils;

import java.io.Serializable;

public class StandardDialog  implements Serializable {

    protected String mDialogTitle;
    protected int mDialgoButtonStyle;

    /**
     * Both labels start null, so isCancelButton is false until a negative label is set.
     */
    protected String mDialogButtonOk = null;
    protected String mDialogButtonCancel = null;
    protected int mDialogStyle;

    protected long mDialogButtonStyleType;
    protected long mDialogSubmitMode;
    /**
     * Both stay false when the builder's cancelable setters are never called.
     */
    protected boolean mDialogCancelable;
    protected boolean mDialogCancelableOnTouchOutside;


    public String getDialogButtonCancel() {
        return mDialogButtonCancel;
    }


    public String getDialogButtonOk() {
        return mDialogButtonOk;
    }

    public void setDialogButtonOk(String mDialogButtonOk) {
        this.mDialogButtonOk = mDialogButtonOk;
    }

    public void setDialogButtonCancel(String mDialogButtonCancel) {
        this.mDialogButtonCancel = mDialogButtonCancel;
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset title and an empty one both give
     * false.
     */
    public boolean isTitle() {
        return !TextUtils.isEmpty(getDialogTitle());
    }

    public boolean isCancelButton() {
        return !TextUtils.isEmpty(getDialogButtonCancel());
    }

    public long getDialogButtonStyleType() {
        return mDialogButtonStyleType;
    }


    public int getDialogStyle() {
        return mDialogStyle;
    }

    public long getDialogSubmitMode() {
        return mDialogSubmitMode;
    }

    public boolean ismDialogCancelable() {
        return mDialogCancelable;
    }

    public boolean ismDialogCancelableOnTouchOutside() {
        return mDialogCancelableOnTouchOutside;
    }

    public int getDialogButtonStyle() {
        return mDialgoButtonStyle;
    }
    public void setDialogButtonStyle(int buttonStyle) {
        this.mDialgoButtonStyle = buttonStyle;
    }

}
