package billing2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Pairs a Timer with a TimerTask so the task can be run once, two seconds after schedule() is
 * called.
 */
public class ScheduledTask {
    public Timer timer;
    public TimerTask task;

    public ScheduledTask(Timer timer, TimerTask task) {
        this.timer = timer;
        this.task = task;
    }

    public Timer getTimer() {
        return this.timer;
    }

    public TimerTask getTask() {
        return this.task;
    }

    public void schedule() {
        // Timer throws IllegalStateException if this task was already scheduled or the timer was
        // cancelled.
        this.timer.schedule(this.task, 2000L);
    }
}
