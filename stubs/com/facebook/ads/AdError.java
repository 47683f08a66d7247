/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): an ad error.
 */
package com.facebook.ads;

public class AdError {
}
