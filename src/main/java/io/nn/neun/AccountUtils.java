package io.nn.neun;

import android.app.Activity;
import android.content.Intent;

import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

public final class AccountUtils {
    /** With multi-profile on, account data is kept under the parent profile. */
    public static boolean useParentProfile(RemoteConfigModel remoteConfig) {
        return CustomLoginActivity.isMultiProfileEnabled(remoteConfig.getMulti_profile());
    }

    /** Opens the login screen and closes the calling screen. */
    public static void openLogin(Activity activity, ConnectionInfoModel connectionInfoModel, RemoteConfigModel remoteConfig) {
        activity.startActivity(new Intent(activity, CustomLoginActivity.class));
        activity.finish();
    }
}
