/*
 * Holds two executors, created once by a lazily built singleton. addSerialTask feeds a
 * single-thread queue, so its tasks never overlap and run in submission order. addParallelTask
 * spreads tasks over four fixed threads with no ordering. Neither executor is ever shut down, and
 * both get their threads from a named daemon factory.
 */
package com.belviria.feiyu.bluetooth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide executor singleton: a serial queue for printer I/O (port opening and printing run one
 * at a time, in the order they were queued) and a small pool for independent background work.
 */
public class ThreadPool {

    /** Threads of the parallel pool. */
    private static final int PARALLEL_THREADS = 4;

    /**
     * Volatile is what lets the double-checked lock in getInstantiation hand out a fully built
     * instance without locking on every call.
     */
    private static volatile ThreadPool instance;

    private final ExecutorService serialExecutor;
    private final ExecutorService parallelExecutor;

    private ThreadPool() {
        serialExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("printer-serial"));
        parallelExecutor = Executors.newFixedThreadPool(PARALLEL_THREADS, new NamedThreadFactory("pool-parallel"));
    }

    /**
     * Returns the single instance, creating it on first use.
     */
    public static ThreadPool getInstantiation() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * Queues a task on the serial executor; it runs after every task queued before it has finished.
     */
    public void addSerialTask(Runnable task) {
        // A null task is dropped silently instead of reaching execute, which throws on null.
        if (task == null) {
            return;
        }
        serialExecutor.execute(task);
    }

    /**
     * Runs a task on the parallel pool, alongside other parallel tasks.
     */
    public void addParallelTask(Runnable task) {
        if (task == null) {
            return;
        }
        parallelExecutor.execute(task);
    }

    /**
     * Names the pool threads and makes them daemons, so a pending task never keeps the process
     * alive.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        /**
         * Numbers threads from 1 per factory, for example printer-serial-1. If the serial thread
         * dies, the executor replaces it and the new thread is named printer-serial-2.
         */
        private final AtomicInteger count = new AtomicInteger(1);

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}
