// Stand-in for the SAN ad SDK's self-check group: the request tasks of one id, timed by the first.
package adtask;

import java.util.ArrayList;
import java.util.List;

public class AdGroup {
    public long time;
    private final String name;
    private final List<AdRequestTask> tasks = new ArrayList<>();

    public AdGroup(String name) {
        this.name = name;
    }

    public void add(AdRequestTask task) {
        if (tasks.isEmpty()) {
            time = task.requestTime;
        }
        tasks.add(task);
    }

    @Override
    public String toString() {
        return "{" + name + ": " + tasks + "}";
    }
}
