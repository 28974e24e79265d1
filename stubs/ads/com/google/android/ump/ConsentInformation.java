// Stand-in for the User Messaging Platform (a consent service, not rebuilt here): only what the app calls.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public static class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Always reports success in this stub and ignores its arguments; the real service can call
        // the failure listener.
        UserMessagingPlatform.onMainThread(success::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return !UserMessagingPlatform.consentObtained;
    }

    public int getConsentStatus() {
        return UserMessagingPlatform.consentObtained ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }
}
