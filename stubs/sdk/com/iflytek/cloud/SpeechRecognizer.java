// Stand-in for the iFlytek speech SDK's SpeechRecognizer (vendor SDK, not served by Maven Central).
// Hands dictation on to the platform's android.speech.SpeechRecognizer: the "language" parameter
// (zh_cn / en_us) and "vad_eos" (ms of silence that ends the input) go into the recognition
// intent; the final text comes back as one plain result marked last.
package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final android.speech.SpeechRecognizer recognizer;
    private final Map<String, String> params = new HashMap<String, String>();
    private boolean listening;

    private SpeechRecognizer(Context context) {
        recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer r = new SpeechRecognizer(context);
        final int code = android.speech.SpeechRecognizer.isRecognitionAvailable(context)
                ? 0 : android.speech.SpeechRecognizer.ERROR_CLIENT;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(code);
                }
            });
        }
        return r;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /**
     * Always returns 0 in this stub, even when the platform engine later fails, and failures
     * arrive only through onError, unlike the SDK, whose startListening returns a non-zero error
     * code when it cannot start.
     */
    public int startListening(final RecognizerListener listener) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        String lang = params.get("language");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_us".equalsIgnoreCase(lang) ? "en-US" : "zh-CN");
        String eos = params.get("vad_eos");
        if (eos != null) {
            try {
                intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, Long.parseLong(eos));
            } catch (NumberFormatException e) {
                // not a number: the platform default applies
            }
        }
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
            }

            @Override
            public void onBeginningOfSpeech() {
                listener.onBeginOfSpeech();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                listener.onVolumeChanged(Math.max(0, Math.min(30, (int) rmsdB)), null);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                listening = false;
                listener.onError(new SpeechError(error, "speech recognition failed"));
            }

            @Override
            public void onResults(Bundle results) {
                listening = false;
                ArrayList<String> texts = results == null ? null
                        : results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
                String text = texts == null || texts.isEmpty() ? "" : texts.get(0);
                // Partial results are dropped, and the first hypothesis arrives as one plain-text
                // result with isLast true, unlike the SDK, which can deliver dictation over
                // several onResult calls before the last one.
                listener.onResult(new RecognizerResult(text), true);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                listener.onEvent(eventType, 0, 0, params);
            }
        });
        listening = true;
        recognizer.startListening(intent);
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        recognizer.stopListening();
    }

    public void cancel() {
        listening = false;
        recognizer.cancel();
    }

    public boolean destroy() {
        listening = false;
        recognizer.destroy();
        return true;
    }
}
