/*
 * Worker thread that takes commands one at a time from its own unbounded blocking queue and runs
 * them in arrival order.
 */
package cls.netsdk.thread;

import androidx.annotation.NonNull;

import cls.producer.Logger;

import java.util.concurrent.LinkedBlockingQueue;

public class CommandRunner extends Thread {

    public final String tag = CommandRunner.class.getSimpleName();
    public LinkedBlockingQueue<Command> queue;
    public Command current;
    public boolean running;

    public CommandRunner() {
        this("CLS-netsdk-threadpool");
    }

    public CommandRunner(@NonNull String name) {
        super(name);
        this.queue = new LinkedBlockingQueue<>();
    }

    @Override
    public void run() {
        // running is checked before each wait and again after take returns, so a command dequeued
        // after running turns false is dropped instead of run.
        running = true;
        for (;;) {
            if (!running) {
                return;
            }
            try {
                // Blocks while the queue is empty; an interrupt during the wait is logged and the
                // loop carries on.
                current = queue.take();
                if (running) {
                    current.run();
                }
            } catch (InterruptedException e) {
                Logger.log(tag, "[cmd runner interrupt]:" + (e == null ? "" : e.getMessage()));
            }
        }
    }
}
