/*
 * Response body that passes length and type through from the wrapped body, but counts bytes as
 * they are read and posts a progress event on RxBus after each read. source() lazily builds one
 * buffered source over a counting ForwardingSource, so every caller shares the same running total.
 * Progress is only emitted while the body is actually consumed, not when the response arrives.
 */
package com.renlabex.commen.net

import com.renlabex.commen.event.FileLoadEvent
import com.renlabex.commen.utils.RxBus
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

class DownloadResponseBody(private val responseBody: ResponseBody): ResponseBody() {
    /**
     * Created on the first source() call and then returned to every later caller.
     */
    private var bufferedSource: BufferedSource? = null
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource? {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource
    }

    private fun source(source: Source): Source {

        return object : ForwardingSource(source) {
            //当前读取字节数
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    // The -1 end-of-stream marker is not added, so the total counts only bytes
                    // received.
                    totalBytesRead += bytesRead
                }
                // Percent is bytes read times 100 over length, e.g. 512 of 2048 gives 25. An
                // unknown length (-1) or an empty body (0) posts no progress.
                if (responseBody.contentLength() > 0)
                    // An event is posted on every read, including the final -1 read, so the last
                    // reported value repeats.
                    RxBus.get().post("update_download_file_progress", FileLoadEvent(100,totalBytesRead * 100 / responseBody.contentLength())) //下载文件进度
                return bytesRead
            }

        }
    }
}
