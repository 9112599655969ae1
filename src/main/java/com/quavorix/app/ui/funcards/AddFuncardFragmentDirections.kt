/*
 * Builds the navigation targets that leave the add-funcard screen: one to the scan screen with no
 * arguments, and one back to the funcards list that can carry an optional funcardToReload string.
 * Callers see only NavDirections, because the data class is private.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.R

class AddFuncardFragmentDirections private constructor() {
    private data class ActionAddFuncardToFuncards(
        val funcardToReload: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_funcard_to_funcards

        /**
         * The bundle is rebuilt on each read and always holds the "funcardToReload" key, even when
         * its value is null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("funcardToReload", this.funcardToReload)
            return result
        }
    }

    companion object {
        fun actionAddFuncardToScanFuncard(): NavDirections =
            ActionOnlyNavDirections(R.id.action_add_funcard_to_scan_funcard)

        fun actionAddFuncardToFuncards(funcardToReload: String? = null): NavDirections =
            ActionAddFuncardToFuncards(funcardToReload)
    }
}
