// Stand-in for the Facebook Audience Network SDK com.facebook.ads.Ad (not served); the type every
// ad object has and every callback names.
package com.facebook.ads;

public interface Ad {
}
