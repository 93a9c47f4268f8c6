/*
 * Holds the dashboard's shared state as LiveData objects that fragments observe, plus a few plain
 * fields that are read on demand. Setters publish with setValue, which LiveData allows only on the
 * main thread and which delivers at once to active observers. Several getters and setters are
 * pairs that reach the same LiveData or the same setter. The reload flags are always set to true
 * and never reset here, so observers react to each delivery rather than to a change of value.
 */
package io.nn.neun;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.HomeContentGroup;
import com.ixsalin.iptv.android.models.MenuModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * State of the dashboard shared by the fragments of one activity: the menus, the live, VOD and
 * series rows, the live and VOD categories, the home content groups, the page shown, and the
 * reload signals that the refresh calls fire.
 */
public class BrowserViewModel extends ViewModel {
    /**
     * Both getItemSize and getScrollState return this same object.
     */
    private final MutableLiveData<Pair<Integer, Integer>> itemSize = new MutableLiveData<>();
    private final MutableLiveData<Boolean> menuReload = new MutableLiveData<>();
    private final MutableLiveData<Boolean> liveReload = new MutableLiveData<>();
    private final MutableLiveData<Boolean> vodReload = new MutableLiveData<>();
    private final MutableLiveData<Boolean> seriesReload = new MutableLiveData<>();
    /**
     * Lowered by loadData and raised by setMenus; no other method here writes it.
     */
    private final MutableLiveData<Boolean> loadedState = new MutableLiveData<>();
    private final MutableLiveData<BrowserState> state = new MutableLiveData<>();
    private final MutableLiveData<MenuType> menuUpdates = new MutableLiveData<>();

    private final MutableLiveData<ArrayList<MenuModel>> menus = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<BaseModel>> live = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<BaseModel>> vod = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<BaseModel>> series = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> content = new MutableLiveData<>();

    /**
     * Plain fields rather than LiveData. They change only inside setLive and setVod, together with
     * their lists.
     */
    private String liveCategory;
    private String vodCategory;
    /**
     * Defaults to 0, which getFocusedRowIndex documents as the menu row.
     */
    private int focusedRowIndex;

    public LiveData<Pair<Integer, Integer>> getItemSize() {
        return itemSize;
    }

    public LiveData<Pair<Integer, Integer>> getScrollState() {
        return itemSize;
    }

    public LiveData<Boolean> getMenuReload() {
        return menuReload;
    }

    public LiveData<Boolean> getLiveReload() {
        return liveReload;
    }

    /**
     * Returns the same LiveData as getLiveReload, so observers of either name get the same signal.
     */
    public LiveData<Boolean> getLiveRefresh() {
        return liveReload;
    }

    public LiveData<Boolean> getVodReload() {
        return vodReload;
    }

    public LiveData<Boolean> getVodRefresh() {
        return vodReload;
    }

    public LiveData<Boolean> getSeriesReload() {
        return seriesReload;
    }

    public LiveData<Boolean> getSeriesRefresh() {
        return seriesReload;
    }

    public void refreshMenus() {
        // Sets true even when the value is already true, and each such set is delivered again to
        // active observers.
        menuReload.setValue(true);
    }

    public void refreshLiveCategory() {
        liveReload.setValue(true);
    }

    public void refreshVodCategory() {
        vodReload.setValue(true);
    }

    public void refreshSeriesCategory() {
        seriesReload.setValue(true);
    }

    public LiveData<ArrayList<MenuModel>> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<MenuModel> menuList) {
        menus.setValue(menuList);
        // Unlike updateMenus, this also marks the dashboard as loaded.
        loadedState.setValue(true);
    }

    public void updateMenus(ArrayList<MenuModel> menuList) {
        menus.setValue(menuList);
    }

    public LiveData<ArrayList<BaseModel>> getLive() {
        return live;
    }

    public String getLiveCategory() {
        return liveCategory;
    }

    public void setLive(ArrayList<BaseModel> items, String category) {
        // The category is stored before setValue delivers the list, so an observer that calls
        // getLiveCategory inside its callback already sees the new category.
        liveCategory = category;
        live.setValue(items);
    }

    public void updateLive(ArrayList<BaseModel> items, String category) {
        // updateLive and updateChannels both just call setLive.
        setLive(items, category);
    }

    public void updateChannels(ArrayList<BaseModel> items, String category) {
        setLive(items, category);
    }

    public LiveData<ArrayList<BaseModel>> getVod() {
        return vod;
    }

    public String getVodCategory() {
        return vodCategory;
    }

    public void setVod(ArrayList<BaseModel> items, String category) {
        // Ordered like setLive: an observer that reads getVodCategory during delivery sees this
        // call's category.
        vodCategory = category;
        vod.setValue(items);
    }

    public void updateVod(ArrayList<BaseModel> items, String category) {
        setVod(items, category);
    }

    public void updateVodCategory(ArrayList<BaseModel> items, String category) {
        setVod(items, category);
    }

    public LiveData<ArrayList<BaseModel>> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<BaseModel> items, String category) {
        series.setValue(items);
    }

    public void updateSeries(ArrayList<BaseModel> items, String category) {
        setSeries(items, category);
    }

    public void updateSeriesCategory(ArrayList<BaseModel> items, String category) {
        setSeries(items, category);
    }

    public LiveData<List<HomeContentGroup>> getContent() {
        return content;
    }

    public void showContent(List<HomeContentGroup> groups) {
        content.setValue(groups);
    }

    /**
     * False while the dashboard loads, true once the menus are published.
     */
    public LiveData<Boolean> getLoadedState() {
        return loadedState;
    }

    public void loadData() {
        // Only lowers the flag. The next setMenus raises it again.
        loadedState.setValue(false);
    }

    public LiveData<BrowserState> getState() {
        return state;
    }

    public void setCurrentPage(DashboardPage page) {
        // Maps by constant name, for example DashboardPage.HOME to BrowserState.HOME. A page name
        // with no BrowserState constant makes valueOf throw IllegalArgumentException.
        state.setValue(BrowserState.valueOf(page.name()));
    }

    public LiveData<MenuType> getMenuUpdates() {
        return menuUpdates;
    }

    public void selectMenu(MenuType menuType) {
        menuUpdates.setValue(menuType);
    }

    /**
     * The home row that holds the focus: 0 the menu row, then the content rows.
     */
    public int getFocusedRowIndex() {
        return focusedRowIndex;
    }

    public void setFocusedRowIndex(int index) {
        // Stored without any range check.
        focusedRowIndex = index;
    }
}
