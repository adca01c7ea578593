package com.jaltetix.comm_dealer.util;

/**
 * FileUtil2 under the name the answer settings screen imports, with its deleteFolder.
 */
public class FileUtil extends FileUtil2 {

    public static void deleteFolder(String path, boolean deleteSelf) {
        deleteFiles(path, deleteSelf);
    }
}
