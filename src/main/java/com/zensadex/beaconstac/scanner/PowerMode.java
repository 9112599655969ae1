/*
 * Names three power levels, HIGH, BALANCED and LOW, with no values attached.
 */
package com.zensadex.beaconstac.scanner;

public enum PowerMode {
    HIGH, BALANCED, LOW
}
