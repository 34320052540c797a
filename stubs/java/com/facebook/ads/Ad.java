// Stand-in for the Audience Network SDK (com.facebook.ads): loads no ad.
package com.facebook.ads;

public interface Ad {
}
