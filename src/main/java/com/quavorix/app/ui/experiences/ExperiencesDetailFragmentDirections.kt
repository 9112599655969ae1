/*
 * Builds the navigation actions that leave the experience detail screen, each pairing a fixed
 * action id from R.id with an optional model object packed into a Bundle. Callers get instances
 * only through the companion factories, which return them as NavDirections so the concrete classes
 * stay hidden. A NavController reads actionId to pick the destination and arguments to hand it
 * data, and the getter rebuilds the Bundle on every read. Five booking actions carry an
 * ActiveOfferFB under the key "activeOffer", the menu action a CenterFB under "center", and the
 * self action an ActivityFB under "activity".
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it serves only as a namespace
 * for the companion factories.
 */
class ExperiencesDetailFragmentDirections private constructor() {
    /**
     * Carries the offer to the bowling booking destination; as a data class, two instances are
     * equal when their activeOffer values are equal.
     */
    private data class ActionExperienceDetailToBookBowling(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        /**
         * Fixed per class and not a constructor parameter, so it takes no part in the generated
         * equals, hashCode or copy.
         */
        override val actionId: Int = R.id.action_experience_detail_to_book_bowling

        /**
         * The cast target is decided at runtime, so the compiler may warn that a cast can never
         * succeed; the isAssignableFrom check below lets a cast run only when ActiveOfferFB
         * implements that interface.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is created on each access, so changes a caller makes to a returned
                // Bundle do not carry over to the next read.
                val result = Bundle()
                // Parcelable is tried first, so a type implementing both interfaces goes in as a
                // Parcelable. A null activeOffer still writes the key, with a null value, because
                // null casts to a nullable type.
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                // If ActiveOfferFB implements neither interface, both branches are skipped and an
                // empty Bundle is returned, so the offer is not passed at all.
                return result
            }
    }

    /**
     * Passes the chosen center to the menu destination under the key "center", with the same
     * Parcelable-then-Serializable choice.
     */
    private data class ActionExperienceDetailToMenu(
        val center: CenterFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_menu

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
                    result.putParcelable("center", this.center as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
                    result.putSerializable("center", this.center as Serializable?)
                }
                return result
            }
    }

    /**
     * Re-enters the experience detail destination through its own action id, passing an ActivityFB
     * under the key "activity".
     */
    private data class ActionExperienceDetailSelf(
        val activity: ActivityFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_self

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // For example, if ActivityFB is only Serializable, this check fails and the value
                // is written with putSerializable instead.
                if (Parcelable::class.java.isAssignableFrom(ActivityFB::class.java)) {
                    result.putParcelable("activity", this.activity as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActivityFB::class.java)) {
                    result.putSerializable("activity", this.activity as Serializable?)
                }
                return result
            }
    }

    /**
     * Same argument handling as the bowling action, differing only in actionId, so the birthday
     * booking destination reads the offer from the same "activeOffer" key.
     */
    private data class ActionExperienceDetailToBookBirthday(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_birthday

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    /**
     * Equal activeOffer values make two party instances equal, but one is never equal to the
     * bowling or birthday variant, because the generated equals also requires the same class.
     */
    private data class ActionExperienceDetailToBookParty(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_party

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    /**
     * Virtual booking variant with the same "activeOffer" handling.
     */
    private data class ActionExperienceDetailToBookVirtual(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_virtual

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    /**
     * Storyroom booking variant with the same "activeOffer" handling.
     */
    private data class ActionExperienceDetailToBookStoryroom(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_storyroom

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    /**
     * Season pass booking variant with the same "activeOffer" handling.
     */
    private data class ActionExperienceDetailToBookSeasonpass(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_seasonpass

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    /**
     * Each factory defaults its argument to null, so a call with no argument yields directions
     * whose Bundle holds null under the key, or holds nothing when the type is neither Parcelable
     * nor Serializable.
     */
    companion object {
        /**
         * The declared return type is NavDirections, which keeps the private data class out of the
         * caller's view.
         */
        fun actionExperienceDetailToBookBowling(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookBowling(activeOffer)

        fun actionExperienceDetailToMenu(center: CenterFB? = null): NavDirections
                = ActionExperienceDetailToMenu(center)

        fun actionExperienceDetailSelf(activity: ActivityFB? = null): NavDirections
                = ActionExperienceDetailSelf(activity)

        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookBirthday(activeOffer)

        fun actionExperienceDetailToBookParty(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookParty(activeOffer)

        fun actionExperienceDetailToBookVirtual(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookVirtual(activeOffer)

        fun actionExperienceDetailToBookStoryroom(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookStoryroom(activeOffer)

        /**
         * Like the other factories, this wraps the argument without checking it; the type check
         * happens only when arguments is read.
         */
        fun actionExperienceDetailToBookSeasonpass(activeOffer: ActiveOfferFB? = null): NavDirections
                = ActionExperienceDetailToBookSeasonpass(activeOffer)
    }
}
