// Stand-in for the User Messaging Platform (a consent service, not rebuilt here): only what the app
// calls. Consent is REQUIRED, with a form, until a form has been shown and dismissed once; then it
// is OBTAINED for the rest of the process.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    static boolean consentObtained;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        // Always succeeds: the failure listener is never called, unlike the real loader.
        onMainThread(() -> success.onConsentFormLoadSuccess(new ConsentForm()));
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
