// Stand-in for the Paper server (not the real API): a scheduled task; a period below 1 runs it once.
package org.bukkit.scheduler;

import java.util.logging.Level;

import org.bukkit.Bukkit;

public class BukkitTask {

    private final int taskId;
    private final Runnable task;
    private final long period;
    private long nextTick;

    public BukkitTask(int taskId, Runnable task, long nextTick, long period) {
        this.taskId = taskId;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() { return taskId; }

    /** Runs the task when it is due; answers whether it stays scheduled. An error is printed, not thrown. */
    public boolean runIfDue(long tick) {
        if (nextTick > tick) return true;
        nextTick += period;
        try {
            task.run();
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.SEVERE, "Task #" + taskId + " failed", e);
        }
        // Period 0 runs once; Paper repeats it each tick.
        return period > 0;
    }
}
