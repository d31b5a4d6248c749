/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: bytes moved so far of a transfer.
 */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;

    public Progress(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Counts the bytes moved; true when a whole percent more is done (each time when the size is unknown).
     */
    public boolean update(long bytes) {
        long before = percent();
        currentSize += bytes;
        return totalSize <= 0 || percent() != before;
    }

    public Progress copy() {
        Progress progress = new Progress(totalSize);
        progress.currentSize = currentSize;
        return progress;
    }

    private long percent() {
        return totalSize > 0 ? currentSize * 100 / totalSize : currentSize;
    }

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
