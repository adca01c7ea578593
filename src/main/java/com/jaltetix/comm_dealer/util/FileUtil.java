package com.jaltetix.comm_dealer.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers for downloads, shared images and the cache screen.
 */
public class FileUtil {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Copies src over dest, creating dest's folder.
     */
    public static void copyFile(File src, File dest) throws IOException {
        copyStream(new FileInputStream(src), dest);
    }

    /**
     * Writes all of in to dest, creating dest's folder, and closes in.
     */
    public static void copyStream(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Writes bitmap to path as a JPEG of quality 100; false when it cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Bytes of all files under file (the file's own length for a plain file, 0 when absent).
     */
    public static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 0 gives "0B", 1536 gives "1.50KB", 3 MiB gives "3.00MB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : new DecimalFormat("0.00").format(value) + units[unit];
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Deletes everything under path; the folder itself too when deleteSelf is true.
     */
    public static void deleteFiles(String path, boolean deleteSelf) {
        deleteTree(new File(path), deleteSelf);
    }

    public static void deleteFolder(String path, boolean deleteSelf) {
        deleteFiles(path, deleteSelf);
    }

    private static void deleteTree(File file, boolean deleteSelf) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}
