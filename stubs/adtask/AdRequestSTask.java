// Stand-in for the SAN ad SDK's self-check task of an AD_RequestHandle_S event.
package adtask;

public class AdRequestSTask extends AdRequestTask {
    public AdRequestSTask(AdEventRecord record) {
        super(record);
    }
}
