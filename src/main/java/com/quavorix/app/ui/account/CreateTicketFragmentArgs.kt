/*
 * Holds the create-ticket screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "subject" and "center", the same keys
 * ContactUsFragmentDirections writes. Subject is required and non-null; center is optional and
 * defaults to null.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CreateTicketFragmentArgs(
  val subject: String,
  val center: CenterFB? = null
) : NavArgs {
  /**
   * Writes the same keys that fromBundle reads, so toBundle followed by fromBundle yields equal
   * args.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("subject", this.subject)
    if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putParcelable("center", this.center as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putSerializable("center", this.center as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateTicketFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal a Parcelable CenterFB defined in the
      // app.
      bundle.setClassLoader(CreateTicketFragmentArgs::class.java.classLoader)
      // Subject fails with IllegalArgumentException both when the key is absent and when it is
      // present but null.
      val __subject : String?
      if (bundle.containsKey("subject")) {
        __subject = bundle.getString("subject")
        if (__subject == null) {
          throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
      }
      val __center : CenterFB?
      if (bundle.containsKey("center")) {
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java) ||
            Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          __center = bundle.get("center") as CenterFB?
        } else {
          throw UnsupportedOperationException(CenterFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __center = null
      }
      return CreateTicketFragmentArgs(__subject, __center)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateTicketFragmentArgs {
      val __subject : String?
      if (savedStateHandle.contains("subject")) {
        __subject = savedStateHandle["subject"]
        if (__subject == null) {
          throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
      }
      val __center : CenterFB?
      if (savedStateHandle.contains("center")) {
        __center = savedStateHandle["center"]
      } else {
        __center = null
      }
      return CreateTicketFragmentArgs(__subject, __center)
    }
  }
}
