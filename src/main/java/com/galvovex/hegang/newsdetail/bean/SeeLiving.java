/*
 * Holds one live-feed post with author, location, counters, attachments and a nested group of top
 * replies, serializable under a fixed serialVersionUID. The field constructor converts string
 * counts to ints, and toString prints most fields, recursing into attachments and topDiscuss.
 */
package com.galvovex.hegang.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeLiving implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = -8677637048076560404L;
	public String fileId;
	public String title;
	public String publishtime;
	public String user;
	public String userID;
	public String userIcon;
	public String location;
	public double longitude;
	public double latitude;
	public double distance;
	public int countDiscuss;
	public int countPraise;
	public String content;
	public String linkID;
	public ArrayList<SeeLivingAttachment> attachments;
	/**
	 * A SeeLivingGroup whose list holds further SeeLiving objects, so posts nest replies of the
	 * same type.
	 */
	public SeeLivingGroup topDiscuss;

	@Override
	public String toString() {
		return "SeeLiving [fileId=" + fileId + ", title=" + title
				+ ", publishtime=" + publishtime + ", user=" + user
				+ ", userID=" + userID + ", userIcon=" + userIcon
				+ ", location=" + location + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", distance=" + distance
				+ ", countDiscuss=" + countDiscuss + ", countPraise="
				+ countPraise + ", content=" + content + ", attachments="
				+ attachments + ", topDiscuss=" + topDiscuss + "]";
	}

	public SeeLiving() { 
	}
	
	public SeeLiving(String fileId, String title, String publishtime,
			String user, String userID, String userIcon, String location,
			double longitude, double latitude, double distance,
			String countDiscuss, String countPraise, String content,
			ArrayList<SeeLivingAttachment> attachments,
			SeeLivingGroup topDiscuss) {
		super();
		this.fileId = fileId;
		this.title = title;
		this.publishtime = publishtime;
		this.user = user;
		this.userID = userID;
		this.userIcon = userIcon;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
		// Integer.valueOf parses the string and the result is auto-unboxed: "12" becomes 12, while
		// null or "abc" throws NumberFormatException and aborts construction.
		this.countDiscuss = Integer.valueOf(countDiscuss);
		this.countPraise = Integer.valueOf(countPraise);
		this.content = content;
		this.attachments = attachments;
		// linkID is not a constructor parameter and stays null here.
		this.topDiscuss = topDiscuss;
	}

}
