package io.nn.neun;

/**
 * The dashboard page the browser shows, published by BrowserViewModel.setCurrentPage.
 */
public enum BrowserState {
    SEARCH, HOME, SETTINGS
}
