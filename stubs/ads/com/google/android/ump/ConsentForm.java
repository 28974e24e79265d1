// Stand-in for the User Messaging Platform (a consent service, not rebuilt here): showing the form
// stands for the user's answer; it is dismissed at once and consent is then obtained.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.consentObtained = true;
        UserMessagingPlatform.onMainThread(() -> listener.onConsentFormDismissed(null));
    }
}
