/*
 * Maps a comment-list response onto a NewsComment that holds ListEntity items plus a notFind flag,
 * using Gson to bind JSON keys to field names. NewsComment and ListEntity each offer four static
 * parsers. Each parser builds either a single object or a list, from the whole string or from the
 * value stored under one key of an outer object read first with org.json. The parsers differ in
 * how failures surface, so a caller must be ready for null, an empty list or a thrown exception
 * depending on which one it calls.
 */
package com.galvovex.hegang.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment implements Serializable{

	private List<ListEntity> list;
	private boolean notFind;

	/**
	 * Nothing is caught here, so malformed JSON throws out of this method. The anonymous TypeToken
	 * keeps the ArrayList<NewsComment> element type at runtime so Gson builds NewsComment objects.
	 */
	public static List<NewsComment> arrayNewsCommentFromData(String str){

		Type listType = new TypeToken<ArrayList<NewsComment>>(){}.getType();

		return new Gson().fromJson(str, listType);
	}

	/**
	 * Any parse failure is swallowed and returns null, so a caller cannot tell bad JSON from a
	 * JSON null.
	 */
	public static NewsComment objectFromData(String str) {

		try {
			return new Gson().fromJson(str, NewsComment.class);
		} catch (Exception e) {
			return null;
		}
	}

	public List<ListEntity> getList() {
		return list;
	}

	public boolean isNotFind() {
		return notFind;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public void setNotFind(boolean notFind) {
		this.notFind = notFind;
	}

	/**
	 * Parses the outer object with org.json, then hands the value under key to Gson. A missing key
	 * or bad outer JSON raises JSONException, which is printed and becomes null. A Gson error in
	 * the inner text is not caught.
	 */
	public static NewsComment objectFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(key),NewsComment.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same two-step lookup as the keyed object parser, but a JSONException gives an empty list
	 * rather than null.
	 */
	public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<NewsComment>>(){}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<NewsComment>();
	}

	/**
	 * One comment row as Gson fills it from JSON keys matching the field names; its static parsers
	 * behave like their NewsComment counterparts on failure.
	 */
	public static class ListEntity implements Serializable{

		private int commentID;
		private String content;
		private int countPraise;
		private String createTime;
		private String faceUrl;
		private String parentContent;
		private int parentID;
		private int parentUserID;
		private String parentUserName;
		private int userID;
		private String userName;
		/**
		 * Stays false when the JSON has no isHotComment key, because Gson creates the entity
		 * through its no-argument constructor, which runs this initializer.
		 */
		private boolean isHotComment = false;
		
		public static List<ListEntity> arrayListEntityFromData(String str){
			
			Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();
			
			return new Gson().fromJson(str, listType);
		}
		public static ListEntity objectFromData(String str) {

			try {
				return new Gson().fromJson(str, ListEntity.class);
			} catch (Exception e) {
				return null;
			}
		}
		public int getCommentID() {
			return commentID;
		}
		public String getContent() {
			return content;
		}
		public int getCountPraise() {
			return countPraise;
		}
		public String getCreateTime() {
			return createTime;
		}
		public String getFaceUrl() {
			return faceUrl;
		}
		public boolean getIsHotComment() {
			return isHotComment;
		}
		public String getParentContent() {
			return parentContent;
		}
		public int getParentID() {
			return parentID;
		}
		public int getParentUserID() {
			return parentUserID;
		}
		public String getParentUserName() {
			return parentUserName;
		}
		public int getUserID() {
			return userID;
		}
		public String getUserName() {
			return userName;
		}
		public void setCommentID(int commentID) {
			this.commentID = commentID;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCountPraise(int countPraise) {
			this.countPraise = countPraise;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setFaceUrl(String faceUrl) {
			this.faceUrl = faceUrl;
		}
		public void setIsHotComment(boolean isHotComment) {
			this.isHotComment = isHotComment;
		}
		public void setParentContent(String parentContent) {
			this.parentContent = parentContent;
		}
		public void setParentID(int parentID) {
			this.parentID = parentID;
		}
		public void setParentUserID(int parentUserID) {
			this.parentUserID = parentUserID;
		}
		public void setParentUserName(String parentUserName) {
			this.parentUserName = parentUserName;
		}
		public void setUserID(int userID) {
			this.userID = userID;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		
		public static ListEntity objectFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);

				return new Gson().fromJson(jsonObject.getString(key),ListEntity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		public static List<ListEntity> arrayListEntityFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();

				return new Gson().fromJson(jsonObject.getString(key), listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new ArrayList<ListEntity>();
		}


	}
}
