/*
 * Creates non-daemon, normal-priority threads named with a fixed prefix plus a counter, all placed
 * in the thread group chosen at construction.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名线程工厂
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is incremented atomically, so with prefix p the threads are named p1, p2, p3
     * even when created concurrently.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    /**
     * 线程所属线程组
     */
    public final ThreadGroup group;
    /**
     * 线程名称前缀
     */
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = (securityManager != null) ? securityManager.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable target) {
        // A stack size of 0 leaves the size to the platform. Daemon status and priority are
        // inherited from the calling thread, which is why they are reset below.
        Thread t = new Thread(group, target, namePrefix + threadNumber.getAndIncrement(),
                0);
        if (t.isDaemon())
            t.setDaemon(false);//是否守护线程,true=守护线程
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);//优先级1-10;
        return t;
    }
}
