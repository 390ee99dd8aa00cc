/*
 * Holds a code and message parsed from JSON by Gson; objectFromData returns null when parsing
 * throws.
 */
package com.galvovex.hegang.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {
	public String code;
	public String msg;

	public static ActivateEcardResponse objectFromData(String str) {

		try {
			Gson gson = new Gson();
			return gson.fromJson(str, ActivateEcardResponse.class);
		} catch (Exception e) {
			return null;
		}

	}

}
