/*
 * Carries the optional ActivityFB navigation argument under the key "activity", converting it to
 * and from a Bundle or a SavedStateHandle. The storage form, Parcelable or Serializable, is chosen
 * by checking ActivityFB's class at runtime. A missing key yields a null activity.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActivityFB
import java.io.Serializable

data class ExperiencesDetailFragmentArgs(
  val activity: ActivityFB? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable takes precedence over Serializable; if ActivityFB is neither, nothing is written.
    if (Parcelable::class.java.isAssignableFrom(ActivityFB::class.java)) {
      result.putParcelable("activity", this.activity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ActivityFB::class.java)) {
      result.putSerializable("activity", this.activity as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExperiencesDetailFragmentArgs {
      // The class loader is needed so the bundle can rebuild app classes when unmarshalling.
      bundle.classLoader = ExperiencesDetailFragmentArgs::class.java.classLoader
      val __activity : ActivityFB?
      if (bundle.containsKey("activity")) {
        if (Parcelable::class.java.isAssignableFrom(ActivityFB::class.java) ||
            Serializable::class.java.isAssignableFrom(ActivityFB::class.java)) {
          // Works for either stored form, and a stored null gives a null activity.
          __activity = bundle.get("activity") as ActivityFB?
        } else {
          // Reached only when the key exists but ActivityFB supports neither storage form.
          throw UnsupportedOperationException(ActivityFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __activity = null
      }
      return ExperiencesDetailFragmentArgs(__activity)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExperiencesDetailFragmentArgs {
      val __activity : ActivityFB?
      if (savedStateHandle.contains("activity")) {
        // The value is cast to ActivityFB? on retrieval.
        __activity = savedStateHandle["activity"]
      } else {
        __activity = null
      }
      return ExperiencesDetailFragmentArgs(__activity)
    }
  }
}
