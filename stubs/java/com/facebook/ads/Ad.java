// Stand-in for Facebook Audience Network (not served here): the common type of its ads.
package com.facebook.ads;

public interface Ad {
}
