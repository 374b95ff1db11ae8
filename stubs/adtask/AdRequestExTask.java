// Stand-in for the SAN ad SDK's self-check task of an AD_RequestHandleEX event.
package adtask;

public class AdRequestExTask extends AdRequestTask {
    public AdRequestExTask(AdEventRecord record) {
        super(record);
    }
}
