/*
 * Holds a download's status, file name, URL, size and path; status and filesize have setters but
 * no getters.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * Reads 0 until setStatus is called, so a status of 0 cannot be told apart from one never set.
     */
    private int status;
    private String filename;
    private String fileurl;
    private long filesize;
    private String filepath;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
