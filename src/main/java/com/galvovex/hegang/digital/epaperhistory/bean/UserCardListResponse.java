/*
 * Extends the code/msg response with a card count and card list, each card holding active and no
 * strings; its objectFromData hides the parent's and returns null on parse errors.
 */
package com.galvovex.hegang.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {
	public int num;
	public List<Card> cardList;

	public class Card implements Serializable {
		public String active;
		public String no;
	}

	public static UserCardListResponse objectFromData(String str) {

		try {
			Gson gson = new Gson();
			return gson.fromJson(str, UserCardListResponse.class);
		} catch (Exception e) {
			return null;
		}

	}
}
