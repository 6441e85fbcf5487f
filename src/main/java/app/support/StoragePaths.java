/*
 * Builds file paths under external storage when it is mounted, and under the app cache directory
 * otherwise.
 */
package app.support;

import android.content.Context;
import android.os.Environment;

public class StoragePaths {
    /**
     * Read once, when the class loads.
     */
    public static String externalDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Stays null until initCacheDir runs; if storage is unmounted before then, the paths begin
     * with null/.
     */
    public static String cacheDir = null;
    public static void initCacheDir(Context context) {
        cacheDir = context.getCacheDir().getPath();
    }

    public static String getIdFilePath(){
        // Example: with storage mounted the result is externalDir followed by /id_cw.txt.
        String dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalDir : cacheDir;
        return dir + "/" +
                "id_cw.txt";
    }

    public static String getCwDirPath(){
        StringBuilder sb = new StringBuilder();
        String dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalDir : cacheDir;
        // The returned directory path ends with a slash.
        sb.append(dir).append("/cw/");
        return sb.toString();
    }

}
