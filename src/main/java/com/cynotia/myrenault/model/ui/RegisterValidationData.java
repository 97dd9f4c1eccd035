/*
 * Holds one key/value pair for each registration form field, from email and password through
 * personal details to the car's VIN and model. It also groups integer codes for VIN, email and
 * phone. Every field starts null and is read and replaced only through its getter and setter, with
 * no checks, so a caller must handle null for any field that was never set. The title pair is
 * written by setTitle and read back by getGender.
 */
package com.cynotia.myrenault.model.ui;

/**
 * Setters replace the stored pair reference outright, so passing null clears a field and setting a
 * new pair drops the previous one.
 */
public class RegisterValidationData
{
        /**
         * VIN codes come as a pair, one for exists and one for not exists, with distinct values so
         * either can be matched with a plain int comparison.
         */
        public static class VINCodes
        {
                public static final int EXISTS     = 1201;
                public static final int NOT_EXISTS = 1202;
        }

        /**
         * Email has only an exists code; no other email outcome is defined here.
         */
        public static class EmailCodes
        {
                public static final int EXISTS = 1001;
        }

        /**
         * Phone likewise has only an exists code. The values across the three groups are all
         * distinct, so a code from one group never equals a code from another.
         */
        public static class PhoneCodes
        {
                public static final int EXISTS = 1301;
        }

        /**
         * Each pair stays null until its setter is called, and none of the getters substitutes a
         * default.
         */
        private RegisterKeyValuePair<String, String> mEmail                    = null;
        private RegisterKeyValuePair<String, String> mPassword                 = null;
        private RegisterKeyValuePair<String, String> mConfirmPassword          = null;
        private RegisterKeyValuePair<String, String> mLegalTerms               = null;
        private RegisterKeyValuePair<String, String> mCommunicationAgreements  = null;
        private RegisterKeyValuePair<String, String> mPhone                    = null;
        private RegisterKeyValuePair<String, String> mCity                     = null;
        private RegisterKeyValuePair<String, String> mRegion                   = null;
        private RegisterKeyValuePair<String, String> mLastName                 = null;
        private RegisterKeyValuePair<String, String> mFirstName                = null;
        private RegisterKeyValuePair<String, String> mTitle                    = null;
        private RegisterKeyValuePair<String, String> mDateOfRegistration       = null;
        /**
         * mVin and mModel hold the car part of the registration data, kept beside the personal
         * fields in the same mutable object.
         */
        private RegisterKeyValuePair<String, String> mVin                      = null;
        private RegisterKeyValuePair<String, String> mModel                    = null;

        public RegisterKeyValuePair<String, String> getEmail()
        {
                return mEmail;
        }

        public void setEmail(RegisterKeyValuePair<String, String> mEmail)
        {
                this.mEmail = mEmail;
        }

        public RegisterKeyValuePair<String, String> getPassword()
        {
                return mPassword;
        }

        public void setPassword(RegisterKeyValuePair<String, String> mPassword)
        {
                this.mPassword = mPassword;
        }

        public RegisterKeyValuePair<String, String> getConfirmPassword()
        {
                return mConfirmPassword;
        }

        public void setConfirmPassword(RegisterKeyValuePair<String, String> mConfirmPassword)
        {
                this.mConfirmPassword = mConfirmPassword;
        }

        public RegisterKeyValuePair<String, String> getLegalTerms()
        {
                return mLegalTerms;
        }

        public void setLegalTerms(RegisterKeyValuePair<String, String> mLegalTerms)
        {
                this.mLegalTerms = mLegalTerms;
        }

        public RegisterKeyValuePair<String, String> getCommunicationAgreements()
        {
                return mCommunicationAgreements;
        }

        public void setCommunicationAgreements(RegisterKeyValuePair<String, String> mCommunicationAgreements)
        {
                this.mCommunicationAgreements = mCommunicationAgreements;
        }

        public RegisterKeyValuePair<String, String> getPhone()
        {
                return mPhone;
        }

        /**
         * Stores the pair in mPhone, which getPhone returns.
         */
        public void setPhone(RegisterKeyValuePair<String, String> mMobilePhone)
        {
                this.mPhone = mMobilePhone;
        }

        public RegisterKeyValuePair<String, String> getCity()
        {
                return mCity;
        }

        public void setCity(RegisterKeyValuePair<String, String> mCity)
        {
                this.mCity = mCity;
        }

        public RegisterKeyValuePair<String, String> getRegion()
        {
                return mRegion;
        }

        public void setRegion(RegisterKeyValuePair<String, String> mRegion)
        {
                this.mRegion = mRegion;
        }

        public RegisterKeyValuePair<String, String> getLastName()
        {
                return mLastName;
        }

        public void setLastName(RegisterKeyValuePair<String, String> mLastName)
        {
                this.mLastName = mLastName;
        }

        public RegisterKeyValuePair<String, String> getFirstName()
        {
                return mFirstName;
        }

        public void setFirstName(RegisterKeyValuePair<String, String> mFirstName)
        {
                this.mFirstName = mFirstName;
        }

        /**
         * Returns mTitle, the pair stored by setTitle; no other field holds this value.
         */
        public RegisterKeyValuePair<String, String> getGender()
        {
                return mTitle;
        }

        /**
         * Writes the field that getGender reads, so the two calls form a pair.
         */
        public void setTitle(RegisterKeyValuePair<String, String> mTitle)
        {
                this.mTitle = mTitle;
        }

        public RegisterKeyValuePair<String, String> getDateOfRegistration()
        {
                return mDateOfRegistration;
        }

        public void setDateOfRegistration(RegisterKeyValuePair<String, String> mDateOfRegistration)
        {
                this.mDateOfRegistration = mDateOfRegistration;
        }

        public RegisterKeyValuePair<String, String> getVin()
        {
                return mVin;
        }

        public void setVin(RegisterKeyValuePair<String, String> mVin)
        {
                this.mVin = mVin;
        }

        public RegisterKeyValuePair<String, String> getModel()
        {
                return mModel;
        }

        public void setModel(RegisterKeyValuePair<String, String> mModel)
        {
                this.mModel = mModel;
        }
}
