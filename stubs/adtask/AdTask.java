// Stand-in for the SAN ad SDK's self-check task: one recorded event.
package adtask;

public class AdTask {
    public final long createTime;
    public final String eventType;

    public AdTask(AdEventRecord record) {
        createTime = record.getTime();
        eventType = record.getEventType();
    }
}
