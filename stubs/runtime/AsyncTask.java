// Stand-in for the ad self-checker's task type: a task of the SAN ad SDK's executor.
package runtime;

public abstract class AsyncTask extends core.BackgroundTask {
}
