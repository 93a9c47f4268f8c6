/*
 * Plain holder for one home-menu row, filled through setters; until they are called, fields stay
 * at 0, null and false.
 */
package com.ixsalin.iptv.android.models;

/**
 * One row of the home menu. menuConstant tells which screen the row opens.
 */
public class MenuModel {
    private long id;
    private String menuName;
    /**
     * An int code that the screens compare against; this model itself does not check its range.
     */
    private int menuConstant;
    private boolean menuShown;

    public MenuModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuConstant() {
        return menuConstant;
    }

    public void setMenuConstant(int menuConstant) {
        this.menuConstant = menuConstant;
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    public void setMenuShown(boolean menuShown) {
        this.menuShown = menuShown;
    }
}
