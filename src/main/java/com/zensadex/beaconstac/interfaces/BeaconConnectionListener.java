/*
 * Declares no methods, so implementers have nothing to provide.
 */
package com.zensadex.beaconstac.interfaces;

public interface BeaconConnectionListener {
}
