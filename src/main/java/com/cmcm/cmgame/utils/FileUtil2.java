/*
 * Plain file helpers. writeFile replaces a file's whole content with a string, and readFile
 * returns a file's text with its line breaks removed. getStorageDir picks a per-app directory,
 * preferring external storage. Read and write errors are absorbed rather than rethrown.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil2 {
    /**
     * 给定文件路径及文件内容，将内容写入文件.
     *
     * @param filePath 文件路径
     * @param content  待写入内容
     */
    public static void writeFile(String filePath, String content) {
        FileWriter fwriter = null;
        try {
            // 覆盖原有内容
            fwriter = new FileWriter(filePath);
            fwriter.write(content);
            fwriter.close();
        } catch (IOException ioe) {
            // If the writer was opened before the failure, it is closed to release the file
            // handle; an error from that close is ignored.
            if (fwriter != null) {
                try {
                    fwriter.close();
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * 读取文件全部内容（去掉换行符）并以字符串返回
     */
    public static String readFile(String filePath) {
        String fileContent = null;
        FileReader reader = null;
        BufferedReader br = null;
        try {
            reader = new FileReader(filePath);
        } catch (FileNotFoundException e) {
            // A missing or unopenable file returns null, while an empty file returns "", so
            // callers can tell the two apart.
            return null;
        }
        try {
            br = new BufferedReader(reader);
            String line;
            line = br.readLine();
            StringBuilder builder = new StringBuilder();
            while (line != null) {
                builder.append(line);
                line = br.readLine();
            }
            fileContent = builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(br);
        }
        return fileContent;
    }
    public static File getStorageDir(Context context) {
        if (context == null)
            return null;
        File sdDir = context.getExternalFilesDir(null);
        // The external files directory is dropped when storage is not mounted; the method then
        // falls back to the internal files directory. A null context returns null.
        if (sdDir != null && !TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED))
            sdDir = null;
        if (sdDir == null) {
            sdDir = context.getFilesDir();
        }

        return sdDir;
    }
}
