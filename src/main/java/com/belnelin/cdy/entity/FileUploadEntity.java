/*
 * Holds a file id together with its file URL.
 */
package com.belnelin.cdy.entity;

public class FileUploadEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    public int fileId;
    public String fileUrl;
}
