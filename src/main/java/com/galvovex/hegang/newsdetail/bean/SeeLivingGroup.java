/*
 * Groups SeeLiving posts with a topCount kept as a string; toString prints each post through its
 * own toString.
 */
package com.galvovex.hegang.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeeLivingGroup implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = -5396184668254309022L;
	public String topCount;
	public ArrayList<SeeLiving> list;

	@Override
	public String toString() {
		return "SeeLivingGroup [topCount=" + topCount + ", list=" + list + "]";
	}

}
