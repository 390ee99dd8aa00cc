/*
 * Serializable holder for audio duration and play-state fields, with static Gson helpers that turn
 * JSON into one event or a list of events, either from the whole string or from the string value
 * under a key of an outer JSON object, and turn an event back into JSON.
 */
package com.galvovex.hegang.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {

    public boolean isKill;
    public String duration;
    public HashMap<String, String> curNewsDetailInfo;
    public int durationInt;
    public boolean isCurPlaying;
    public int flag;

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<AudioDurationEvent> element type,
        // which Gson needs to build typed elements.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static AudioDurationEvent objectFromData(String str) {

        try {
            // Any parse failure is swallowed and reported as null.
            return new Gson().fromJson(str, AudioDurationEvent.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String objectToString(AudioDurationEvent audioDurationEvent) {
        String str = new Gson().toJson(audioDurationEvent);
        return str;
    }

    public static AudioDurationEvent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is missing, which, like malformed outer
            // JSON, ends in null.
            return new Gson().fromJson(jsonObject.getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The keyed list form returns an empty list instead of null when the outer object or key
        // cannot be read.
        return new ArrayList<>();
    }
}
