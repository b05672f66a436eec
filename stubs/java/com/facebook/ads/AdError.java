// Stand-in for Facebook Audience Network (not served here): why an ad failed to load. The test ads
// never fail, so nothing here makes one.
package com.facebook.ads;

public interface AdError {
    String getErrorMessage();
}
