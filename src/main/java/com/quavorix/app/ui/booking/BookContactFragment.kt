/*
 * Collects the contact details for a booking, prefilling them from saved user data and enabling
 * the continue button only when every field is filled and the email is valid. Four boolean flags
 * record which fields hold text. TextWatchers update the flags, and togglePayButton combines them
 * with a fresh email check. On continue, the entered values are saved back through Utility, so a
 * later visit prefills them. The booking from the navigation arguments is then forwarded to the
 * add-ons step. Cancelling asks for confirmation before handing the booking to Utility's cancel
 * flow.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookContactBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class BookContactFragment() : Fragment(R.layout.fragment_book_contact), LifecycleObserver {

    private lateinit var binding: FragmentBookContactBinding

    private val args: BookContactFragmentArgs by navArgs()

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    /**
     * Each flag is true while its field is counted as filled; togglePayButton reads all four.
     */
    private var hasEmail = false
    private var hasFirstName = false
    private var hasLastName = false
    private var hasPhoneNumer = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = FragmentBookContactBinding.inflate(inflater, container, false)
        val rootView = binding.root
        // Registers this fragment on the view's lifecycle rather than the fragment's, so the
        // observer is tied to this inflated view.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before firebaseAPI, utility or mainEventAPI are touched below;
        // reading any of them first would fail on an uninitialized lateinit property.
        getAppComponent().inject(this@BookContactFragment)

        firebaseAPI.logEventScreenView("BookContactFragment", "MEEBookContactStage")

        val activity = requireActivity() as MainActivity
        activity.setNavTitleColor(R.color.body_light)
        activity.setNavBackgroundColor(android.R.color.transparent)
        activity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        activity.setStatusBarClear()

        utility.hideProgressSpinner(this@BookContactFragment.activity)

        // When no booking was passed, nothing is prefilled and no watchers are attached.
        // togglePayButton is then never called, so the button keeps whatever enabled state the
        // layout gives it.
        val booking: Booking? = args.booking

        booking?.also {
            binding.tvStep5Mycenter.text = booking.center.name
            binding.tvStep5MycenterAddress.text = booking.center.address

            // For example, 7:30 PM on a Saturday, March 7, prints as "Saturday 3/07 | 7:30 PM":
            // the month is not padded, but the day is.
            val dateTimeFormat = DateTimeFormat.forPattern("EEEE M/dd | h:mm a")
            binding.tvPlayDatetime.text = dateTimeFormat.print(booking.date)

            // Prefill the contact fields from the saved user details
            val email = if (utility.readUserEmail() != null)
                utility.readUserEmail()
            else
                ""
            val firstName = if (utility.readUserFirstName() != null)
                utility.readUserFirstName()
            else
                ""
            val lastName = if (utility.readUserLastName() != null)
                utility.readUserLastName()
            else
                ""
            val phone = if (utility.readUserPhoneNumber() != null)
                utility.readUserPhoneNumber()
            else
                ""
            binding.etEmail.setText(email)
            binding.etFirstName.setText(firstName)
            binding.etLastName.setText(lastName)
            binding.etPhoneNumber.setText(phone)

            // At prefill the email flag also requires a valid address. The watcher below sets it
            // from non-emptiness alone, because togglePayButton checks validity itself.
            if (email != null && email.isNotEmpty() && utility.isValidEmail(email))
                hasEmail = true

            if (firstName != null && firstName.isNotEmpty())
                hasFirstName = true

            if (lastName != null && lastName.isNotEmpty())
                hasLastName = true

            if (phone != null && phone.isNotEmpty())
                hasPhoneNumer = true

            binding.etEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A field counts as filled once it holds any character, spaces included. So a
                    // lone space sets the name or phone flag to true.
                    hasEmail = s!!.isNotEmpty()
                    togglePayButton()
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            binding.etFirstName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hasFirstName = s!!.isNotEmpty()
                    togglePayButton()
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            binding.etLastName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hasLastName = s!!.isNotEmpty()
                    togglePayButton()
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hasPhoneNumer = s!!.isNotEmpty()
                    togglePayButton()
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Sets the button state from the prefilled values, since the watchers were attached
            // after setText and did not fire for it.
            togglePayButton()

        }

        // The dialog cannot be dismissed by tapping outside it. Only the positive button acts, and
        // only when a booking was passed.
        binding.btnBookingLaneCancel.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                    .setTitle(resources.getString(R.string.want_to_cancel))
                    .setMessage(resources.getString(R.string.all_your_details))
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->
                        val booking: Booking? = args.booking
                        booking?.also {
                            utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, booking.bookingType, booking)
                        }
                    }
                    .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, which ->
                    }
                    .show()
        }

        binding.btnBookCheckout.setOnClickListener {
            var email = binding.etEmail.text.toString()
            email = email.replace("\\s".toRegex(), "")
            utility.saveUserEmail(email)
            utility.saveUserFirstName(binding.etFirstName.text.toString())
            utility.saveUserLastName(binding.etLastName.text.toString())
            utility.saveUserPhoneNumber(binding.etPhoneNumber.text.toString())

            // Forwards the original booking argument unchanged. The contact details travel only
            // through Utility's saved values, not through the action.
            val action = BookContactFragmentDirections.actionBookContactToBookAddons(args.booking)
            this@BookContactFragment.findNavController().navigate(action)
        }

    }

    /**
     * Re-derives email validity on every call from the current text with whitespace removed. The
     * email flag alone is therefore not enough to enable the button.
     */
    private fun togglePayButton() {
        var email = binding.etEmail.text.toString()
        email = email.replace("\\s".toRegex(), "")
        binding.btnBookCheckout.isEnabled = hasEmail
                    && utility.isValidEmail(email)
                    && hasFirstName
                    && hasLastName
                    && hasPhoneNumer
    }

}
