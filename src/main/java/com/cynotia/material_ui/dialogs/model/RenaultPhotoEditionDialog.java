/*
 * Model for a photo-editing dialog, together with its builder. It carries a title, a message,
 * positive and negative labels, three more button labels, and a flag telling whether the photo is
 * the user's. The builder's constructor registers its final model with the base builder, so
 * inherited and local setters fill one object. build then passes it with a dialog id to
 * EditPhotoDialogFragment.newInstancene. The three extra labels come from string resource ids in
 * the builder, or from plain strings through the public setters.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.EditPhotoDialogFragment;

public class RenaultPhotoEditionDialog extends StandardDialog {

    private boolean isUserPhoto;
    private String mDialogMessage;

    @Override
    public void setDialogButtonCancel(String mDialogButtonCancel) {
        this.mDialogButtonCancel = mDialogButtonCancel;
    }


    @Override
    public void setDialogButtonOk(String mDialogButtonOk) {
        this.mDialogButtonOk = mDialogButtonOk;
    }


    public boolean isUserPhoto() {
        return isUserPhoto;
    }

    public void setUserPhoto(boolean userPhoto) {
        isUserPhoto = userPhoto;
    }

    public void setDialogTitle(String mDialogTitle) {
        this.mDialogTitle = mDialogTitle;
    }

    @Override
    public String getDialogButtonCancel() {
        return mDialogButtonCancel;
    }

    @Override
    public String getDialogButtonOk() {
        return mDialogButtonOk;
    }

    /**
     * Null until set; no is* check covers these, unlike the title and cancel label.
     */
    private String button1;
    private String button2;

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public String getButton2() {
        return button2;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    private String button3;

    public String getButton3() {
        return button3;
    }

    public void setButton3(String mDialogButton3) {
        this.button3 = mDialogButton3;
    }
    public String getDialogText() {
        return mDialogMessage;
    }

    @Override
    public String getDialogTitle() {
        return mDialogTitle;
    }

    /**
     * True only for a message with at least one character; null and "" both give false.
     */
    public boolean isContent() {
        return !TextUtils.isEmpty(getDialogText());
    }

    public boolean isTitle() {
        return !TextUtils.isEmpty(getDialogTitle());
    }

    public boolean isCancelButton() {
        return !TextUtils.isEmpty(getDialogButtonCancel());
    }

    public int getDialogStyle() {
        return mDialogStyle;
    }

    public static class Builder extends AbstractDialogBuilder<Builder> {

        final RenaultPhotoEditionDialog dialogModel = new RenaultPhotoEditionDialog();

        public Builder(Context context) {
            super(context);
            super.setModel(dialogModel);
        }


        public Builder message(String message) {
            dialogModel.mDialogMessage = message;
            return this;
        }

        public Builder message(int message) {
            dialogModel.mDialogMessage = ctx.getString(message);
            return this;
        }

        /**
         * Looked up at once, so the model holds the text rather than the id; an id with no
         * matching resource makes getString throw.
         */
        public Builder button1(int button) {
            dialogModel.button1 = ctx.getString(button);
            return this;
        }

        public Builder button2(int button) {
            dialogModel.button2 = ctx.getString(button);
            return this;
        }

        public Builder button3(int button3) {
            dialogModel.button3 = ctx.getString(button3);
            return this;
        }


        /**
         * Stored as given; the flag stays false when this is never called.
         */
        public Builder userPhoto(boolean is) {
            dialogModel.isUserPhoto = is;
            return this;
        }


        /**
         * Passes the builder's own model object, with everything set before this call.
         */
        public BaseDialogFragment build(int dialogId) {
            return EditPhotoDialogFragment.newInstancene(dialogModel, dialogId);
        }
    }
}
