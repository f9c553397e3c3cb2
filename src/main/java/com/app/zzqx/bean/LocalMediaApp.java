/*
 * Extends the picture selector's LocalMedia with upload identifiers and a network path, and sorts
 * the item by its mime type. isVideo, isImage and isAudio each read the inherited getMimeType and
 * pass it to the matching PictureMimeType check.
 */
package com.app.zzqx.bean;

import android.os.Parcelable;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaApp extends LocalMedia implements Parcelable {

    /**
     * file_ids and file_id are separate strings; nothing here derives one from the other.
     */
    private String file_ids;
    private String file_id;
    /**
     * Stored next to the inherited local path and set only through setNetworkPath.
     */
    private String networkPath;

    public String getFile_ids() {
        return file_ids;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    public boolean isVideo() {
        String mimeType = getMimeType();
        return PictureMimeType.isHasVideo(mimeType);
    }

    public boolean isImage() {
        String mimeType = getMimeType();
        return PictureMimeType.isHasImage(mimeType);
    }

    public boolean isAudio() {
        String mimeType = getMimeType();
        return PictureMimeType.isHasAudio(mimeType);
    }
}
