// Stand-in for Google Mobile Ads (not served here), as this project names it: one ad request.
// The test ad needs no targeting, so its data is an empty bundle.
package ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle requestData;

    private AdRequest(Bundle requestData) {
        this.requestData = requestData;
    }

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest(new Bundle());
        }
    }
}
