/*
 * Immutable pair of a bucket id and its display name. toString returns the name, so a list widget
 * can show instances directly.
 */
package com.galvovex.hegang.util.multiplechoicealbun.album;

import android.content.Context;

import com.galvovex.hegang.R;

public class AlbumInfo {
	private final String albumId;
	private final String albumName;

	public AlbumInfo(String albumId, String albumName) {
		this.albumId = albumId;
		this.albumName = albumName;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	@Override
	public String toString() {
		return albumName;
	}

	public static AlbumInfo createAllAlbum(Context context) {
		// A null id marks the entry that stands for every album rather than one bucket.
		return new AlbumInfo(null, context.getString(R.string.album_all));
	}
}
