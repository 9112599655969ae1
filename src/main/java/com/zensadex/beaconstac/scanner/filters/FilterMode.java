/*
 * Names three filter kinds; this is the type of SignalFilter's filterMode field.
 */
package com.zensadex.beaconstac.scanner.filters;

public enum FilterMode {
    ARMA, RUNNING_AVERAGE, GAUSSIAN
}
