package com.quavorix.app.ui.home

/**
 * Callback used while checking for a missing user first name; it ignores its argument.
 */
private object HomeFragmentCheckForMissingUserFirstNameCallback : (String) -> Unit {
    /**
     * Has no body, so the result passed in is discarded.
     */
    override fun invoke(result: String) {
    }
}
