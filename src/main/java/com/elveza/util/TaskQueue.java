package com.elveza.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each item put here to doTask, one at a time and in the order put, on a daemon worker
 * thread, so a running queue does not keep the program alive.
 */
public abstract class TaskQueue<T> {
    private static Logger LOG = LoggerFactory.getLogger(TaskQueue.class);

    private final BlockingQueue<T> queue = new LinkedBlockingQueue<T>();
    /**
     * volatile, so isRunning on another thread sees the value set in start.
     */
    private volatile boolean running = false;

    public void put(T task) {
        // The queue has no bound, so this never blocks. Items put before start wait until the
        // worker takes them.
        queue.add(task);
    }

    /**
     * Returns at once; a queue already started keeps its one worker.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        // The loop never exits. An exception from doTask, or an interrupt during take, is logged
        // and the next item is taken.
        Thread worker = new Thread(() -> {
            while (true) {
                try {
                    doTask(queue.take());
                } catch (Exception e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }, "taskQueue");
        worker.setDaemon(true);
        worker.start();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The worker ignores the returned int.
     */
    protected abstract int doTask(T task);
}
