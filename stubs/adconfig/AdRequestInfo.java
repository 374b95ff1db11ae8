// Stand-in for the SAN ad SDK's description of one ad request, which the SDK hands to the ad
// self-check's request-handle report.
package adconfig;

public interface AdRequestInfo {
    interface Named {
        String getName();
    }

    String getPid();

    String getSid();

    String getRid();

    Named getLoadStrategy();

    Named getReloadStrategy();

    Named getLoadMode();

    String getLfo();

    String getAdType();

    String getSubTabName();
}
