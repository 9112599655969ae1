/*
 * Builds typed NavDirections for the three actions leaving the funcard call-to-action screen. The
 * private constructor means callers reach them only through the companion factory functions.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.R

class AddFuncardCTAFragmentDirections private constructor() {
    private data class ActionAddFuncardCtaToAddFuncard(
        val barcodeValue: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_funcard_cta_to_add_funcard

        /**
         * A new Bundle is built on every read. A null barcodeValue is still stored under its key.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("barcodeValue", this@ActionAddFuncardCtaToAddFuncard.barcodeValue)
        }
    }

    private data class ActionAddFuncardCtaToFuncards(
        val funcardToReload: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_funcard_cta_to_funcards

        override val arguments: Bundle get() = Bundle().apply {
            putString("funcardToReload", this@ActionAddFuncardCtaToFuncards.funcardToReload)
        }
    }

    companion object {
        /**
         * With the default, the resulting Bundle holds a null barcodeValue rather than omitting
         * it.
         */
        fun actionAddFuncardCtaToAddFuncard(barcodeValue: String? = null): NavDirections =
                ActionAddFuncardCtaToAddFuncard(barcodeValue)

        /**
         * The login action has no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
         */
        fun actionAddFuncardCtaToLoginCta(): NavDirections =
                ActionOnlyNavDirections(R.id.action_add_funcard_cta_to_login_cta)

        fun actionAddFuncardCtaToFuncards(funcardToReload: String? = null): NavDirections =
                ActionAddFuncardCtaToFuncards(funcardToReload)
    }
}
