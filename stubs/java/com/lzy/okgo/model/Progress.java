/*
 * Stand-in for OkGo (com.lzy.okgo): how far a download has come, in bytes.
 */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes written so far. */
    public long currentSize;
    /** Bytes expected in all, -1 when the server did not say. */
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
