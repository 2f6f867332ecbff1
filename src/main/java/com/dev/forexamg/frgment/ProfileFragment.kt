/*
 * Shows and edits the user's profile: name, phone with country code, country, profile picture,
 * referral code and current plan. On view creation it fills the fields from the preference store,
 * then fires a user-detail request and a country-list request, and both write back into that
 * store. The country-list callback fills the spinner and calls setData again, so stored values
 * reach the screen. A picture comes from the gallery or camera by way of a permission request, a
 * picker dialog and onActivityResult, which leave the chosen image in profilePicFile. The update
 * button validates the form and posts it, with or without that file, then stores the returned user
 * info and reloads the picture.
 */
package com.dev.forexamg.frgment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.dev.forexamg.ForexAmgApp
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.SubscriptionActivity
import com.dev.forexamg.gallery.CacheStore
import com.dev.forexamg.gallery.ImageCompressionAsyncTask
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.dev.forexamg.utils.MAX_PROFILE_FILE_SIZE
import com.dev.forexamg.utils.getFileSizeInMB
import com.google.android.material.textfield.TextInputLayout
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

/**
 * Must be hosted by MainActivity: context and activity are cast to it throughout, and such a cast
 * throws when the fragment is detached or hosted by another activity.
 */
class ProfileFragment : Fragment() {

    //Bind View
    private lateinit var tlFirstName: TextInputLayout
    private lateinit var tlPhoneNumber: TextInputLayout
    private lateinit var btnPlan: ImageView
    private lateinit var ccp: CountryCodePicker
    lateinit var etPhoneNumber: EditText
    lateinit var etFirstName: EditText
    lateinit var text_title_plan_expire: TextView
    lateinit var tlLastName: TextInputLayout
    lateinit var etLastName: EditText
    lateinit var county: Spinner
    lateinit var profilePic: CircleImageView
    lateinit var btnUpdate: Button
    lateinit var llLoader: LinearLayout
    lateinit var llSubscription: RelativeLayout

    //Plan Views
    lateinit var planTitle: TextView
    lateinit var referralCode: TextView
    private lateinit var planDuration: TextView
    private lateinit var planPrice: TextView
    private lateinit var planDescription: TextView

    //Spinner Data Init
    lateinit var countryData: ArrayList<String>
    lateinit var adapter: ArrayAdapter<String>
    /**
     * Holds the spinner position as a string, for example "3" for the third name after the
     * placeholder. Only onItemSelected assigns it, and getUpdateProfile sends it as the country
     * id, so it must be set by a selection before an update runs.
     */
    lateinit var selectedCountry: String

    //Lateinit variable
    companion object {
        /**
         * Kept in the companion, so one store is shared by every ProfileFragment and replaced on
         * each onCreate with one built over the application context. The network callbacks read
         * and write it, so they use whatever the latest onCreate set.
         */
        private lateinit var preferenceHelper: IPreferenceHelper

    }

    /**
     * Used with containsMatchIn in isValid. The group takes one digit and an optional space 4 to
     * 15 times, then one more digit, so five to sixteen digits pass: "12345" and "98 76 54 32 10"
     * match, while "1234" does not. Only the start is anchored, so characters after the matched
     * digits are not checked.
     */
    var phone = Regex("^(?:[0-9] ?){4,15}[0-9]")

    // profile pic upload
    var profilePicFile: File? = null
    /**
     * The three request codes only need to differ from one another, because
     * onRequestPermissionsResult and onActivityResult tell results apart by them. The permission
     * code is also used by checkAndRequestPermissions.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    private val REQUEST_CODE_GALLERY = 100
    private val REQUEST_CODE_CAMERA = 101

    /**
     * The store is created here, before onCreateView, because the theme checks and setData in
     * onCreateView read it right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = AppPreference(requireActivity().applicationContext)
    }

    @SuppressLint("Recycle")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.fragment_profile, container, false)

        countryData = ArrayList()
        // init must run before everything below, since every later step touches the lateinit views
        // it assigns.
        init(view!!)
        // Both requests start here and can finish in either order. Each one shows the shared
        // loader, and each hides it when it succeeds or fails.
        getUserDetail()
        // With no network the country list is not requested, so the spinner gets no adapter.
        // isValid then keeps failing on the country check until the view is created again.
        if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
            getCountryList()
        } else {
            ToastMessage().makeToast(
                (context as MainActivity),
                getString(R.string.NoInternet)
            )
        }

        // Focus listeners are attached before setData fills the fields. The resting hint colours
        // for the loaded text are applied further down by floatingStart or floatingStartLight,
        // after setData has run.
        if (preferenceHelper.getThem()) {
            floatingEffect()
        } else {
            floatingEffectLight()
        }

        // Fills the form from values stored earlier. The spinner has no items yet at this point,
        // so getCountryList calls setData again to select the stored country once it has them.
        setData()

        county.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position 0 is the placeholder. It is still stored as "0", but isValid rejects it, so
            // it never reaches getUpdateProfile.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                selectedCountry = position.toString()
                Logger().printLog("country_id", selectedCountry)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The plan area and the plan button below both open the subscription screen.
        llSubscription.setOnClickListener {
            startActivity(Intent((activity as MainActivity), SubscriptionActivity::class.java))
        }

        btnPlan.setOnClickListener {
            startActivity(Intent((activity as MainActivity), SubscriptionActivity::class.java))
        }

        btnUpdate.setOnClickListener {
            if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
                if (isValid()) {
                    getUpdateProfile()
                } else {
                    Logger().printLog("update pic not valid")
                }
            } else {
                ToastMessage().makeToast(
                    (context as MainActivity),
                    getString(R.string.NoInternet)
                )
            }
        }

        profilePic.setOnClickListener {
            // If permissions are missing, this fragment asks for them under
            // REQUEST_ID_MULTIPLE_PERMISSIONS, which onRequestPermissionsResult leads on to the
            // picker dialog.
            if (ForexAmgApp.allPermissionsGranted(requireActivity())) {
                showAlertDialog()
            } else {
                requestPermissions(
                    ForexAmgApp.REQUIRED_PERMISSIONS,
                    REQUEST_ID_MULTIPLE_PERMISSIONS
                )
            }
        }

        // Runs after setData so the colours match the text just filled in. In the dark variant an
        // empty name field gets an orange hint and a filled one gets white.
        if (preferenceHelper.getThem()) {
            floatingStart()
        } else {
            floatingStartLight()
        }
        return view
    }

    /**
     * Builds the gallery-or-camera picker as a dialog with a transparent, blurred background. Each
     * choice starts an activity for result under its own request code and dismisses the dialog, so
     * the image arrives in onActivityResult.
     */
    private fun showAlertDialog() {
        @SuppressLint("InflateParams") val inflater = LayoutInflater.from(context as MainActivity)
        val alertLayout = inflater.inflate(R.layout.layout_alert_pic_upload, null, false)
        val builder = AlertDialog.Builder(context as MainActivity)
        builder.setView(alertLayout)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        //declaration- for separate click-
        val galleryButton = alertLayout.findViewById<TextView>(R.id.text_gallery)
        val camaraButton = alertLayout.findViewById<TextView>(R.id.text_camara)

        galleryButton.setOnClickListener {
            // ACTION_PICK on the external images collection returns a content URI in the result's
            // data. onActivityResult resolves that URI to a file path.
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), REQUEST_CODE_GALLERY
            )
            dialog.dismiss()
        }

        camaraButton.setOnClickListener {
            // No output URI is passed, so the camera app returns only a small bitmap under the
            // "data" extra, which is what the camera branch of onActivityResult reads.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Dispatches on the request code alone. In both branches profilePicFile ends up naming the
     * file to upload, and getUpdateProfile checks it to choose whether the picture is sent.
     * Anything thrown outside the inner IOException handlers, such as a camera result with null
     * data, reaches the outer catch and leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data != null) {
                    val contentURI = data.data
                    try {
                        val filePath: String?
                        val projection = arrayOf(MediaStore.Images.Media.DATA)
                        // Resolves the content URI to a filesystem path through the MediaStore
                        // DATA column. With no URI the cursor stays null, and so does filePath.
                        val cursor: Cursor? =
                            contentURI?.let {
                                requireActivity().contentResolver?.query(
                                    it,
                                    projection,
                                    null,
                                    null,
                                    null
                                )
                            }
                        cursor?.moveToFirst()
                        val columnIndex = cursor?.getColumnIndex(projection[0])
                        filePath = cursor?.getString(columnIndex!!)
                        // profilePicFile first names the original picked file. The compression
                        // task below replaces it with a cached copy when it finishes, so an update
                        // tapped before then uploads the original.
                        profilePicFile = File(filePath)

                        Logger().printLog("PROFILE_FILE", profilePicFile!!.absolutePath)

                        //load file
                        Glide.with(this).load(profilePicFile).into(profilePic)


                        // The path is handed to the task through execute, and onPostExecute
                        // receives the resulting bytes. The preview shown above stays in place
                        // until these bytes replace it.
                        object : ImageCompressionAsyncTask() {
                            override fun onPostExecute(imageBytes: ByteArray?) {
                                // No bytes for a file that is not a picture: the picked file stays.
                                if (imageBytes == null) return
                                // Decodes the returned bytes into a bitmap, which is then shown
                                // and saved as the new upload file.
                                val bitmap =
                                    BitmapFactory.decodeByteArray(
                                        imageBytes,
                                        0,
                                        imageBytes.size
                                    )
                                val baos = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                                baos.toByteArray()

                                Glide.with(this@ProfileFragment).load(bitmap).into(profilePic)
                                // saveCacheFile is given the external cache directory and the
                                // bitmap, and the string form of its result becomes the upload
                                // file, replacing the original picked file set above.
                                profilePicFile =
                                    File(
                                        CacheStore().saveCacheFile(
                                            context?.externalCacheDir.toString(),
                                            bitmap
                                        ).toString()
                                    )
                                Logger().printLog("PROFILE_FILE", profilePicFile!!.absolutePath)

                            }
                        }.execute(filePath)

                        filePath?.let { Log.d("path", it) }
                        // The cursor is closed only after the path has been read and the task
                        // started. An IOException before this line skips the close and shows the
                        // "Failed!" toast.
                        cursor?.close()

                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastMessage().makeToast(requireActivity(), "Failed!")
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera branch keeps only the thumbnail bitmap from the result. It shows the
                // bitmap and saves it to the external cache so it can be uploaded as a file like a
                // gallery pick.
                val thumbnail: Bitmap = data?.extras!!.get("data") as Bitmap
                try {
                    Log.d("camara", CacheStore().saveCacheFile("", thumbnail).toString())
                    Glide.with(this).load(thumbnail).into(profilePic)
                    profilePicFile =
                        File(
                            CacheStore().saveCacheFile(
                                context?.externalCacheDir.toString(),
                                thumbnail
                            ).toString()
                        )
                    Logger().printLog("PROFILE_FILE", profilePicFile!!.absolutePath)


                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastMessage().makeToast((activity as MainActivity), "Failed!")
                }
            }
        } catch (e: Exception) {
        }

    }


    /**
     * Returns true only when camera, write-storage and read-storage are all granted. Otherwise it
     * asks for just the missing ones in a single request under REQUEST_ID_MULTIPLE_PERMISSIONS and
     * returns false. The request goes through ActivityCompat with the activity, so the answer is
     * delivered to the activity's callback.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camera = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.CAMERA)
        val wtite = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val read = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (wtite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(context as MainActivity, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {

                // The map is seeded with all three permissions as granted and then overwritten
                // with the real answers, so a permission that was not part of this request cannot
                // block the dialog. For example, a request for only CAMERA that is granted leaves
                // both storage entries at their seeded value and opens the picker, while a denied
                // CAMERA shows the toast.
                val perms = HashMap<String, Int>()
                // Initialize the map with all permissions
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    // Pairs permissions[i] with grantResults[i]. An empty result array, as when
                    // the request is interrupted, skips both the dialog and the toast.
                    for (i in permissions.indices) {
                        perms[permissions[i]] = grantResults[i]
                    }
                    // Check for all permissions
                    if (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                    ) {
                        showAlertDialog()
                    } else {
                        Toast.makeText(
                            context as MainActivity,
                            "please give permission",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * Light variant of the resting hint colours: both name hints end up white whether or not the
     * field is empty. The phone hint is not touched here.
     */
    private fun floatingStartLight() {
        if (etFirstName.text.isEmpty()) {
            tlFirstName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        } else {
            tlFirstName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        }

        if (etLastName.text.isEmpty()) {
            tlLastName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        } else {
            tlLastName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        }
    }

    /**
     * Sets the resting hint colour for the current text: an empty name field gets orange and a
     * filled one white. It runs after setData, so a name loaded from preferences shows a white
     * hint.
     */
    private fun floatingStart() {
        if (etFirstName.text.isEmpty()) {
            tlFirstName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.orange
                    )
                )
        } else {
            tlFirstName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        }

        if (etLastName.text.isEmpty()) {
            tlLastName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.orange
                    )
                )
        } else {
            tlLastName.defaultHintTextColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context as MainActivity,
                        R.color.white
                    )
                )
        }
    }

    /**
     * Copies every stored profile and plan value into the views. It runs once in onCreateView and
     * again after the country list arrives, so each step here must be fine to repeat. The click
     * listener it sets is simply replaced on the second run.
     */
    @SuppressLint("SetTextI18n")
    private fun setData() {

        etFirstName.setText(preferenceHelper.getFirstName())
        etLastName.setText(preferenceHelper.getLastName())

        // The stored country id is used directly as the spinner position, the same way
        // onItemSelected stores the position as the id. With items ["Country", "A", "B"], id "2"
        // selects "B". The value must be a decimal integer string for parseInt.
        county.setSelection(Integer.parseInt(preferenceHelper.getCountryId()))
        referralCode.text = preferenceHelper.getReferralCode()

        // Phone Number Set

        val phoneNumber = if (preferenceHelper.getPhoneNumber().equals("null", true)) {
            ""
        } else {
            preferenceHelper.getPhoneNumber()
        }

        // A stored phone equal to "null" in any letter case, which is what getString gives for a
        // JSON null, is shown as an empty field.
        etPhoneNumber.setText(phoneNumber)

        // With no usable code the picker falls back to phone code 1. Otherwise the stored string
        // is parsed as an int, and Integer.parseInt accepts a leading plus, so "+44" and "44" both
        // select 44.
        if (preferenceHelper.getCountryCode().equals("null", true) || preferenceHelper.getCountryCode().isEmpty()) {
            ccp.setCountryForPhoneCode(1)
        } else {
            val countryCode = preferenceHelper.getCountryCode()
            countryCode.replace("+", "")
            Log.d("Country=>", countryCode)
            ccp.setCountryForPhoneCode(Integer.parseInt(countryCode))
        }

        // Tapping the code copies its current text to the clipboard as plain text and shows a
        // confirmation toast.
        referralCode.setOnClickListener {
            val clipboardManager: ClipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("label", referralCode.text)
            clipboardManager.setPrimaryClip(clipData)
            if (clipData != null) {
                ToastMessage().makeToast((context as MainActivity), getString(R.string.referral_copeid))
            }
        }

        // The blank picture is loaded first and replaced below when a stored URL exists. Both
        // loads target the same view, and Glide shows the later request.
        Glide.with(this).load(R.drawable.blank_profile_pic).into(profilePic)

        //Plan Set
        planTitle.text = preferenceHelper.getSubTitle()
        // The price is shown with a dollar prefix, so a stored "9.99" becomes "$ 9.99".
        planPrice.text = "$ " + preferenceHelper.getSubPrice()
        planDuration.text = preferenceHelper.getSubDuration()

        // Only a plan titled vip, in any letter case, keeps the description visible. This line
        // only hides it and nothing in this class shows it again.
        if (!preferenceHelper.getSubTitle().equals("vip", true)) {
            planDescription.visibility = View.GONE
        }

        // Both the literal "null" and the empty string count as having no picture, so the blank
        // drawable stays.
        if (preferenceHelper.getProfilePicUrl() != "null") {
            if (preferenceHelper.getProfilePicUrl().isNotEmpty()) {
                Logger().printLog("PROFILE_PIC", "load call not empty")
                Logger().printLog("PROFILE_PIC", preferenceHelper.getProfilePicUrl())
                Glide.with(this)
                    .load(preferenceHelper.getProfilePicUrl())
                    .into(profilePic)
            }
        }
    }

    /**
     * Focus listeners for the light variant. Every branch sets white, so the name hints stay white
     * through focus changes. Only the two name fields get listeners here, not the phone field.
     */
    private fun floatingEffectLight() {
        etFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (etFirstName.text.isEmpty()) {
                    tlFirstName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etFirstName.text.isEmpty()) {
                    tlFirstName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                } else {
                    tlFirstName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                }
            }
        }

        etLastName.setOnFocusChangeListener { _, hasFocus1 ->
            if (hasFocus1) {
                if (etLastName.text.isEmpty()) {
                    tlLastName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etLastName.text.isEmpty()) {
                    tlLastName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                } else {
                    tlLastName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                }
            }
        }
    }


    /**
     * Focus listeners for the dark variant. An empty field turns its hint white when it gains
     * focus. When it loses focus, an empty field goes orange and a filled one white, matching
     * floatingStart. The phone field is handled here, although floatingStart does not colour it.
     */
    private fun floatingEffect() {
        etFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (etFirstName.text.isEmpty()) {
                    tlFirstName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etFirstName.text.isEmpty()) {
                    tlFirstName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.orange
                            )
                        )
                } else {
                    tlFirstName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                }
            }
        }

        etLastName.setOnFocusChangeListener { _, hasFocus1 ->
            if (hasFocus1) {
                if (etLastName.text.isEmpty()) {
                    tlLastName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etLastName.text.isEmpty()) {
                    tlLastName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.orange
                            )
                        )
                } else {
                    tlLastName.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                }
            }
        }

        etPhoneNumber.setOnFocusChangeListener { _, hasFocus1 ->
            if (hasFocus1) {
                if (etPhoneNumber.text.isEmpty()) {
                    tlPhoneNumber.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etPhoneNumber.text.isEmpty()) {
                    tlPhoneNumber.defaultHintTextColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context as MainActivity,
                            R.color.orange
                        )
                    )
                } else {
                    tlPhoneNumber.defaultHintTextColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context as MainActivity,
                                R.color.white
                            )
                        )
                }
            }
        }
    }

    /**
     * Binds every view from the inflated layout. It must run before anything reads the lateinit
     * views.
     */
    private fun init(view: View) {
        //Main
        btnPlan = view.findViewById(R.id.img_btn_plan)
        tlFirstName = view.findViewById(R.id.tl_first_name)
        etFirstName = view.findViewById(R.id.edit_first_name)
        tlLastName = view.findViewById(R.id.tl_last_name)
        etLastName = view.findViewById(R.id.edit_last_name)
        county = view.findViewById(R.id.text_country_name)
        profilePic = view.findViewById(R.id.img_profile_pic)
        btnUpdate = view.findViewById(R.id.btn_profile_update)
        llLoader = view.findViewById(R.id.ll_loader)

        //Plan
        planTitle = view.findViewById(R.id.text_title_plan)
        planDuration = view.findViewById(R.id.text_duration_plan)
        planPrice = view.findViewById(R.id.text_price_plan)
        planDescription = view.findViewById(R.id.text_description_plan)
        llSubscription = view.findViewById(R.id.ll_subscription)
        referralCode = view.findViewById(R.id.text_referral_code)
        text_title_plan_expire = view.findViewById(R.id.text_title_plan_expire)
        // Kept empty until getUserDetail writes "<DaysLeft> Days left", for example "12 Days
        // left".
        text_title_plan_expire.text = ""

        //Phone Number
        tlPhoneNumber = view.findViewById(R.id.tl_phone_number)
        etPhoneNumber = view.findViewById(R.id.edit_phone_number)
        ccp = view.findViewById(R.id.ccp)
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast is shown per tap. The
     * country check relies on position 0 being the placeholder, and also fails while the country
     * list has not loaded (no item selected, so no country to send).
     */
    private fun isValid(): Boolean {
        if (etFirstName.text.isEmpty()) {
            ToastMessage().makeToast((context as Activity), getString(R.string.emptyFName))
            return false
        }
        if (etLastName.text.isEmpty()) {
            ToastMessage().makeToast((context as Activity), getString(R.string.emptyLName))
            return false
        }
        if (etPhoneNumber.text.isEmpty()) {
            ToastMessage().makeToast((context as Activity), getString(R.string.emptyPhone))
            return false
        }
        // Checked only after the emptiness test, so an empty field gets the emptyPhone message and
        // not invalidePhone.
        if (!phone.containsMatchIn(etPhoneNumber.text)) {
            ToastMessage().makeToast((context as Activity), getString(R.string.invalidePhone))
            return false
        }
        if (county.selectedItemPosition == 0 || county.selectedItem == null) {
            ToastMessage().makeToast((context as Activity), getString(R.string.emptyCountry))
            return false
        }
        return true
    }

    /**
     * Sends the form through RequestHelper.getImageResponse. The two branches differ in whether
     * profilePicFile is passed and in how they read the response: only the first reads status as
     * an int and handles the -1 and 45 statuses. Both store the returned UserInfo in preferences
     * and reload the picture.
     */
    private fun getUpdateProfile() {
        llLoader.visibility = View.VISIBLE

        if (profilePicFile == null) {
            // Arguments follow getImageResponse's order: URL, file (null here), first name, last
            // name, spinner position as the country id, phone, and the picker's code with a plus,
            // for example "+1".
            RequestHelper(activity as MainActivity).getImageResponse(
                ApiConstants.API_URL.UPDATE_PROFILE,
                null,
                etFirstName.text.toString(),
                etLastName.text.toString(), selectedCountry, etPhoneNumber.text.toString(),
                ccp.selectedCountryCodeWithPlus, object : VolleyCallback {
                    override fun onSuccessResponse(result: String) {
                        try {
                            val root = JSONObject(result)
                            val status = root.getInt("status")
                            val message = root.getString("message")
                            // Status -1 or 45 hides the loader, shows the server message and hands
                            // the activity to BlockUser. Status 1 stores the data. Any other
                            // status matches no branch and leaves the loader visible.
                            when (status) {
                                -1, 45 -> {
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast((requireActivity()), message)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                                1 -> {
                                    if (root.has("data")) {
                                        val data = root.getJSONObject("data")
                                        // data is rebuilt from its string form into a new
                                        // JSONObject before UserInfo is read from it.
                                        val jDataDashboard = JSONObject(data.toString())
                                        if (jDataDashboard.has("UserInfo")) {
                                            val jUserInfo = jDataDashboard.getJSONObject("UserInfo")
                                            // getString throws JSONException for a missing key, so
                                            // these setters run in order until the first absent
                                            // field. Values stored before that field stay written.
                                            preferenceHelper.setFirstName(
                                                jUserInfo.getString("FirstName")
                                            )
                                            preferenceHelper.setLastName(
                                                jUserInfo.getString("LastName")
                                            )
                                            preferenceHelper.setCountryName(
                                                jUserInfo.getString("CountryName")
                                            )
                                            preferenceHelper.setCountryId(
                                                jUserInfo.getString("CountryId")
                                            )
                                            preferenceHelper.setProfilePicUrl(
                                                jUserInfo.getString("ProfilePicUrl")
                                            )
                                            preferenceHelper.setReferralCode(
                                                jUserInfo.getString("ReferralCode")
                                            )
                                            preferenceHelper.setPhoneNumber(
                                                jUserInfo.getString("phoneNumber")
                                            )
                                            preferenceHelper.setCountryCode(
                                                jUserInfo.getString("country_code")
                                            )

                                            preferenceHelper.setReferralId(
                                                jUserInfo.getString("RefereralId")
                                            )
                                            // IsActive arrives as a string and is stored as an
                                            // int, so it must hold a decimal integer.
                                            preferenceHelper.setActive(
                                                Integer.parseInt(
                                                    jUserInfo.getString(
                                                        "IsActive"
                                                    )
                                                )
                                            )

                                            preferenceHelper.setUserId(
                                                jUserInfo.getString("UserID")
                                            )
                                            preferenceHelper.setEmail(
                                                jUserInfo.getString(
                                                    "email"
                                                )
                                            )

                                            // The answer can arrive after the user has left this
                                            // screen, when Glide and the toast would throw.
                                            if (!isAdded) return

                                            if (preferenceHelper.getProfilePicUrl() != "") {
                                                Glide.with(this@ProfileFragment)
                                                    .load(
                                                        preferenceHelper.getProfilePicUrl()
                                                    )
                                                    .into(profilePic)
                                            } else {
                                                Glide.with(this@ProfileFragment)
                                                    .load(R.drawable.blank_profile_pic)
                                                    .into(profilePic)
                                            }
                                        }

                                        // The loader is hidden only inside the "data" block. A
                                        // status 1 response without "data", or any JSON error,
                                        // leaves it visible.
                                        llLoader.visibility = View.GONE
                                        if (status == 1) {
                                            ToastMessage().makeToast(
                                                (context as MainActivity),
                                                getString(R.string.profileUpdateMessage)
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    override fun onErrorResponse(result: String) {
                        llLoader.visibility = View.GONE
                        if (isAdded) ToastMessage().makeToast(requireActivity(), result)
                    }
                })
        } else {

            // Checked before any request is made. An oversized picture hides the loader shown
            // above and stops with the PhotoBig toast. profilePicFile is kept, so later taps fail
            // the same way until another picture is chosen.
            if (getFileSizeInMB(profilePicFile!!) > MAX_PROFILE_FILE_SIZE) {
                llLoader.visibility = View.GONE
                ToastMessage().makeToast((context as Activity), getString(R.string.PhotoBig))
                return
            }

            RequestHelper(activity as MainActivity).getImageResponse(
                ApiConstants.API_URL.UPDATE_PROFILE, profilePicFile!!,
                etFirstName.text.toString(), etLastName.text.toString(), selectedCountry,
                etPhoneNumber.text.toString(), ccp.selectedCountryCodeWithPlus,
                object : VolleyCallback {
                    override fun onSuccessResponse(result: String) {
                        try {
                            val root = JSONObject(result)
                            // Here status is read as a string and compared with "1". There is no
                            // blocked-user branch, and the returned data is stored whenever "data"
                            // is present, whatever the status.
                            val status = root.getString("status")
                            val message = root.getString("message")
                            if (root.has("data")) {
                                val data = root.getJSONObject("data")
                                val jDataDashboard = JSONObject(data.toString())
                                if (jDataDashboard.has("UserInfo")) {
                                    val jUserInfo = jDataDashboard.getJSONObject("UserInfo")
                                    preferenceHelper.setFirstName(
                                        jUserInfo.getString("FirstName")
                                    )
                                    preferenceHelper.setLastName(
                                        jUserInfo.getString("LastName")
                                    )
                                    preferenceHelper.setCountryName(
                                        jUserInfo.getString("CountryName")
                                    )
                                    preferenceHelper.setCountryId(
                                        jUserInfo.getString("CountryId")
                                    )
                                    preferenceHelper.setProfilePicUrl(
                                        jUserInfo.getString("ProfilePicUrl")
                                    )
                                    preferenceHelper.setReferralCode(
                                        jUserInfo.getString("ReferralCode")
                                    )
                                    preferenceHelper.setPhoneNumber(
                                        jUserInfo.getString("phoneNumber")
                                    )
                                    preferenceHelper.setCountryCode(
                                        jUserInfo.getString("country_code")
                                    )

                                    preferenceHelper.setReferralId(
                                        jUserInfo.getString("RefereralId")
                                    )
                                    preferenceHelper.setActive(
                                        Integer.parseInt(
                                            jUserInfo.getString(
                                                "IsActive"
                                            )
                                        )
                                    )

                                    preferenceHelper.setUserId(
                                        jUserInfo.getString("UserID")
                                    )
                                    preferenceHelper.setEmail(jUserInfo.getString("email"))

                                    // As in the branch above, nothing is shown once the user has
                                    // left this screen.
                                    if (!isAdded) return
                                    if (preferenceHelper.getProfilePicUrl() != "") {
                                        Glide.with(this@ProfileFragment)
                                            .load(
                                                preferenceHelper.getProfilePicUrl()
                                            )
                                            .into(profilePic)
                                    } else {
                                        Glide.with(this@ProfileFragment)
                                            .load(R.drawable.blank_profile_pic)
                                            .into(profilePic)
                                    }
                                }

                                llLoader.visibility = View.GONE
                                if (status == "1") {
                                    ToastMessage().makeToast(
                                        (context as MainActivity),
                                        getString(R.string.profileUpdateMessage)
                                    )
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Unlike the branch without a picture, a JSON error here also hides
                            // the loader.
                            llLoader.visibility = View.GONE
                        }
                    }

                    override fun onErrorResponse(result: String) {
                        llLoader.visibility = View.GONE
                        if (isAdded) ToastMessage().makeToast(requireActivity(), result)
                    }
                })
        }
    }

    /**
     * Fetches the country names with a GET and builds the spinner from them. Each call appends to
     * countryData, which onCreateView resets, so one request per created view leaves a single
     * placeholder.
     */
    private fun getCountryList() {
        llLoader.visibility = View.VISIBLE
        RequestHelper(activity as MainActivity).getGetResponse(ApiConstants.API_URL.COUNTRY_LIST, null, object : VolleyCallback {
                    override fun onSuccessResponse(result: String) {
                        try {
                            val root = JSONObject(result)
                            val status = root.getString("status")
                            val message = root.getString("message")
                            if (root.has("data")) {
                                val data = root.getJSONArray("data")
                                // The placeholder takes index 0 so spinner positions line up with
                                // stored ids. For names ["A", "B"] the list becomes ["Country",
                                // "A", "B"], and picking "B" stores "2".
                                countryData.add("Country")
                                for (i in 0 until data.length()) {
                                    val item = data.getJSONObject(i)
                                    // Each item must have ID as well as Name: getString throws
                                    // JSONException on a missing key, which ends the loop and
                                    // leaves the list partly built.
                                    item.getString("ID")
                                    val name = item.getString("Name")
                                    countryData.add(name)
                                }
                                // The response may arrive after the fragment is detached, and
                                // requireActivity and the hint colours' context cast would throw
                                // then. Building the adapter and colouring the hints only while
                                // attached avoids that.
                                if (isAdded) {
                                    adapter = ArrayAdapter(
                                        requireActivity(),
                                        R.layout.layout_country_drop_down,
                                        countryData
                                    )

                                    adapter.setDropDownViewResource(R.layout.layout_country_drop_down)
                                    adapter.notifyDataSetChanged()
                                    county.adapter = adapter
                                    // setData runs again now that the spinner has items, so the
                                    // stored country position can be selected. The hint colours
                                    // are then reapplied for the text setData just set.
                                    setData()

                                    if (preferenceHelper.getThem()) {
                                        floatingStart()
                                    } else {
                                        floatingStartLight()
                                    }
                                }
                                // The loader is hidden here only when "data" was present; a
                                // failed request hides it in the error callback.
                                llLoader.visibility = View.GONE
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // The loader is hidden even when detached. The toast needs an attached
                    // fragment, so it is skipped once the user has left the screen.
                    override fun onErrorResponse(result: String) {
                        llLoader.visibility = View.GONE
                        if (isAdded) ToastMessage().makeToast(requireActivity(), result)
                    }
                })
    }

    /**
     * Posts for the user's dashboard data and writes UserInfo, SubscriptionInfo, withdrawal
     * methods and balance into preferences. The only view it changes besides the loader is the
     * plan-expiry text. The form fields and picture are not redrawn here, so they show the new
     * values only when a later setData runs, for example after the country list loads.
     */
    private fun getUserDetail() {
        llLoader.visibility = View.VISIBLE
        RequestHelper(activity as MainActivity).getPostResponse(
            ApiConstants.API_URL.USER_DETAIL, null, object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        Logger().printLog("CALL_DASHBOARD", "call level 1")
                        val root = JSONObject(result)
                        val status = root.getInt("status")
                        val message = root.getString("message")

                        Logger().printLog("STATUS", status.toString())
                        // Statuses -1 and 45 go to BlockUser after a toast. Status 1 stores the
                        // data. Any other status hides the loader and shows the server message.
                        when (status) {
                            -1, 45 -> {
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast((requireActivity()), message)
                                BlockUser().blockUserHandler(requireActivity())
                            }
                            1 -> {
                                // Both keys are read before "data". A response missing either one
                                // throws JSONException, and none of the values below are stored.
                                preferenceHelper.setExpire(root.getInt("isPlanExpire").toString())
                                preferenceHelper.setWelcomePopupUrl(root.getString("welcomePopupUrl"))

                                if (root.has("data")) {
                                    Logger().printLog("CALL_DASHBOARD", "call level 2")
                                    val data = root.getJSONObject("data")
                                    val jDataDashboard = JSONObject(data.toString())
                                    if (jDataDashboard.has("UserInfo")) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 3")
                                        val jUserInfo = jDataDashboard.getJSONObject("UserInfo")
                                        preferenceHelper.setUserId(jUserInfo.getString("UserID"))
                                        preferenceHelper.setEmail(jUserInfo.getString("email"))

                                        preferenceHelper.setIsWelcomePopup(jUserInfo.getString("IsWelcomePopup"))
                                        preferenceHelper.setFirstName(jUserInfo.getString("FirstName"))
                                        preferenceHelper.setLastName(jUserInfo.getString("LastName"))
                                        preferenceHelper.setCountryName(jUserInfo.getString("CountryName"))
                                        preferenceHelper.setCountryId(jUserInfo.getString("CountryId"))
                                        preferenceHelper.setProfilePicUrl(jUserInfo.getString("ProfilePicUrl"))
                                        preferenceHelper.setReferralCode(jUserInfo.getString("ReferralCode"))
                                        preferenceHelper.setReferralId(jUserInfo.getString("RefereralId"))
                                        preferenceHelper.setActive(
                                            Integer.parseInt(
                                                jUserInfo.getString(
                                                    "IsActive"
                                                )
                                            )
                                        )

                                        preferenceHelper.setUserToken(jUserInfo.getString("UserToken"))
                                        preferenceHelper.setPhoneNumber(jUserInfo.getString("phoneNumber"))
                                        // IsBlock must be present, since getString throws on a
                                        // missing key even though the value goes nowhere.
                                        jUserInfo.getString("IsBlock")
                                    }

                                    if (jDataDashboard.has("SubscriptionInfo")) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 4")
                                        val jSubscriptionInfo =
                                            jDataDashboard.getJSONObject("SubscriptionInfo")
                                        // Title, Price, Duration, Service, Label, Description and
                                        // both plan dates are required. The first missing one
                                        // throws and stops the rest, while the three checked with
                                        // has below are optional.
                                        preferenceHelper.setSubTitle(jSubscriptionInfo.getString("Title"))
                                        preferenceHelper.setSubPrice(jSubscriptionInfo.getString("Price"))
                                        preferenceHelper.setSubDuration(
                                            jSubscriptionInfo.getString("Duration")
                                        )
                                        preferenceHelper.setSubService(
                                            jSubscriptionInfo.getString("Service")
                                        )
                                        preferenceHelper.setSubLabel(jSubscriptionInfo.getString("Label"))
                                        preferenceHelper.setSubDescription(
                                            jSubscriptionInfo.getString("Description")
                                        )
                                        preferenceHelper.setSubPlanStartDate(
                                            jSubscriptionInfo.getString("PlanStartDate")
                                        )
                                        preferenceHelper.setSubPlanEndDate(
                                            jSubscriptionInfo.getString("PlanEndDate")
                                        )
                                        if (jSubscriptionInfo.has("PaymentType")) {
                                            preferenceHelper.setSubPlanPaymentType(
                                                jSubscriptionInfo.getString(
                                                    "PaymentType"
                                                )
                                            )
                                        }
                                        if (jSubscriptionInfo.has("UpgradePlanTitle")) {
                                            preferenceHelper.setSubUpgradePlanTitle(
                                                jSubscriptionInfo.getString(
                                                    "UpgradePlanTitle"
                                                )
                                            )
                                        }
                                        if (jSubscriptionInfo.has("UpgradePlanPrice")) {
                                            preferenceHelper.setSubUpgradePlanPrice(
                                                jSubscriptionInfo.getString(
                                                    "UpgradePlanPrice"
                                                )
                                            )
                                        }

                                    }


                                    if (jDataDashboard.has("WithdrawalMethodsInfo")) {
                                        val jWithdrawalMethodsInfo =
                                            jDataDashboard.getJSONObject("WithdrawalMethodsInfo")
                                        Logger().printLog("CALL_DASHBOARD", "call level 5")
                                        // Read every field before storing any of them
                                        val bankName = jWithdrawalMethodsInfo.getString("BankName")
                                        val accountNo = jWithdrawalMethodsInfo.getString("BankAccountNo")
                                        val swiftCode = jWithdrawalMethodsInfo.getString("BankSwiftCode")
                                        val paypalId = jWithdrawalMethodsInfo.getString("PaypalEmailAddress")
                                        val skrillId = jWithdrawalMethodsInfo.getString("SkrillEmailAddress")
                                        val bitCoinId = jWithdrawalMethodsInfo.getString("BitcoinEmailAddress")
                                        // getString throws on a missing key, so reading all six
                                        // first means one absent field leaves every stored
                                        // withdrawal value unchanged instead of half-updated.
                                        preferenceHelper.setSubBankName(bankName)
                                        preferenceHelper.setSubBankAccountNo(accountNo)
                                        preferenceHelper.setSubBankSwiftCode(swiftCode)
                                        preferenceHelper.setSubPaypalEmailAddress(paypalId)
                                        preferenceHelper.setSubSkrillEmailAddress(skrillId)
                                        preferenceHelper.setSubBitCoinEmailAddress(bitCoinId)
                                    }

                                    //User Balance
                                    preferenceHelper.setPersonalBalance(Integer.parseInt(jDataDashboard.getString("PersonalBalance")))

                                    // PersonalBalance above must parse as an int for the flow to
                                    // reach this line. DaysLeft is then shown as, for example, "30
                                    // Days left".
                                    text_title_plan_expire.text =
                                        jDataDashboard.getString("DaysLeft") + " Days left"

                                    if (status == 1) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 6")
                                        // The loader is hidden here only when "data" was present.
                                        // A status 1 response without "data", or any JSON error,
                                        // leaves it visible.
                                        llLoader.visibility = View.GONE
                                    }
                                }
                            }
                            else -> {
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast((requireActivity()), message)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Logger().printLog("ERROR", e.printStackTrace().toString())
                    }
                }

                override fun onErrorResponse(result: String) {
                    llLoader.visibility = View.GONE
                    if (isAdded) ToastMessage().makeToast(requireActivity(), result)
                }
            })
    }

}
