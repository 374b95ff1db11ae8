// Stand-in for the SAN ad SDK's self-check task of an AD_RequestHandle event.
package adtask;

public class AdRequestHandleTask extends AdRequestTask {
    public AdRequestHandleTask(AdEventRecord record) {
        super(record);
    }
}
