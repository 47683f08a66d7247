/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): the base type of an ad.
 */
package com.facebook.ads;

public class b {
}
