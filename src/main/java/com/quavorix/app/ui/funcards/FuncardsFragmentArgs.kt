/*
 * Holds the optional funcardToReload string for the card list screen and moves it to and from a
 * Bundle or a SavedStateHandle under the key "funcardToReload".
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FuncardsFragmentArgs(
  val funcardToReload: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("funcardToReload", this.funcardToReload)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FuncardsFragmentArgs {
      bundle.classLoader = FuncardsFragmentArgs::class.java.classLoader
      val __funcardToReload : String?
      if (bundle.containsKey("funcardToReload")) {
        __funcardToReload = bundle.getString("funcardToReload")
      } else {
        __funcardToReload = null
      }
      return FuncardsFragmentArgs(__funcardToReload)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FuncardsFragmentArgs {
      val __funcardToReload : String?
      if (savedStateHandle.contains("funcardToReload")) {
        __funcardToReload = savedStateHandle.get<String?>("funcardToReload")
      } else {
        __funcardToReload = null
      }
      return FuncardsFragmentArgs(__funcardToReload)
    }
  }
}
