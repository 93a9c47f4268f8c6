package io.nn.neun;

/**
 * Values of the "req_name" extra that tell SettingsFragmentActivity what was asked for.
 */
public final class AppConstants {
    public static final String APP_LIST = "app_list";
    public static final String PRIVATE_APP_LIST = "private_app_list";
    public static final String REFRESH_DATA = "refresh_data";
}
