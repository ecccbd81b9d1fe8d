// Stand-in for the AppLovin SDK (not served): the activity-created callback.
package com.applovin.impl.sdk.utils;

import standin.Recorded;

public class b_2 {
    public static interface a_2 {
        void onActivityCreated(android.app.Activity activity);
    }
}
