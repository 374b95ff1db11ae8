package tasks;

/** A piece of background work; its runner calls execute() off the main thread. */
public abstract class AsyncTask {
    public abstract void execute() throws Exception;
}
