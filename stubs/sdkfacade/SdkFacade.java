// Stand-in for the push SDK's facade. There is no push service here: setup takes the token from
// the app's provider and registers it with nobody.
package sdkfacade;

import android.content.Context;
import android.util.Log;

import token.TokenProvider;

public final class SdkFacade {
    private final TokenProvider provider;

    private SdkFacade(TokenProvider provider) {
        this.provider = provider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void setup(Context context, SdkFacade config) {
        Log.i("Push", "registered token " + config.provider.getToken());
    }

    public static final class Builder {
        private TokenProvider provider;

        public Builder setProvider(TokenProvider provider) {
            this.provider = provider;
            return this;
        }

        public SdkFacade build() {
            return new SdkFacade(provider);
        }
    }
}
