/*
 * An attachment of a SeeLiving post, made of a type string and a URL, serializable under a fixed
 * serialVersionUID.
 */
package com.galvovex.hegang.newsdetail.bean;

import java.io.Serializable;

public class SeeLivingAttachment implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 167023243406111077L;
	public String type;
	public String url;

	@Override
	public String toString() {
		return "SeeLivingAttachment [type=" + type + ", url=" + url + "]";
	}

}
