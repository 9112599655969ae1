/*
 * Carries the one required subject string for the center picker and turns it into, or rebuilds it
 * from, a Bundle or SavedStateHandle. Both readers reject a missing key and a null value with
 * IllegalArgumentException. Because of that, every instance they return holds a non-null subject.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketSelectMainEventFragmentArgs(
  val subject: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("subject", this.subject)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketSelectMainEventFragmentArgs {
      // The class loader is set before reading so that any custom classes in the bundle resolve
      // with this app's loader.
      bundle.setClassLoader(TicketSelectMainEventFragmentArgs::class.java.classLoader)
      val __subject : String?
      if (bundle.containsKey("subject")) {
        __subject = bundle.getString("subject")
        if (__subject == null) {
          throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
      }
      return TicketSelectMainEventFragmentArgs(__subject)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketSelectMainEventFragmentArgs {
      // The same absent and null rules as fromBundle apply, applied to saved state instead of a
      // Bundle.
      val __subject : String?
      if (savedStateHandle.contains("subject")) {
        __subject = savedStateHandle["subject"]
        if (__subject == null) {
          throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
      }
      return TicketSelectMainEventFragmentArgs(__subject)
    }
  }
}
