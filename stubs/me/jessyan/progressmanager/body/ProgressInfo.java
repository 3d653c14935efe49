// Stand-in for ProgressManager's me.jessyan.progressmanager.body.ProgressInfo, written from the app's
// calls: one snapshot of a download's progress.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;
    private final long speed;

    /**
     * speed is in bytes per second.
     */
    public ProgressInfo(long currentBytes, long contentLength, long speed) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
    }

    /**
     * 0 to 100; 0 while the length is unknown.
     */
    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) Math.min(100, currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return contentLength > 0 && currentBytes >= contentLength;
    }

    public long getSpeed() {
        return speed;
    }
}
