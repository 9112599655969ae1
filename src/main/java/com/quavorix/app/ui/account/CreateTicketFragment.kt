/*
 * Presents a support-ticket form whose extra inputs depend on the subject passed in through the
 * navigation arguments, and sends the finished form as a Zendesk request. Text watchers on each
 * field set the has* flags and call toggleCreateTicketButton, which enables submission according
 * to the selected subject's rules. Images picked through the Belvedere image stream arrive in
 * onMediaSelected, which adds a row per image and records it in collectMediaResults; row remove
 * buttons and onMediaDeselected undo both. On submit, buildCreateRequest fills in the request,
 * uploads every attachment to collect tokens, and only then passes the request back to the click
 * handler, which sends it and shows a result dialog.
 */
package com.quavorix.app.ui.account

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentCreateTicketBinding
import com.quavorix.app.databinding.ListViewItemAttachedImageBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import javax.inject.Inject
import zendesk.belvedere.BelvedereUi
import zendesk.belvedere.ImageStream
import zendesk.belvedere.MediaResult
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

/**
 * Implements ImageStream.Listener so the Belvedere picker reports selections, deselections and
 * dismissal back to this fragment once onViewCreated registers it.
 */
class CreateTicketFragment : Fragment(R.layout.fragment_create_ticket), ImageStream.Listener {

  /**
   * Assigned in onCreateView, which runs before onViewCreated and every listener that reads the
   * views.
   */
  lateinit var binding: FragmentCreateTicketBinding

  private val args: CreateTicketFragmentArgs by navArgs()

  /**
   * Both providers are set in onViewCreated, and only when Support.INSTANCE.provider() returns a
   * provider.
   */
  private var uploadProvider: UploadProvider? = null
  var requestProvider: RequestProvider? = null
  private var imageStream: ImageStream? = null
  /**
   * Holds the attachments that are currently shown. It drives the image count text and the uploads
   * in buildCreateRequest, and it is cleared after a successful submit.
   */
  val collectMediaResults = ArrayList<MediaResult>()

  /**
   * Starts true because the subject field is filled from the arguments before its watcher is
   * attached, so the watcher never reports that first text.
   */
  private var hasSubject = true
  private var hasCenter = false
  private var hasFuncardNumber = false
  private var hasPinNumber = false
  private var hasDescription = false
  /**
   * Compared against string resources to choose the extra section, the button rules and the custom
   * fields for the ticket.
   */
  private var selectedSubject = ""
  private var selectedCenterName = ""

  @Inject
  lateinit var utility: Utility

  @Inject
  lateinit var firebaseAPI: FirebaseAPI

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // Inflate the layout for this fragment
    binding = FragmentCreateTicketBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * TAG is used in the error logs. The Long constants are Zendesk custom field ids;
   * getCustomFields pairs funCardNumber, funCardPin and centerName with values taken from the
   * form.
   */
  companion object {
    private val TAG = "CreateTicketFragment"

    const val appBuildVersion: Long = 360050496654
    const val deviceModel: Long = 360050496674
    const val centerName: Long = 1500003080901

    const val deviceId: Long = 1500001276461
    const val deviceOSVersion: Long = 360051459693
    const val deviceMemory: Long = 360051459733
    const val deviceFreeSpace: Long = 360051459753
    const val deviceBatteryLevel: Long = 360051459773

    const val funCardNumber: Long = 1500003080921
    const val funCardPin: Long = 1500003080941
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Injection must come before the first use of utility and firebaseAPI just below.
    getAppComponent().inject(this)

    firebaseAPI.logEventScreenView("CreateTicketFragment", "MEEAccountSupportTicketAddStage")

    val mainActivity = requireActivity() as MainActivity
    mainActivity.setNavTitle(args.subject)
    mainActivity.setNavTitleColor(R.color.black_brand)
    mainActivity.setNavBackgroundColor(R.color.body_light)
    mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)

    // Registering this fragment on the installed stream routes picker results to onMediaSelected
    // and onMediaDeselected.
    imageStream = BelvedereUi.install(mainActivity as AppCompatActivity)
    imageStream?.addListener(this)

    binding.tvAttachmentImage.setOnClickListener {
      BelvedereUi.imageStream(MainEventApplication.appContext!!)
          .withDocumentIntent("image/*", false)
          .showPopup(mainActivity as AppCompatActivity)
    }

    // Both optional sections start hidden, and the subject checks below show at most one of them.
    binding.clFuncardData.visibility = View.GONE
    binding.clCenterData.visibility = View.GONE

    selectedSubject = args.subject
    binding.etSubject.setText(selectedSubject)

    if (selectedSubject.isNotEmpty()) {
      if (selectedSubject == resources.getString(R.string.fun_card_difficulties)) {

        // The raw input type only asks for a numeric keyboard and adds no digits-only key
        // listener, so the spaces that FuncardNumberTextWatcher inserts stay in the text.
        binding.etFuncardNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        binding.etFuncardNumber.addTextChangedListener(FuncardNumberTextWatcher())

        binding.etFuncardPin.addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            s?.let {
              // The PIN counts only at exactly four characters. For example, "123" leaves the flag
              // false and "1234" sets it true.
              hasPinNumber = (s.isNotEmpty() && s.length == 4)
            }
            toggleCreateTicketButton()
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          }
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })

        binding.clFuncardData.visibility = View.VISIBLE

      } else if (selectedSubject == resources.getString(R.string.concerns_with_a_center)) {

        // The stored center is applied first and args.center second, so a center handed back
        // through navigation wins over the stored one.
        utility.readMyCenter()?.let {
          selectedCenterName = it.name
          binding.etCenter.setText(selectedCenterName)
        }

        args.center?.let {
          selectedCenterName = it.name
          binding.etCenter.setText(selectedCenterName)
        }
        // Set directly because the setText calls above run before the center watcher is attached.
        hasCenter = selectedCenterName.isNotEmpty()

        // Tapping the center field opens the center picker instead of editing text. The subject
        // goes along as the action argument.
        binding.etCenter.setOnClickListener {
          Utility.hideKeyboard(requireView())

          val action = CreateTicketFragmentDirections.actionCreateTicketToSelectMainevent(selectedSubject)
          findNavController().navigate(action)
        }

        binding.etCenter.addTextChangedListener(object : TextWatcher {

          override fun afterTextChanged(s: Editable?) {
            s?.let {
              hasCenter = (s.isNotEmpty())
            }
            toggleCreateTicketButton()
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })

        binding.clCenterData.visibility = View.VISIBLE
      }
    }

    // If no provider is returned, both providers stay null.
    Support.INSTANCE.provider()?.let {
      uploadProvider = it.uploadProvider()
      requestProvider = it.requestProvider()
    }

    binding.etSubject.addTextChangedListener(object: TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Feeds the shared subject rule used by every branch of toggleCreateTicketButton.
        hasSubject = s!!.isNotEmpty()
        toggleCreateTicketButton()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    // The 300-character LengthFilter keeps the counter below at or under "300 / 300".
    binding.etDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
    binding.etDescription.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        hasDescription = s!!.isNotEmpty()
        binding.tvTextCounter.text = "${s.length} / 300"
        toggleCreateTicketButton()
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    // Applies the flags set above before any typing. For example, a general subject with an empty
    // description leaves the button disabled.
    toggleCreateTicketButton()

    binding.btnCreateNewTicket.setOnClickListener {
      // Repeats the subject and description part of the enabled check at the moment of the click.
      if (binding.etSubject.text.isNullOrEmpty() || binding.etDescription.text.isNullOrEmpty()) {
        return@setOnClickListener
      }

      utility.showProgressSpinner(requireActivity())

      // The first lambda receives a request whose attachments are all uploaded; the second
      // receives an error message. Every callback path below hides the spinner.
      buildCreateRequest({ createRequest ->

        // Send the request to create a new ticket.
        requestProvider?.createRequest(createRequest, object : ZendeskCallback<Request>() {
          override fun onSuccess(request: Request?) {
            activity?.let { utility.hideProgressSpinner(it) }

            val activity = activity
            // Field and attachment updates are posted to the UI thread from inside the Zendesk
            // callback.
            activity?.runOnUiThread {
              // Clear the text fields.
              binding.etSubject.text?.clear()
              binding.etDescription.text?.clear()
              // Clearing the rows together with collectMediaResults keeps the shown images and the
              // upload list in step.
              binding.llAttachemnts.removeAllViews()

              // Empty the list of attached images.
              collectMediaResults.clear()

              // Show the confirmation alert.
              MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                  .setTitle(getString(R.string.new_ticket_created))
                  .setMessage(getString(R.string.thanks_ticket_created))
                  .setCancelable(false)
                  .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->

                    findNavController().popBackStack()

                  }
                  .show()
            }
          }

          override fun onError(errorResponse: ErrorResponse) {
            activity?.let { utility.hideProgressSpinner(it) }
            Log.e(TAG, "createRequest Error: $errorResponse")
            // requireContext throws once the fragment is detached, so no dialog is built after
            // that.
            if (!isAdded) return

            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(getString(R.string.ticket_failed))
                .setMessage(errorResponse.reason)
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                .show()
          }
        })
        // END: Send the request to create a new ticket.
      }, buildCreateRequest@{ errorMessage ->
        activity?.let { utility.hideProgressSpinner(it) }
        Log.e(TAG, "buildCreateRequest Error: $errorMessage")
        // The same detached check applies to failures raised while building the request or
        // uploading.
        if (!isAdded) return@buildCreateRequest

        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
            .setTitle(getString(R.string.ticket_failed))
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
            .show()
      })
    }
  }

  override fun onDismissed() {

    // Runs when the image picker popup closes.
    Utility.hideKeyboard(view)
  }

  /**
   * Builds one row per result, in order. index counts only the rows added in this call, so the
   * first row of each batch gets the wider left padding. Results whose stream cannot be opened are
   * skipped and never reach collectMediaResults.
   */
  override fun onMediaSelected(mediaResults: List<MediaResult>?) {
    mediaResults?.let {

      activity?.runOnUiThread {

        // Inflate a row for each image and add it to the attached images container.
        var index = 0
        for (mediaResult in it) {
          if (mediaResult == null) continue

          try {

            // openInputStream throws FileNotFoundException for an unreadable uri, which sends
            // control to the catch below before any row is added.
            val inputStream = requireContext().contentResolver.openInputStream(mediaResult.uri)
            val drawableImage = Drawable.createFromStream(inputStream, mediaResult.uri.toString())

            // Converts dp to pixels. At density 2.0, 8dp becomes 16px and 16dp becomes 32px.
            val scale = requireContext().resources.displayMetrics.density
            val pixelsPadding8 = (8 * scale).toInt()
            val pixelsPadding16 = (16 * scale).toInt()

            val inflater = LayoutInflater.from(requireContext())
            val view = inflater.inflate(R.layout.list_view_item_attached_image, null, false)
            val listViewItemAttachedImageBinding = ListViewItemAttachedImageBinding.bind(view)
            listViewItemAttachedImageBinding.ivAttachedImage.setImageDrawable(drawableImage)

            if (index > 0) {
              view.setPadding(0, 0, pixelsPadding8, 0)
            } else {
              view.setPadding(pixelsPadding16, 0, pixelsPadding8, 0)
            }
            index++

            listViewItemAttachedImageBinding.ivRemoveAttachment.setOnClickListener {

              // Removing both the list entry and this exact row keeps the upload list and the
              // screen in step; updateUi then refreshes the count.
              collectMediaResults.remove(mediaResult)
              binding.llAttachemnts.removeView(view)
              updateUi()

            }

            // Tag the row with the uri, so that it can be found and removed later.
            view.tag = mediaResult.uri.toString()
            binding.llAttachemnts.addView(view)

            // Keep all added media so they can be uploaded when the ticket is created.
            collectMediaResults.add(mediaResult)
            updateUi()

          } catch (e: FileNotFoundException) {

            // Skip images that can't be opened.
          }
        }
      }
    }
  }

  /**
   * For each deselected result, removes it from collectMediaResults and removes the first row
   * whose tag equals its uri string. The break stops the search after one match.
   */
  override fun onMediaDeselected(mediaResults: List<MediaResult>?) {
    mediaResults?.let {

      mediaResults.forEach {
        if (it == null) return@forEach

        collectMediaResults.remove(it)

        for (child in binding.llAttachemnts.children) {
          if (child.tag != null && child.tag.toString() == it.uri.toString()) {

            binding.llAttachemnts.removeView(child)
            binding.llAttachemnts.refreshDrawableState()

            break
          }
        }

        updateUi()
      }
    }
  }

  /**
   * Shows the image count and switches the attach label. With zero images the count becomes
   * INVISIBLE, which keeps its layout space, and the label reads "attach an image".
   */
  private fun updateUi() {

    if (collectMediaResults.size > 0) {
      binding.tvImageCount.text = java.lang.String.format(resources.getString(R.string.num_imgaes_attached),
          collectMediaResults.size)

      binding.tvImageCount.visibility = View.VISIBLE
      binding.tvAttachmentImage.text = resources.getString(R.string.attach_another_image)
    } else {
      binding.tvImageCount.text = java.lang.String.format(resources.getString(R.string.num_imgaes_attached),
          0)

      binding.tvImageCount.visibility = View.INVISIBLE
      binding.tvAttachmentImage.text = resources.getString(R.string.attach_an_image)
    }
  }

  override fun onVisible() {
    // Do nothing.
  }

  private fun getMimeType(uri: Uri): String? {
    var mimeType: String?

    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
      val cr: ContentResolver = MainEventApplication.appContext!!.contentResolver
      mimeType = cr.getType(uri)
    } else {
      val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
    }

    return mimeType
  }

  /**
   * Reads the MediaStore DATA column for the uri. The result is null when the query gives no
   * cursor, and getColumnIndexOrThrow throws if the column is absent. The finally block closes the
   * cursor on every path.
   */
  private fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
    var cursor: Cursor? = null

    return try {

      val proj = arrayOf(MediaStore.Images.Media.DATA)
      cursor = context.contentResolver.query(contentUri, proj, null, null, null)
      val columnIndex: Int? = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

      if (columnIndex != null) {
        cursor?.moveToFirst()
        cursor?.getString(columnIndex)
      } else {
        null
      }
    } finally {
      cursor?.close()
    }
  }

  private fun getFuncardNumber(): String {
    return binding.etFuncardNumber.text.toString()
  }

  private fun getFuncardPin(): String {
    return binding.etFuncardPin.text.toString()
  }

  private fun getSelectedCenterName(): String {
    return selectedCenterName
  }

  /**
   * Starts from the app-wide field list and appends fields for the subject. A fun card ticket gets
   * two more fields (number and PIN), a center ticket gets one, and any other subject gets none.
   */
  private fun getCustomFields(): ArrayList<CustomField> {

    // Get the unique set of Zendesk custom fields we've established specifically for the app.
    val customFields: ArrayList<CustomField> = utility.getCustomZendeskFieldsForApp()

    // We will add a subset of Zendesk custom fields applicable for selected ticket subject.
    if (selectedSubject == resources.getString(R.string.fun_card_difficulties)) {

      val fcNum = CustomField(funCardNumber, getFuncardNumber())
      customFields.add(fcNum)

      val fcPin = CustomField(funCardPin, getFuncardPin())
      customFields.add(fcPin)

    } else if (selectedSubject == resources.getString(R.string.concerns_with_a_center)) {
      val centerNamePair = CustomField(centerName, getSelectedCenterName())
      customFields.add(centerNamePair)
    }

    return customFields
  }

  /**
   * Works asynchronously. With no attachments, responseCallback runs at once. Otherwise each
   * attachment is uploaded, and each successful upload adds its token and increments
   * uploadAttempts; when that count reaches collectMediaResults.size (for example, the third
   * success out of three), the tokens are set on the request and responseCallback runs once.
   * Tokens are added in the order the uploads complete. Upload errors and missing results go to
   * faultCallback.
   */
  private fun buildCreateRequest(responseCallback: (CreateRequest) -> Unit, faultCallback: (String) -> Unit) {

    val createRequest = CreateRequest()

    createRequest.subject = binding.etSubject.text.toString()
    createRequest.description = binding.etDescription.text.toString()

    // Install global and ticket subject specific custom fields for our current app's version and context.
    createRequest.customFields = getCustomFields()

    // The request carries a single tag, produced by Utility.convertAndroidLanguageCodeToFirebase
    // from the resources.
    createRequest.tags = arrayListOf<String>(Utility.convertAndroidLanguageCodeToFirebase(resources))

    var uploadAttempts = 0
    val tokensForAttachment = ArrayList<String>()

    // For each selected attachment, first get its upload token to later add it to the ticket request.
    if (collectMediaResults.size > 0) {

      for (mediaResult in collectMediaResults) {

        // The upload provider demands a file object.
        // So get the real path of the file, and then create the file object.
        val realPath = getRealPathFromUri(MainEventApplication.appContext!!, mediaResult.uri)
        realPath?.let {

          val file = File(it)

          // The upload is named after the last segment of the real path and typed by getMimeType.
          uploadProvider!!.uploadAttachment(file.name, file, getMimeType(mediaResult.uri)!!, object : ZendeskCallback<UploadResponse>() {
            override fun onSuccess(result: UploadResponse?) {
              result?.let {
                result.attachment?.let {

                  // Each success will give me an attachment object with a token id.
                  // Extract the token details from each response and add it to the list.
                  uploadAttempts++

                  tokensForAttachment.add(result.token!!)

                  if (uploadAttempts >= collectMediaResults.size) {
                    // All uploads are done, so add the token id list of all attachments to the request.
                    createRequest.attachments = tokensForAttachment

                    // Continue executing the next callback to send create request command.
                    responseCallback(createRequest)
                  }
                } ?: run {
                  faultCallback("Unknown Error")
                }
              } ?: run {
                faultCallback("Unknown Error")
              }
            }

            override fun onError(error: ErrorResponse) {
              faultCallback(error.reason)
            }
          })
        } ?: faultCallback("Unknown Error")
      }
    } else {
      // There are no images attached, hence continue executing the next callback to send create request command.
      responseCallback(createRequest)
    }
  }

  private fun toggleCreateTicketButton() {

    if (selectedSubject == resources.getString(R.string.fun_card_difficulties)) {
      binding.btnCreateNewTicket.isEnabled = (hasSubject && hasDescription && hasFuncardNumber && hasPinNumber)
    } else if (selectedSubject == resources.getString(R.string.concerns_with_a_center)) {
      binding.btnCreateNewTicket.isEnabled = (hasSubject && hasDescription && hasCenter)
    } else {
      binding.btnCreateNewTicket.isEnabled = (hasSubject && hasDescription)
    }
  }

  /**
   * Inserts a space after every four digits as the card number is typed, and keeps
   * hasFuncardNumber current.
   */
  inner class FuncardNumberTextWatcher: TextWatcher {
    /**
     * Inserting text calls afterTextChanged again. While lock is true, that nested call returns at
     * once instead of formatting again.
     */
    private var lock = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
    override fun afterTextChanged(s: Editable) {
      // Text longer than 16 characters returns unchanged, without updating the flag or the button.
      if (lock || s.length > 16) {
        return
      }
      lock = true

      hasFuncardNumber = s.isNotEmpty()
      toggleCreateTicketButton()

      // Group the card number in blocks of four digits.
      for (i in 4 until s.length step 5) {
        if (s.toString()[i] != ' ') {
          s.insert(i, " ")
        }
      }

      lock = false
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
  }
}
