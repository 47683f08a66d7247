/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): the type of an ad.
 */
package com.facebook.ads;

public interface Ad {
}
