// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (vendor SDK, not served by Maven
// Central). Hands read-aloud on to the platform's android.speech.tts.TextToSpeech: "speed" and
// "pitch" (0-100, 50 = normal) set rate and pitch, "volume" (0-100) and "stream_type" go with
// each utterance, "params" = null resets them. Pausing stops the engine and remembers where it
// was; resuming speaks on from there. Listener calls arrive on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The stub never calls onBufferProgress or onEvent, unlike the SDK, which reports synthesis
 * buffering through onBufferProgress.
 */
public class SpeechSynthesizer {
    private final TextToSpeech tts;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private SynthesizerListener listener;
    private String text;
    private int position;
    private int offset;
    private int utterance;
    private boolean speaking;
    private boolean paused;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                if (initListener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : status);
                        }
                    });
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String id) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent(id) && listener != null && position == 0) {
                            listener.onSpeakBegin();
                        }
                    }
                });
            }

            @Override
            public void onRangeStart(final String id, final int start, final int end, int frame) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent(id) && listener != null && text != null && text.length() > 0) {
                            int base = offset;
                            listener.onSpeakProgress((base + end) * 100 / text.length(), base + start, base + end);
                            position = base + start;
                        }
                    }
                });
            }

            @Override
            public void onDone(final String id) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent(id) && !paused) {
                            speaking = false;
                            if (listener != null) {
                                listener.onCompleted(null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final String id) {
                onError(id, TextToSpeech.ERROR);
            }

            @Override
            public void onError(final String id, final int code) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent(id)) {
                            speaking = false;
                            if (listener != null) {
                                // The code is a TextToSpeech error code with fixed text, not one
                                // of the SDK's own error codes and descriptions.
                                listener.onCompleted(new SpeechError(code, "speech synthesis failed"));
                            }
                        }
                    }
                });
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    private boolean isCurrent(String id) {
        return String.valueOf(utterance).equals(id);
    }

    private String remaining() {
        return text == null ? "" : text.substring(Math.min(position, text.length()));
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
            tts.setSpeechRate(1f);
            tts.setPitch(1f);
            return true;
        }
        if (value == null) {
            params.remove(key);
            return true;
        }
        params.put(key, value);
        try {
            if ("speed".equals(key)) {
                tts.setSpeechRate(Math.max(1, Integer.parseInt(value)) / 50f);
            } else if ("pitch".equals(key)) {
                tts.setPitch(Math.max(1, Integer.parseInt(value)) / 50f);
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    private int speak(String part) {
        Bundle bundle = new Bundle();
        try {
            if (params.containsKey("volume")) {
                bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(params.get("volume")) / 100f);
            }
            if (params.containsKey("stream_type")) {
                bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(params.get("stream_type")));
            }
        } catch (NumberFormatException e) {
            // a bad value leaves the engine default
        }
        offset = text == null ? 0 : text.length() - part.length();
        utterance++;
        int result = tts.speak(part, TextToSpeech.QUEUE_FLUSH, bundle, String.valueOf(utterance));
        speaking = result == TextToSpeech.SUCCESS;
        // Gives 0 or the TextToSpeech error value, so any non-zero result is a platform code
        // rather than an SDK error code.
        return result == TextToSpeech.SUCCESS ? 0 : result;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        this.text = text;
        position = 0;
        paused = false;
        return speak(text);
    }

    public void pauseSpeaking() {
        if (!speaking) {
            return;
        }
        paused = true;
        speaking = false;
        tts.stop();
        if (listener != null) {
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (!paused) {
            return;
        }
        paused = false;
        if (listener != null) {
            listener.onSpeakResumed();
        }
        speak(remaining());
    }

    public void stopSpeaking() {
        paused = false;
        speaking = false;
        utterance++;
        tts.stop();
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }
}
