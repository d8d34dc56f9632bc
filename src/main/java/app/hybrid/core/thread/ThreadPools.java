/*
 * Lazily created singleton holding three executors that are built together with the instance: a
 * single-thread executor, a fixed pool of three threads, and a main-thread executor that posts to
 * a Handler on the main Looper. getInstance creates the instance under a static lock, so
 * concurrent first calls share one instance.
 */
package app.hybrid.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 线程工具：单线程执行器、固定线程池及主线程执行器
 */

public class ThreadPools {
    public Executor singleExecutor = Executors.newSingleThreadExecutor();
    public MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public Executor poolExecutor = Executors.newFixedThreadPool(3);
    public static Object lock = new Object();
    public static ThreadPools instance;

    public static ThreadPools getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ThreadPools();
            }
            return instance;
        }
    }


    public Executor getSingleExecutor() {
        return singleExecutor;
    }

    public MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    public class MainThreadExecutor implements java.util.concurrent.Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Runs r on the main thread once at least ms milliseconds have passed.
         */
        public void postDelayed(Runnable r, long ms) {
            handler.postDelayed(r, ms);
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    public Executor getPoolExecutor() {
        return poolExecutor;
    }
}
