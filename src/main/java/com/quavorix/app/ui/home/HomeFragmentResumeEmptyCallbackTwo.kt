package com.quavorix.app.ui.home

/**
 * An empty callback used by the resume listener.
 */
private object HomeFragmentResumeEmptyCallbackTwo : () -> Unit {
    /**
     * Has no body, so invoking it has no effect.
     */
    override fun invoke() {
    }
}
