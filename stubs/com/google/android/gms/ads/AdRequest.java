package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request. The stand-in asks no ad server, so a request
 * carries nothing.
 */
public class AdRequest {
}
