/*
 * Subclasses set the three options before calling openFilePicker, because the request intent is
 * built from them at that moment; maxSelection is read again when the result arrives, to cap a
 * multiple pick. The answer returns through onActivityResult, which ignores other request codes,
 * turns the returned intent into URIs and calls one of the two hooks. A camera photo that comes
 * back only as a bitmap is written to a file in the cache directory, in the options' format, and
 * passed on as a file URI.
 */
package com.sylerex.photopicker.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.sylerex.photopicker.util.CompressOptions
import com.sylerex.photopicker.util.CompressType
import java.io.File
import java.io.FileOutputStream

/**
 * Picks photos from the gallery, or takes one with the camera, by intent, and hands the result to
 * onCompleted (or onCancelled).
 */
abstract class ImagePickerActivity : AppCompatActivity() {

    private var isCameraEnabled = false
    private var compressFromCamera = false
    private var maxSelection = 1

    fun setIsCameraEnabled(enabled: Boolean) {
        isCameraEnabled = enabled
    }

    fun setCompressFromCamera(compress: Boolean) {
        compressFromCamera = compress
    }

    fun setMaxSelection(max: Int) {
        maxSelection = max
    }

    fun openFilePicker() {
        val gallery = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelection > 1)
        var intent = gallery
        // With the camera enabled, the gallery intent is wrapped in a chooser whose initial
        // intents add image capture beside the gallery apps.
        if (isCameraEnabled) {
            intent = Intent.createChooser(gallery, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        }
        startActivityForResult(intent, REQUEST_PICK)
    }

    /**
     * Both hooks do nothing by default, and this class passes false as isOverwriteSelection in
     * every call.
     */
    open fun onCompleted(selectedUris: List<Uri>, isOverwriteSelection: Boolean) {}

    open fun onCancelled(isOverwriteSelection: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests, such as a subclass's own, pass through untouched.
        if (requestCode != REQUEST_PICK) return
        val uris = if (resultCode == Activity.RESULT_OK) pickedUris(data) else emptyList()
        // A cancelled result, or one that yields no URI, is reported as a cancel, so onCompleted
        // never gets an empty list.
        if (uris.isEmpty()) onCancelled(false) else onCompleted(uris, false)
    }

    private fun pickedUris(data: Intent?): List<Uri> {
        if (data == null) return emptyList()
        val clip = data.clipData
        if (clip != null) {
            // A multiple pick is cut to maxSelection: five items with maxSelection 3 keep indices
            // 0 to 2, and items without a URI are dropped.
            return (0 until minOf(clip.itemCount, maxSelection)).mapNotNull { clip.getItemAt(it).uri }
        }
        // A single pick arrives as the intent's data URI.
        data.data?.let { return listOf(it) }
        // The camera without an output file hands back its photo as a bitmap.
        @Suppress("DEPRECATION")
        val photo = data.extras?.get("data") as? Bitmap ?: return emptyList()
        return listOf(savePhoto(photo))
    }

    private fun savePhoto(photo: Bitmap): Uri {
        val options = CompressOptions()
        var bitmap = photo
        // Scaling is applied only when compression is asked for and the options choose
        // DOWNSCALE_TO_MAX; one factor for both sides keeps the aspect ratio, e.g. dimension 1024
        // on a 4000x3000 photo gives 0.256, so 1024x768.
        if (compressFromCamera && options.type == CompressType.DOWNSCALE_TO_MAX) {
            val scale = options.dimension.toFloat() / maxOf(photo.width, photo.height)
            // A photo whose longer side is already within the dimension gives a scale of 1 or more
            // and keeps its size.
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(photo, (photo.width * scale).toInt(), (photo.height * scale).toInt(), true)
            }
        }
        // The millisecond timestamp gives each capture its own file name.
        val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // Without compression the quality is 100, the highest; use closes the stream even when
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(options.compressFormat, if (compressFromCamera) options.quality else 100, it) }
        return Uri.fromFile(file)
    }

    companion object {
        private const val REQUEST_PICK = 7301
    }
}
