package ru.dratatra.likerro.oapi

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
        private val contentType: MediaType,
        private val contentResolver: ContentResolver,
        private val uri: Uri
) : RequestBody() {
    override fun contentType() = contentType

    /**
     * Length is unknown, so OkHttp sends the body chunked.
     */
    override fun contentLength() = -1L

    override fun writeTo(sink: BufferedSink) {
        // Failures are rethrown as IOException, which OkHttp reports to the call's onFailure, and
        // a null stream writes nothing, leaving the body empty.
        kotlin.runCatching {
            contentResolver.openInputStream(uri)?.let { inputStream ->
                inputStream.source().use { source -> sink.writeAll(source) }
            }
        }.onFailure { throw it as? IOException ?: IOException(it) }
    }

}
