/*
 * Carries one message string for a password reset result, null until setMessage is called.
 */
package com.cynotia.myrenault.model.ui;

public class ResetPassword
{
        private String mMessage = null;

        public String getMessage()
        {
                return mMessage;
        }

        public void setMessage(String mMessage)
        {
                this.mMessage = mMessage;
        }
}
