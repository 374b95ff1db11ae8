// Stand-in for the SAN ad SDK's self-check task of an ad request: placement (pid), request (rid)
// and session (sid) ids, and the request's time (the event's).
package adtask;

public class AdRequestTask extends AdTask {
    public final String pid;
    public final String rid;
    public final String sid;
    public final long requestTime;

    public AdRequestTask(AdEventRecord record) {
        super(record);
        pid = record.get("pid");
        rid = record.get("rid");
        sid = record.get("sid");
        requestTime = createTime;
    }

    @Override
    public String toString() {
        return eventType + "{pid=" + pid + ", rid=" + rid + ", sid=" + sid + ", st=" + requestTime + "}";
    }
}
