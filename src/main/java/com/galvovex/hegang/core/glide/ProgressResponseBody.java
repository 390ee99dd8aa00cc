/*
 * Wraps an OkHttp response body so each read of its content reports cumulative progress to a
 * ProgressListener, while length and media type come straight from the wrapped body.
 */
package com.galvovex.hegang.core.glide;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;


    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads from the same counting source and the byte
        // count is not reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long result = super.read(sink, byteCount);

                // Example: with contentLength 1000, reads of 400, 600 and then end-of-stream (-1)
                // report (400, 1000, false), (1000, 1000, false), (1000, 1000, true); an unknown
                // length is passed on as -1.
                bytesRead += result != -1 ? result : 0;

                listener.onProgress(bytesRead, body.contentLength(), result == -1);
                return result;
            }
        };
    }


}
