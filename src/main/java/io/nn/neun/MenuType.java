package io.nn.neun;

/**
 * The home menus that switch the content rows.
 */
public enum MenuType {
    HOME("home"), LIVE_TV("live_tv"), MOVIES("movies"), SHOWS("shows");

    private final String type;

    MenuType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
