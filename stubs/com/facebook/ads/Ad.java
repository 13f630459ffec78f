// Plain stand-in for the Facebook Audience Network SDK, which is not served here: there is no ad network, so nothing loads.
package com.facebook.ads;

public interface Ad {
}
