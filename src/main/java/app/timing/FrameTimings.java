/*
 * Accumulates frame durations. Run, wait and pending add up across calls, start and peak are
 * overwritten, and reset() zeroes all five for the next round.
 */
package app.timing;

public final class FrameTimings {
    private long pending;
    private long wait;
    private long start;
    private long peak;
    private long run;

    public final void addRun(long duration) {
        this.run += duration;
    }

    public final void addWait(long duration) {
        this.wait += duration;
    }

    public final void addPending(long duration) {
        this.pending += duration;
    }

    public final void setStart(long duration) {
        this.start = duration;
    }

    public final long getRun() {
        return this.run;
    }

    public final long getWait() {
        return this.wait;
    }

    public final long getPending() {
        return this.pending;
    }

    /**
     * Counts only the larger of start and peak, then adds the three sums; start 5, peak 8, pending
     * 1, wait 2 and run 3 give 8 + 6 = 14.
     */
    public final long total() {
        return Math.max(this.start, this.peak) + this.pending + this.wait + this.run;
    }

    public final void setPeak(long duration) {
        this.peak = duration;
    }

    public final void reset() {
        this.pending = 0L;
        this.wait = 0L;
        this.run = 0L;
        this.start = 0L;
        this.peak = 0L;
    }
}
