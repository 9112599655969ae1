package com.quavorix.app.ui.home

/**
 * An empty callback used when setting up the active offer login UI.
 */
private object HomeFragmentActiveOfferEmptyCallbackOne : () -> Unit {
    /**
     * Has no body, so invoking it has no effect.
     */
    override fun invoke() {
    }
}
