package io.nn.neun;

/**
 * The pages of the dashboard pager.
 */
public enum DashboardPage {
    SEARCH, HOME, SETTINGS
}
