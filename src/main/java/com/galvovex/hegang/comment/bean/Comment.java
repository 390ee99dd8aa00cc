/*
 * Holds one comment and the article it belongs to. It is filled either through setters or by the
 * JSONObject constructor, which builds it from a server JSON object. That constructor reads fields
 * with org.json's opt* methods, so absent keys yield defaults instead of exceptions. It also turns
 * the video and image entries into lists whether the server sent an array or a single string.
 * Parent user name, parent user ID, parent content, article type, attr and topDiscuss are set only
 * through setters. Implementing Serializable lets a Comment travel through Java serialization,
 * such as Bundle extras.
 */
package com.galvovex.hegang.comment.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable{

	/**
	 * The id is public and backs two accessor pairs, getId/setId and getCommentId/setCommentId, so
	 * a write through either pair changes what both getters return.
	 */
	public int id;// 评论ID
	private String content;// 评论内容
	private ArrayList<String> videoUrl;// 视频的路径

	private String userID;// 评论人ID

	private String userName;// 评论人昵称
	private String userIcon;// 评论人头像地址
	private ArrayList<String> imgUrl;// 评论图片路径
	private String created;// 评论创建时间
	private int countPraise;// 点赞数
	private int countDiscuss;// 评论回复数 
	private double longitude;// 经度
	private double latitude;// 纬度
	private String location;// 地址位置
	private String articleId;// 被评论的稿件ID (回复的稿件id)
	private int articleType;// 被评论的稿件类型
	private String articleTitle;// 被评论的稿件标题 (回复的稿件标题)
	private String attr;
	private int parentID;// 被回复的评论ID
	private String parentUser;// 被回复的评论用户昵称
	private int parentUserID;// 被回复的评论用户ID
	private String parentContent;// 被回复的评论内容 
	private ArrayList<Comment> topDiscuss;// 热评列表
	/**
	 * Starts false in both constructors; only setIsHotComment turns it on.
	 */
	private boolean isHotComment;
	
	public Comment() {
		isHotComment = false;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public int getArticleType() {
		return articleType;
	}

	public String getAttr() {
		return attr;
	}

	public int getCommentId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getCountDiscuss() {
		return countDiscuss;
	}

	public int getCountPraise() {
		return countPraise;
	}

	public String getCreated() {
		return created;
	}

	public int getId() {
		return id;
	}

	public ArrayList<String> getImgUrl() {
		return imgUrl;
	}

	public boolean getIsHotComment() {
		return isHotComment;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLocation() {
		return location;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getParentContent() {
		return parentContent;
	}

	public int getParentID() {
		return parentID;
	}

	public String getParentUser() {
		return parentUser;
	}

	public int getParentUserID() {
		return parentUserID;
	}

	public ArrayList<Comment> getTopDiscuss() {
		return topDiscuss;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserName() {
		return userName;
	}

	public ArrayList<String> getVideoUrl() {
		return videoUrl;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public void setCommentId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCountDiscuss(int countDiscuss) {
		this.countDiscuss = countDiscuss;
	}

	public void setCountPraise(int countPraise) {
		this.countPraise = countPraise;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgUrl(ArrayList<String> imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsHotComment(boolean isHotComment) {
		this.isHotComment = isHotComment;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public void setParentUser(String parentUser) {
		this.parentUser = parentUser;
	}

	public void setParentUserID(int parentUserID) {
		this.parentUserID = parentUserID;
	}

	public void setTopDiscuss(ArrayList<Comment> topDiscuss) {
		this.topDiscuss = topDiscuss;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVideoUrl(ArrayList<String> videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Leaves out videoUrl, userIcon, topDiscuss and isHotComment, so log output does not show
	 * them.
	 */
	@Override
	public String toString() {
		return "Comment [id=" + id + ", content=" + content + ", userID="
				+ userID + ", userName=" + userName + ", imgUrl=" + imgUrl
				+ ", created=" + created + ", countPraise=" + countPraise
				+ ", countDiscuss=" + countDiscuss + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", location=" + location
				+ ", articleId=" + articleId + ", articleType=" + articleType
				+ ", articleTitle=" + articleTitle + ", attr=" + attr
				+ ", parentID=" + parentID + ", parentUser=" + parentUser
				+ ", parentUserID=" + parentUserID + ", parentContent="
				+ parentContent + "]";
	}

	/**
	 * Builds a comment from one server JSON object. Every read uses opt*, so a missing key gives 0
	 * for ints, NaN for doubles and an empty string for strings rather than throwing.
	 */
	public Comment(JSONObject obj) {
		this.isHotComment = false;
		this.id = obj.optInt("id");
		this.videoUrl = new ArrayList<String>();
		// optJSONArray returns null both when the key is absent and when it holds a non-array
		// value, and either case sends the code to the single-string branch.
		JSONArray videoUrlArray = obj.optJSONArray("videoUrl");
		if(videoUrlArray != null){
			for(int i = 0; i < videoUrlArray.length(); i++){
				String url = videoUrlArray.optString(i);
				if(url != null){
					this.videoUrl.add(url);
				}
			}
		}else{
			// Covers a server that sends one URL as a plain string: "videoUrl":"a.mp4" becomes a
			// one-element list holding a.mp4.
			String url = obj.optString("videoUrl");
			if(url != null){
				this.videoUrl.add(url);
			}
		}
		this.userID = obj.optString("userID");
		this.imgUrl = new ArrayList<String>();
		
		// Same array-or-single-string handling as for videoUrl, applied to the image URLs.
		JSONArray jsonArray = obj.optJSONArray("imgUrl");
		if(jsonArray != null){
			for(int j = 0; j < jsonArray.length(); j++){
				String url = jsonArray.optString(j);
				if(url != null){
					this.imgUrl.add(url);
				}
			}
		}else{
			String url = obj.optString("imgUrl");
			if(url != null){
				this.imgUrl.add(url);
			}
		}
		// Key names differ from field names here: articleId comes from "articleID" and
		// articleTitle from "topic".
		this.articleId = obj.optString("articleID");
		this.articleTitle = obj.optString("topic");
		// optDouble yields NaN for an absent coordinate, so a caller that compares against 0 will
		// not detect a missing value.
		this.longitude = obj.optDouble("longitude");
		this.userIcon = obj.optString("userIcon");
		this.parentID = obj.optInt("parentID");
		this.latitude = obj.optDouble("latitude");
		this.userName = obj.optString("userName");
		this.location = obj.optString("location");
		this.countDiscuss = obj.optInt("countDiscuss");
		this.created = obj.optString("created");
		this.countPraise = obj.optInt("countPraise");
		this.content = obj.optString("content");
	}
}
