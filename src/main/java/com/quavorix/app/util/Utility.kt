package com.quavorix.app.util

/**
 * Elvis operators to make null coercion easier.
 */
infix fun <T> T?.or(compute: () -> T): T = this ?: compute()
/**
 * Fallback is evaluated eagerly, even when the receiver is non-null.
 */
infix fun <T> T?.or(o: T): T = this ?: o
