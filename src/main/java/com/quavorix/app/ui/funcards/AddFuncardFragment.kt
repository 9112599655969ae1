/*
 * Collects a card number, a four-digit pin and a nickname, and enables the add button only when
 * all three input flags are set. The number field is split into groups of four by the inner
 * watcher, and the spaces are stripped again before the card is sent through mainEventAPI. On
 * success, the card is stored as the main card if none were saved before, and a success dialog
 * that leads to the card list appears after a 500 ms timer. On failure, an error dialog is shown
 * instead. Injection happens in onViewCreated, so the injected fields cannot be used before that
 * call.
 */
package com.quavorix.app.ui.funcards

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentAddFuncardBinding
import com.quavorix.app.db.models.CardCustomizations
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardNew
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule

class AddFuncardFragment : Fragment(R.layout.fragment_add_funcard), LifecycleObserver {

    companion object {
        val TAG = AddFuncardFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentAddFuncardBinding

    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility
    private var hasFuncardNickName = false
    /**
     * Set by FuncardNumberTextWatcher and read together with the pin and nickname flags in
     * toggleAddFuncardButton.
     */
    var hasFuncardNumber = false
    private var hasPinNumber = false
    private val args : AddFuncardFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddFuncardBinding.inflate(inflater, container, false)
        val view = binding.root
        // Registers this fragment with the view lifecycle, not the fragment lifecycle, so
        // destroyListener runs when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(this@AddFuncardFragment)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dagger init
        this@AddFuncardFragment.getAppComponent().inject(this@AddFuncardFragment)

        // log analytic event
        firebaseAPI.logEventScreenView("AddFuncardFragment", "MEEFuncardAddStage")
        // The cast throws ClassCastException if the host activity is not MainActivity.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.add_funcard)
        mainActivity.setNavTitleColor(R.color.body_light)
        mainActivity.setNavBackgroundColor(android.R.color.transparent)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        mainActivity.setStatusBarClear()

        // set funcard number edittext to numeric raw input mask
        binding.etFuncardNumber.setRawInputType( InputType.TYPE_CLASS_NUMBER )

        // setup funcard number text formatting with space every 4 digits
        binding.etFuncardNumber.addTextChangedListener( FuncardNumberTextWatcher() )

        // if there is a barcode value passed in we set it on the funcard number et
        if (args.barcodeValue != null) binding.etFuncardNumber.setText(args.barcodeValue)

        // let users dismiss keyboard by clicking outside of edittext
        binding.clAddFuncard.setOnClickListener { Utility.hideKeyboard(view) }

        // setup listener for camera click icon
        binding.ibtnCameraScan.setOnClickListener {
            // Whatever button closes the dialog, dismissal leads to the scan screen. The
            // IllegalArgumentException is caught when the navigation action is not valid from the
            // current destination.
            val funcardNumbersDialogFragment = FuncardNumbersDialogFragment()
            funcardNumbersDialogFragment.setOnDismissListener(object : FuncardNumbersDialogFragment.OnDismissListener {
              override fun onDismiss(buttonId: Int) {
                  try {
                      findNavController().navigate(R.id.action_add_funcard_to_scan_funcard)
                  } catch (exception: IllegalArgumentException) {
                      exception.printStackTrace()
                  }
              }
            })
            // requireParentFragment throws if this fragment has no parent, so the dialog relies on
            // being hosted inside another fragment such as a navigation host.
            funcardNumbersDialogFragment.show(requireParentFragment().childFragmentManager, "FuncardNumbersDialogFragment")
        }

        // add funcard button click listener
        binding.btnAddFuncard.setOnClickListener { addFuncardButtonView ->
            Utility.hideKeyboard(addFuncardButtonView)
            // With a null account id the click does nothing: no spinner and no request.
            val accountId = utility.readAccountId()
            accountId?.let {
                utility.showProgressSpinner(activity)
                val cardCustomizations = ArrayList<CardCustomizations>()
                cardCustomizations.add(CardCustomizations("bgColor", "Blue"))
                // Removes the display spaces added by the watcher, so "1234 5678 9012" is sent as
                // "123456789012".
                val funcardNumber = binding.etFuncardNumber.text.toString().replace("\\s".toRegex(), "")
                val newFuncard = FuncardNew(
                    funcardNumber,
                    binding.etFuncardPin.text.toString(),
                    binding.etFuncardNickname.text.toString(),
                    cardCustomizations
                )
                // The first lambda handles success and the second receives the failure message.
                // Both hide the spinner that was shown just above.
                mainEventAPI.addFuncard(it, newFuncard, {
                    // save this card as main default when no funcards were saved before
                    if (!utility.readHasFuncards()) {
                        utility.saveHasFuncards(true)
                        // Pin and nickname are read from the fields again when the callback runs,
                        // so edits made while the request is pending end up in the saved main
                        // card.
                        utility.saveMainFuncard(
                        Funcard(
                            "1", funcardNumber, binding.etFuncardPin.text.toString(),
                            binding.etFuncardNickname.text.toString(), "",
                            0, 0, 0, 0, 0, 0, null, null, 0, cardCustomizations)
                        )
                    }

                    // hide the spinner
                    utility.hideProgressSpinner(activity)

                    // show success alert dialog to user
                    Timer("pause", false).schedule(500) {
                        // The Timer callback runs on a background thread, so the dialog is posted
                        // to the UI thread. It is skipped entirely if the fragment is no longer
                        // attached to an activity.
                        activity?.runOnUiThread { showSuccessAlertAfterDelay() }
                    }
                }, { badRequestMessage ->
                    utility.hideProgressSpinner(activity)
                    Log.e(TAG, "addFuncard failed: $badRequestMessage")
                    activity?.let {
                        it.runOnUiThread {
                            // The dialog is not cancelable, and its OK button only closes it,
                            // leaving the user on this screen to retry.
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle("Add Funcard Failed")
                                .setMessage("Sorry, but we were unable add this funcard. " +
                                        "Please verify the number and pin and try again.")
                                .setCancelable(false)
                                .setPositiveButton( resources.getString(R.string.ok)) { dialogInterface: DialogInterface, _: Int -> }
                                .show()
                        }
                    }
                })
            }
        }

        // setup text changed listeners for enabling/disabling Add funcard button
        binding.etFuncardPin.addTextChangedListener( object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Only exactly four characters count as a valid pin. A null editable leaves
                    // the previous flag unchanged, but the button state is still recomputed.
                    hasPinNumber = it.isNotEmpty() && it.length == 4
                }
                toggleAddFuncardButton()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        binding.etFuncardNickname.addTextChangedListener( object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The non-null assertion throws if the framework ever passes a null editable.
                hasFuncardNickName = editable!!.isNotEmpty()
                toggleAddFuncardButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    private fun showSuccessAlertAfterDelay() {
        // only show the dialog while the fragment is at least started
        if( !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // The nickname is formatted into the string resource. The positive button is the only way
        // out of this non-cancelable dialog, and it navigates to the card list.
        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
            .setTitle(resources.getString(R.string.all_set))
            .setMessage( String.format(resources.getString(R.string.your_funcard_named),
                binding.etFuncardNickname.text.toString()))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.got_it))
            { dialogInterface: DialogInterface, i: Int ->
                findNavController().navigate(R.id.action_add_funcard_to_funcards)
            }
            .show()
    }

    fun toggleAddFuncardButton(){
        // The button stays disabled until every field's watcher has reported valid input.
        binding.btnAddFuncard.isEnabled = hasFuncardNumber && hasPinNumber && hasFuncardNickName
    }

    inner class FuncardNumberTextWatcher: TextWatcher {
        /**
         * Inserting a space calls afterTextChanged again from inside itself. The lock makes that
         * nested call return at once so the loop is not re-entered.
         */
        private var lock = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Once the text exceeds 16 characters, spaces included, no formatting happens and the
            // number flag is not updated.
            if(!lock && s.length <= 16) {
                lock = true
                hasFuncardNumber = true
                toggleAddFuncardButton()
                // Spaces belong at indices 4, 9 and 14. For example, typing "12345" puts '5' at
                // index 4, so a space is inserted to give "1234 5". The next index, 9, is past the
                // end, so the loop stops.
                var i = 4
                while (i < s.length) {
                    if(s.toString()[i] != ' ')
                        s.insert(i, " ")
                    // Each group occupies five positions, four digits plus the separating space,
                    // so the next separator index is five further on.
                    i += 5
                }
                lock = false
            }
        }
    }

    // ON DESTROY
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {

    }
}
