// Stand-in for the push SDK: the app's push token source.
package token;

public interface TokenProvider {
    String getToken();

    void onRefresh();
}
