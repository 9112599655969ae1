/*
 * Shows the navigation argument as a full-width Code 128 barcode image with its text below it, and
 * goes back to home when the screen is tapped. onCreateView inflates the view binding and
 * registers the fragment on the view lifecycle. onViewCreated then injects dependencies, makes the
 * host toolbar transparent, encodes the bitmap and fills both views.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.appComponent
import com.quavorix.app.databinding.FragmentBarcodeOverlayBinding
import com.quavorix.app.network.FirebaseAPI
import javax.inject.Inject

class BarcodeOverlayFragment : Fragment(R.layout.fragment_barcode_overlay), LifecycleObserver {

    /**
     * Set only when appComponent.inject runs in onViewCreated, so reading it before then throws.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * Parsed lazily from the fragment's arguments; a missing or null barcodeValue throws
     * IllegalArgumentException on first access.
     */
    private val args: BarcodeOverlayFragmentArgs by navArgs()

    private lateinit var binding: FragmentBarcodeOverlayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBarcodeOverlayBinding.inflate(inflater, container, false)
        val view = binding.root

        // The observer is added to the view lifecycle, which is created anew with each view, not
        // to the fragment's own lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inject ourselves for dependencies
        appComponent.inject(this)

        // Setup Toolbar
        (requireActivity() as MainActivity).apply {
            // The cast above throws ClassCastException unless the host activity is MainActivity.
            this.setNavTitle("")
            this.setNavBackgroundColor(android.R.color.transparent)
            this.setNavBackArrow(R.drawable.arrow_back_dark_lg)
            this.setStatusBarClear()
        }

        val barcodeValue = args.barcodeValue

        // Convert these measurements to density independent pixels for displaying the barcode
        // image to screen from its 885px x 300px width height
        val scale: Float = requireContext().resources.displayMetrics.density
        // At density 2.0 this gives 1770 by 600 pixels; toInt drops any fraction.
        val widthPixels = (885f * scale).toInt()
        val heightPixels = (300f * scale).toInt()

        // Encode and convert the barcode string to a bitmap
        val mWriter = BarcodeEncoder()
        // The bitmap has the pixel size computed above, and any encoding failure is thrown from
        // here without being caught.
        val mBitMatrix = mWriter.encodeBitmap(barcodeValue, BarcodeFormat.CODE_128, widthPixels, heightPixels)

        // Set the image and text fields
        binding.ivBarcode.setImageBitmap(mBitMatrix)
        binding.tvBarcode.text = barcodeValue

        // Setup button call back
        binding.clBarcodeOverlayRoot.setOnClickListener {
            // No arguments are given, so home receives a null center and a null
            // overlayBtnSelection.
            val action = BarcodeOverlayFragmentDirections.actionBarcodeOverlayToHome()
            findNavController().navigate(action)
        }

    }
}
