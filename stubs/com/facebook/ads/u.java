/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): the listener of an ad.
 * a(ad, error) reports a failed load, a(ad) a loaded ad; b, c and d are the SDK's other events.
 */
package com.facebook.ads;

public interface u {
	void a(b ad, d adError);

	void a(b ad);

	void b(b ad);

	void c(b ad);

	void d(b ad);
}
