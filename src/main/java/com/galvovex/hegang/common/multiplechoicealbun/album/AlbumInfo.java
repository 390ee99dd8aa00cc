/*
 * Immutable pair of a media bucket id and its display name, one entry in the album list; the
 * catch-all entry built by createAllAlbum has a null id.
 */
package com.galvovex.hegang.common.multiplechoicealbun.album;

import android.content.Context;

import com.galvovex.hegang.R;

public class AlbumInfo {
    private final String albumId;
    private final String name;

    public AlbumInfo(String albumId, String name) {
        this.albumId = albumId;
        this.name = name;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * The null albumId is what sets this entry apart from real buckets, whose ids come from the
     * MediaStore bucket id column.
     */
    public static AlbumInfo createAllAlbum(Context context) {
        return new AlbumInfo(null, context.getString(R.string.album_all));
    }
}
