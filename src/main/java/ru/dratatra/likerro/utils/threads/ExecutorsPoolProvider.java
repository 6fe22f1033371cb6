/*
 * Lazily created singleton that holds two shared pools: a cached pool for one-off tasks and a
 * scheduled pool for delayed ones. Callers go through submit and schedule rather than touching the
 * pools. Either pool is rebuilt on demand after shutdownServices has stopped it, so the provider
 * stays usable after a shutdown.
 */
package ru.dratatra.likerro.utils.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorsPoolProvider {

    private static ExecutorsPoolProvider instance;

    private ExecutorService executorService;
    private ScheduledExecutorService scheduledExecutorService;

    public static ExecutorsPoolProvider getInstance() {

        if (instance == null) {

            instance = new ExecutorsPoolProvider();
        }

        return instance;
    }

    private ExecutorsPoolProvider() {

        if (executorService == null) {

            initExecutor();
        }

        if (scheduledExecutorService == null) {

            initScheduleExecutor();
        }
    }

    private void initExecutor() {

        executorService = Executors.newCachedThreadPool();
    }

    private void initScheduleExecutor() {

        // The scheduled pool keeps ten core threads, so at most ten delayed tasks run at the same
        // moment and later ones wait in its queue.
        scheduledExecutorService = Executors.newScheduledThreadPool(10);
    }

    public void submit(Runnable runnable) {

        // A stopped pool rejects new work, so a fresh one is created here before submitting
        // instead of letting submit throw.
        if (executorService == null || executorService.isShutdown() || executorService.isTerminated()) {

            initExecutor();
        }

        executorService.submit(runnable);
    }

    public void schedule(Runnable runnable, long delay, TimeUnit timeUnit) {

        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown() || scheduledExecutorService.isTerminated()) {

            initScheduleExecutor();
        }

        scheduledExecutorService.schedule(runnable, delay, timeUnit);
    }

    /**
     * shutdown lets already queued tasks finish but accepts nothing new; the next submit or
     * schedule call replaces the stopped pool.
     */
    public void shutdownServices() {

        if (executorService != null) {

            executorService.shutdown();
        }

        if (scheduledExecutorService != null) {

            scheduledExecutorService.shutdown();
        }
    }

}
