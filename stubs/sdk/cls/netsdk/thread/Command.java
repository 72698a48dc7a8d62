// Stand-in for the Tencent Cloud CLS Android SDK: a unit of work queued on CommandRunner.
package cls.netsdk.thread;

public interface Command {

    // Runs the command on the runner's thread.
    void run();
}
