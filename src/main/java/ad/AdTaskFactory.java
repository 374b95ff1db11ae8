/*
 * Maps a stored ad event record to the AdRequestTask subclass for its event type, and returns null
 * when the type has no mapping.
 */
package ad;

import adtask.AdEventRecord;
import adtask.AdRequestExTask;
import adtask.AdRequestHandleTask;
import adtask.AdRequestSTask;
import adtask.AdRequestTask;
import adtask.AdStartLoadTask;
import adtask.AdTask;

/**
 * 广告任务工厂类，负责将广告报文转换为广告任务对象
 */
public class AdTaskFactory {

    public static AdTask create(AdEventRecord record) {
        AdRequestTask task = null;
        // Matching uses the exact, case-sensitive event type string.
        switch (record.getEventType()) {
            case "AD_StartLoad":
                task = new AdStartLoadTask(record);
                break;
            case "AD_RequestHandle":
                task = new AdRequestHandleTask(record);
                break;
            case "AD_RequestHandleEX":
                task = new AdRequestExTask(record);
                break;
            case "AD_RequestHandle_S":
                task = new AdRequestSTask(record);
                break;

            // An unmapped type leaves task null, and getAdTasks drops such records.
            default:

                break;
        }

        return task;
    }
}
