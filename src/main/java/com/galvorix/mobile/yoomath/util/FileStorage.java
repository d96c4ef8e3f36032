/*
 * Saves and loads text files in a YooMath folder on external storage. writeFile stores the content
 * Base64-encoded, and readFile expects that encoded form and decodes it back. Errors in either
 * method are printed and swallowed, and readFile then returns "".
 */
package com.galvorix.mobile.yoomath.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class FileStorage {
    private final static String TAG = Logger.getTag(FileStorage.class);

    /**
     * SD卡存储路径
     */
    private static String storageDir = Environment.getExternalStorageDirectory()
            + File.separator + "YooMath";

    public static String readFile(String fileName) {
        File file = new File(storageDir + File.separator + fileName);
        Logger.logWarning("filename", "fileDirectory==" + storageDir + fileName);
        String str = "";
        try (FileInputStream in = new FileInputStream(file)) {
            // 获取文件长度
            int length = in.available();

            byte[] buffer = new byte[length];
            in.read(buffer);

            // Decoding takes two steps: the file bytes become the Base64 text, and that text is
            // decoded back to the original UTF-8 string. For example, a file holding "aGk=" yields
            // "hi".
            str = EncodingUtils.getString(buffer, "UTF-8");
            str = EncodingUtils.getString(Base64.decode(str, Base64.DEFAULT), "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();

        }
        return str;

    }

    /**
     * 存储字符文件内容到SD卡 (文件内容已编码)
     */
    public static void writeFile(String fileName, String value) {
        // create the folder
        File directory = new File(storageDir);
        if (!directory.exists()) {
            // Creates the folder and any missing parent folders the first time, so writeFile works
            // on a fresh install.
            directory.mkdirs();
        }
        // create the file
        File file = new File(storageDir + File.separator + fileName);
        if (file.exists()) {// 判断文件是否存在，存在则删除
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android and so matches
            // readFile's decoding. Base64.DEFAULT inserts line breaks, which decoding accepts.
            value = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
            fos.write(value.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
