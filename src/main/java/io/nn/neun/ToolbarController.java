/*
 * Contract for an action-bar style controller that a host uses to manage title, icon, logo, menu
 * and overflow popup, along with navigation mode, UI options and the window callback and title. It
 * declares methods only. saveHierarchyState and restoreHierarchyState take the same kind of
 * SparseArray, so states filled by one can be handed back to the other.
 */
package io.nn.neun;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.Window;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ToolbarController {
    boolean canShowOverflowMenu();
    void dismissPopupMenus();
    CharSequence getTitle();
    boolean hasEmbeddedTabs();
    boolean hasIcon();
    void hideOverflowMenu();
    boolean isOverflowMenuShowing();
    boolean isOverflowMenuVisible();
    boolean isTitleTruncated();

    void restoreHierarchyState(SparseArray<Parcelable> states);

    void saveHierarchyState(SparseArray<Parcelable> states);

    /**
     * The icon can be given either as a resource id here or as a Drawable in the overload below.
     */
    void setIcon(int icon);

    void setIcon(Drawable icon);

    void setLogo(int resId);

    void setMenu(Menu menu, androidx.appcompat.view.menu.MenuPresenter.Callback cb);

    void setNavigationMode(int mode);

    void setUiOptions(int uiOptions);

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence title);

    boolean showOverflowMenu();
}
