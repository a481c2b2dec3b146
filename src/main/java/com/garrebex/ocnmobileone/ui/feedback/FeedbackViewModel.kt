/*
 * Holds the state behind the feedback screens and sends one feedback record per submit. The report
 * and request handlers set the header, title and item name, start a new form and navigate to the
 * form screen, while the view-bound handlers update category, images and the change flags. On
 * submit, the contracts from nBanViews become a list of all numbers plus the selected one, and the
 * picked images are uploaded to Firebase Storage. The resulting download URIs are then written,
 * with app and device details, as a new document in the feedback collection. submitting is raised
 * when a submit starts and lowered on any upload failure or when the write ends. nBanViews is
 * lateinit and must be assigned before onSubmitClick runs.
 */
package com.garrebex.ocnmobileone.ui.feedback

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.DexterError
import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.ui.main.ContractSelection
import com.garrebex.ocnmobileone.utils.extensions.ActivityExtensions
import com.garrebex.ocnmobileone.utils.extensions.getCurrentTimeStampInString
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * The click handlers use the clicked View's context and NavController, so values set by one
 * screen's handler, such as header, title, itemName and form, are read later from this same
 * instance.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    // 回線選択一覧を返す
    lateinit var nBanViews: () -> List<ContractSelection>
    // フィードバック入力フォーム
    var form = FeedbackForm()
    // カテゴリ
    var category = MutableLiveData("")
    // アクセス
    var permissionGranted = MutableLiveData(false)
    // 利用者の入力をチェック
    var hasCategoryChecked = MutableLiveData(false)
    // サイズオーバー画像があるか
    var hasOversizedImage = MutableLiveData(false)
    // 入力変更があるか
    var inputChanged = MutableLiveData(false)
    // フィードバック詳細
    var detail = MutableLiveData("")
    // フィードバックで利用者から選択された画像
    var imageUris = MutableLiveData<ArrayList<Uri>>()
    // リクエストしているフィードバックの種類
    var header = ""
    var title = ""
    /**
     * Stored under the "item" key of the document; resetForm clears it, while header and title
     * keep their values.
     */
    var itemName = ""
    // 送信中か
    val submitting = MutableLiveData<Boolean>()

    /**
     * アクセス許可リクエスト
     */
    private fun requestStoragePermission(
        context: Context,
        onGranted: () -> Unit,
    ) {
        // Storage read and camera are requested together; onGranted runs only if the listener sees
        // both granted, and request errors are only logged.
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .withListener(StoragePermissionListener(onGranted))
            .withErrorListener(::onStoragePermissionError)
            .check()
    }

    /**
     * Only logs; permissionGranted is left unchanged.
     */
    private fun onStoragePermissionError(error: DexterError) {
        Timber.d("grant is failed")
    }

    /**
     * Used from API 33 on, where image, video and audio read permissions take the place of storage
     * read, with the same all-granted rule.
     */
    private fun requestMediaPermission(
        context: Context,
        onGranted: () -> Unit,
    ) {
        Dexter.withContext(context)
            .withPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO
            )
            .withListener(MediaPermissionListener(onGranted))
            .withErrorListener { error -> onMediaPermissionError(error) }
            .check()
    }

    private fun onMediaPermissionError(error: DexterError) {
        Timber.d("grant is failed")
    }

    /**
     * 入力フォーム
     */
    fun onAttachImageClick(view: View) {
        // API level 33 is Android 13.
        if (Build.VERSION.SDK_INT >= 33) {
            requestMediaPermission(view.context) {
                // Set only to true in this class, and resetForm leaves it as it is.
                permissionGranted.value = true
            }
        } else {
            requestStoragePermission(view.context) {
                permissionGranted.value = true
            }
        }
    }

    fun onMessageClick(view: View) {
        view.findNavController().navigate(R.id.nav_feedback_message)
    }

    /**
     * 各フィードバック種類
     */
    fun onReportClick(view: View) {
        header = ActivityExtensions.getString(R.string.feedback_header_report)
        title = ActivityExtensions.getString(R.string.feedback_title_report)
        itemName = ActivityExtensions.getString(R.string.feedback_firebase_report)
        // A new form object replaces the previous one, so an earlier type or input does not carry
        // over.
        form = FeedbackForm()
        form.setFeedbackType(ActivityExtensions.getString(R.string.feedback_defect_report))
        view.findNavController().navigate(R.id.nav_feedback)
    }

    fun onRequestClick(view: View) {
        header = ActivityExtensions.getString(R.string.feedback_header_request)
        title = ActivityExtensions.getString(R.string.feedback_title_request)
        itemName = ActivityExtensions.getString(R.string.feedback_firebase_request)
        form = FeedbackForm()
        form.setFeedbackType(ActivityExtensions.getString(R.string.feedback_opinions_and_requests))
        view.findNavController().navigate(R.id.nav_feedback)
    }

    /**
     * カテゴリ
     */
    fun onCategoryChecked(view: View) {
        // Clicks on any other view type are ignored.
        if (view is AppCompatCheckedTextView) {
            // A view that reports checked clears the category to empty, and an unchecked one makes
            // its text the category; only one string is held, so a new pick replaces the old one.
            category.value = if (view.isChecked) "" else view.text.toString()
            inputChanged.value = true
        }
    }

    /**
     * 削除する場合
     */
    fun onImageRemoved(view: View, index: Int) {
        // With no list yet, an empty one is used and stored below.
        val uris = imageUris.value ?: ArrayList()
        // An index at or past the end removes nothing, but the size check and change flag still
        // run; with 2 images, index 2 keeps both.
        if (uris.size > index) {
            uris.removeAt(index)
        }
        // True if any remaining image is over 10.0 in the units getFileSize returns.
        hasOversizedImage.value = uris.any {
            ActivityExtensions.getFileSize(view.context, it) > 10.0
        }
        // uris is the list object the LiveData already holds, so this reassignment is what
        // notifies observers.
        imageUris.value = uris
        inputChanged.value = true
    }

    /**
     * 送信処理
     */
    fun onSubmitClick(view: View) {
        // 画像をアップロードしてから送信する
        submitting.value = true
        // 回線一覧と選択中の回線を作成する
        var selectedNBan = ""
        // nBan gets one entry per contract in list order, with an empty string for a missing
        // number; selectedNBan ends as the last selected item's number, or empty if none is
        // selected.
        val nBan = arrayListOf<String>()
        nBanViews().forEach { item ->
            if (item.isSelected)
                selectedNBan = item.contract.nBan ?: ""
            nBan.add(item.contract.nBan ?: "")
        }
        // バックグランド処理
        viewModelScope.launch {
            // onFailed only lowers submitting and leaves the form as entered.
            uploadImagesAndGetUrls(
                imageUris.value ?: ArrayList(),
                { images -> submitFeedbackToFirestore(view, nBan, selectedNBan, images) },
                { submitting.value = false }
            )
        }
    }

    /**
     * Firestoreへの送信
     */
    private fun submitFeedbackToFirestore(
        view: View,
        nBan: List<String>,
        selectedNBan: String,
        images: List<Uri>,
    ) {
        val db = FirebaseFirestore.getInstance()
        val feedback = db.collection("feedback")
        // A null category or detail is stored as the text "null" by toString; appVer looks like
        // "1.2(5)" for name 1.2 and code 5.
        feedback.add(hashMapOf(
            "selectednBan" to selectedNBan,
            "nBan" to nBan,
            "item" to itemName,
            "category" to category.value.toString(),
            "detail" to detail.value.toString(),
            "fileUrl" to images.map { it.toString() },
            "appVer" to String.format("%s(%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
            "osVer" to String.format("android_%s", Build.VERSION.RELEASE),
            "model" to getDeviceModel(),
            "createdAt" to getCurrentTimeStampInString(),
        )).addOnSuccessListener {
            // Success lowers the flag, clears the form state and then moves to the thank-you
            // screen.
            submitting.value = false
            resetForm()
            // The write ends asynchronously, so the view may have left the window; navigation is
            // then skipped but the reset still happens.
            if (view.isAttachedToWindow) {
                view.findNavController()
                    .navigate(R.id.nav_feedback_thank)
            }
        }.addOnFailureListener {
            submitting.value = false
        }
    }

    /**
     * 画像のアップロード
     */
    private suspend fun uploadImagesAndGetUrls(
        images: List<Uri>,
        onUploaded: ((List<Uri>) -> Unit)?,
        onFailed: (() -> Unit)? = null,
    ) {
        // The installation ID names the stored files; if it cannot be fetched, nothing is uploaded
        // and onFailed runs.
        val installationId = try {
            FirebaseInstallations.getInstance().id.await()
        } catch (e: Exception) {
            onFailed?.invoke()
            return
        }
        val storageRef: StorageReference =
            FirebaseStorage.getInstance().reference
        val imagesUploaded = arrayListOf<Uri>()
        val imageResults = arrayListOf<Task<Uri>>()

        if (images.isNotEmpty()) {
            // 送信する画像があれば保存する
            images.forEach {
                // Uri.EMPTY entries are neither uploaded nor returned.
                if (it != Uri.EMPTY) {
                    if (it.toString().contains("https://")) {
                        imagesUploaded.add(it)
                        return@forEach
                    }
                    val sdf = SimpleDateFormat(
                        "yyyyMMddHHmmss",
                        Locale.getDefault()
                    )
                    val currentDateTime = sdf.format(Date())
                    val installId = installationId.substring(0, 5)
                    // Name is the yyyyMMddHHmmss time, five ID characters, "No" and the position
                    // counted from the end: with 3 images the first is No3 and the last No1;
                    // skipped entries still count, and duplicate URIs share a number.
                    val ref = storageRef.child(
                        currentDateTime +
                                installId +
                                "No" +
                                (images.size - images.indexOf(it)).toString()
                    )
                    val uploadTask = ref.putFile(it)
                    // A failed upload rethrows its exception, so the chained task fails instead of
                    // asking for a download URL.
                    val downloadTask =
                        uploadTask.continueWithTask { task ->
                            if (!task.isSuccessful) {
                                task.exception?.let { ex -> throw ex }
                            }
                            ref.downloadUrl
                        }
                    imageResults.add(downloadTask)
                }
            }
            // ネットワーク受送信完了
            if (imageResults.isNotEmpty()) {
                // Waits until every URL task has finished, failed ones included.
                Tasks.whenAllComplete(imageResults)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result.all { it.isSuccessful }) {
                            // New URLs go after the passed-through https ones, so the order can
                            // differ from the picked order.
                            imagesUploaded.addAll(task.result.map { it.result as Uri })
                            onUploaded?.invoke(imagesUploaded)
                        } else
                            onFailed?.invoke()
                    }
                // Returns so onUploaded is not called a second time below.
                return
            }
        }
        // Reached when no upload was started, e.g. two https URIs are returned as they are, or an
        // empty list gives an empty one.
        onUploaded?.invoke(imagesUploaded)
    }

    // 先頭の文字を大文字にする
    private fun capitalizeFirst(source: String?): String {
        // Null or empty gives ""; "abc" becomes "Abc".
        return if (source.isNullOrEmpty()) {
            ""
        } else {
            if (source[0].isUpperCase()) source else source[0].uppercaseChar() + source.substring(1)
        }
    }

    private fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Case is ignored, so the manufacturer is not repeated: maker "acme" with model "acme X1"
        // gives "Acme X1", and with model "X1" gives "Acme X1".
        return if (model.lowercase().startsWith(manufacturer.lowercase())) {
            capitalizeFirst(model)
        } else {
            capitalizeFirst(manufacturer) + " " + model
        }
    }

    /**
     * 完了
     */
    fun resetForm() {
        // New LiveData objects replace the old ones, so observers still attached to the old
        // objects get no update; inputChanged, permissionGranted and form are not reset.
        category = MutableLiveData("")
        hasCategoryChecked = MutableLiveData(false)
        hasOversizedImage = MutableLiveData(false)
        detail = MutableLiveData("")
        imageUris = MutableLiveData()
        itemName = ""
    }
}
