/*
 * Classifies a path or URL as video by its lowercased extension, checked against a fixed list.
 */
package com.app.zzqx.util;

import java.util.Locale;

/**
 * 媒体文件类型判断
 */
public class MediaFileUtil {

    private static final String[] VIDEO_TYPES = {"mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "ts", "avi", "mov", "wmv", "flv", "mpg", "mpeg"};

    /**
     * 按文件后缀判断是否为视频文件，地址可带查询参数
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String p = path;
        // Drops any query string, so "a.mp4?x=1" is judged by "mp4".
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int dot = p.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, e.g. "/v.d/file" has no extension.
        if (dot < 0 || dot < p.lastIndexOf('/')) {
            return false;
        }
        String ext = p.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : VIDEO_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
