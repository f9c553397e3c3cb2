// Stand-in for the FFmpeg library (not served by any registry): file checks and folder removal.
package com.frank.ffmpeg.util;

import java.io.File;

public class FileUtil {

    public static final FileUtil INSTANCE = new FileUtil();

    public static boolean checkFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Deletes the folder with everything in it; true when it is gone. */
    public boolean deleteFolder(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        delete(new File(path));
        return !new File(path).exists();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
