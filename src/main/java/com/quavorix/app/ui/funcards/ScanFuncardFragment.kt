/*
 * Scans ITF barcodes with the device camera and hands the scanned text to the add-funcard screen
 * through navigation. The fragment observes its own view lifecycle, stopping the camera on pause
 * and restarting it on resume, and both steps need camera permission. On first display it either
 * sets up the scanner at once or asks for the permission and sets it up in the permission
 * callback. A non-empty result navigates away. An empty one resumes the preview so scanning goes
 * on.
 */
package com.quavorix.app.ui.funcards

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentScanFuncardBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import javax.inject.Inject
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScanFuncardFragment : Fragment(R.layout.fragment_scan_funcard), LifecycleObserver,
  ZXingScannerView.ResultHandler {

  private lateinit var binding: FragmentScanFuncardBinding

  @Inject
  lateinit var firebaseAPI: FirebaseAPI

  /**
   * Runs on the view lifecycle's ON_PAUSE, because onCreateView registers this fragment as an
   * observer of viewLifecycleOwner.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private fun pauseListener() {
    if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA)
      == PackageManager.PERMISSION_GRANTED
    ) {
      binding.scanner.stopCamera()
    }
  }

  /**
   * Re-registers the handler before starting the camera, so scans taken after a pause and resume
   * are still delivered to handleResult.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private fun resumeListener() {
    if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA)
      == PackageManager.PERMISSION_GRANTED
    ) {
      binding.scanner.setResultHandler(this)
      binding.scanner.startCamera()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentScanFuncardBinding.inflate(inflater, container, false)
    this.binding = binding
    val view = binding.root
    // Registered on the view lifecycle, not the fragment's, so the listeners follow this view and
    // end with it.
    viewLifecycleOwner.lifecycle.addObserver(this)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    getAppComponent(this).inject(this)
    firebaseAPI.logEventScreenView(
      screenName = "ScanFuncardFragment",
      className = "MEEFuncardCameraStage"
    )
    // Throws ClassCastException if the hosting activity is not MainActivity.
    val navActivity = (requireActivity() as MainActivity)
    navActivity.setNavTitle(R.string.scan_funcard)
    navActivity.setNavTitleColor(R.color.body_light)
    navActivity.setNavBackgroundColor(android.R.color.transparent)
    navActivity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
    navActivity.setStatusBarClear()
    initializeBarcodeScanner()
  }

  companion object {
    /**
     * Request code that onRequestPermissionsResult compares against to recognise this fragment's
     * camera request.
     */
    const val PERMISSION_REQUEST_CAMERA = 45
  }

  override fun handleResult(rawResult: Result) {
    if (rawResult.text.isNotEmpty()) {
      // The scanned text becomes the barcodeValue argument of the add-funcard destination.
      val action = ScanFuncardFragmentDirections.actionScanFuncardToAddFuncard(rawResult.text)
      findNavController().navigate(action)
    } else {
      // prep the Scanner for the next result
      binding.scanner.resumeCameraPreview(this)
    }
  }

  private fun initializeBarcodeScanner() {
    // initiate camera if we have permission
    if (checkPermissions()) {
      // Restricts decoding to the ITF format only.
      binding.scanner.setFormats(listOf(BarcodeFormat.ITF))
      // setup the listener so that we can handle results
      binding.scanner.setResultHandler(this)
      // start the camera, unless the view has not resumed yet and resumeListener will start it
      if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        binding.scanner.startCamera()
      }
    }
  }

  /**
   * Returns false and starts an asynchronous permission request when the camera permission is
   * missing. Scanner setup then moves to onRequestPermissionsResult.
   */
  private fun checkPermissions(): Boolean {
    var hasPermission = true
    if (ContextCompat.checkSelfPermission(
        requireActivity(),
        Manifest.permission.CAMERA
      )
      != PackageManager.PERMISSION_GRANTED
    ) {
      requestPermissions(
        arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA
      )
      hasPermission = false
    }
    return hasPermission
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // init the scanner if we've requested permissions
    if (requestCode == PERMISSION_REQUEST_CAMERA) {
      // Repeats the setup from initializeBarcodeScanner, which was skipped while the permission
      // was missing.
      binding.scanner.setFormats(listOf(BarcodeFormat.ITF))
      // setup the listener so that we can handle results
      binding.scanner.setResultHandler(this)
      // start the camera, unless the view has not resumed yet and resumeListener will start it
      if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        binding.scanner.startCamera()
      }
    }
  }
}
