// Stand-in for the SAN ad SDK's self-check task of an AD_StartLoad event.
package adtask;

public class AdStartLoadTask extends AdRequestTask {
    public AdStartLoadTask(AdEventRecord record) {
        super(record);
    }
}
