// Stand-in for the User Messaging Platform (a consent service, not rebuilt here): only what the app calls.
package com.google.android.ump;

/**
 * No error code or message, unlike the real FormError.
 */
public class FormError {
}
