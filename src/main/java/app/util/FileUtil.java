/*
 * Saves and copies image files and registers them with the device media library.
 * insertImageToGallery records a file in the media store and asks the media scanner to index its
 * path. copyFile streams one file into another, and saveBitmap writes a bitmap as a timestamped
 * JPEG under the external DCIM directory. Failures are logged or printed rather than thrown, so
 * callers read the boolean or path returned.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static String TAG = "FileUtil";


    /**
     * file supplies the media-store row (name, path, size), while only path is passed to the
     * scanner.
     */
    public static void insertImageToGallery(Context context, File file, String path) {
        //将图片插入到相册
        ContentResolver localContentResolver = context.getContentResolver();
        ContentValues localContentValues = new ContentValues(5);
        localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        localContentValues.put(MediaStore.Images.Media.DATA, file.getPath());
        localContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(System.currentTimeMillis() / 1000L));
        localContentValues.put(MediaStore.Images.Media.SIZE, Long.valueOf(file.length()));
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // From Android 10 the media store refuses a file path (_data); the scan below adds the file there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }

        // The scan runs on every Android version; below Android 10 it follows the explicit insert.
        MediaScannerConnection.scanFile(context, new String[]{path},null,null);
    }


    /**
     * Returns true only when the whole source was read and written without an exception; dst is
     * created if missing and is otherwise overwritten from the start.
     */
    public static boolean copyFile(File src , File dst) {
        boolean state = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (!dst.exists()) {
                dst.createNewFile();
            }
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            state = true;
        } catch (Exception e) {
            Log.i(TAG, "copy: e:"+e);
        }finally {
            try {
                if (fis!=null){
                    fis.close();
                }
                if (fos!=null){
                    fos.close();
                }
            } catch (IOException e) {
                Log.i(TAG, "copy: e:"+e);
            }
        }
        return state;
    }

    /**
     * 保存图片到 DCIM 目录
     *
     * @param bmp
     *            图片bitmap格式
     * @param name
     *            图片名字
     * @return 返回绝对路径
     */
    public static String saveBitmap(Bitmap bmp, String name) {
        final long currentTime = System.currentTimeMillis();
        // The millisecond suffix gives each save its own name, e.g. name "shot" at time 123456
        // becomes shot_123456.jpg.
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/";
        File file = new File(dir, name+"_"+currentTime+".jpg");
        // A file with the same name and millisecond is replaced.
        if(file.exists()){
            file.delete();
        }
        try{
            file.createNewFile();
        }catch(IOException e){
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An empty string signals failure, and callers test for it rather than for null.
            return "";
        }
        // With a null bitmap the created file would remain empty, so it is closed and deleted
        // before returning "".
        if (bmp == null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file.delete();
            return "";
        }
        // Quality 100 asks the JPEG encoder for its highest quality setting.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

}
