package com.zensadex.beaconstac.interfaces;

/**
 * Set through Beaconstac.overrideBeaconstacNotification; while one is set the SDK shows no rule
 * notifications of its own.
 */
public interface BeaconstacNotification {
}
