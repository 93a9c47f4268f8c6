/*
 * Shows a dialog pinned to the bottom right that lists the live, VOD or series categories of one
 * connection and saves the one the user picks as that media type's default category. The
 * constructor puts the connection uid, media type and connection info into the arguments, and
 * onCreate reads them back. onViewCreated then loads the matching categories in a BackgroundTask
 * and binds them to a CategoryAdapter. A click runs onItemClick, which writes the category name to
 * the preference manager and to the connection record, asks the shared BrowserViewModel to refresh
 * that category, and dismisses the dialog.
 */
package com.ixsalin.iptv.android.fragments.l19;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BackgroundTask;
import io.nn.neun.BrowserViewModel;
import io.nn.neun.CategoryAdapter;
import io.nn.neun.ContentType;
import io.nn.neun.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public final class CategoryAddFragment extends DialogFragment {

    public static final Companion Companion = new Companion();
    public static final String TAG = "CategoryAddFragment";

    /**
     * onCreate reads param1 and param2, but the constructor never stores them, so mParam1 and
     * mParam2 stay null unless a caller adds these keys to the arguments.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_CONNECTION_UID = "categoryId";
    public static final String ARG_MEDIA_TYPE = "mediaType";
    public static final String ARG_CONNECTION_INFO = "connectionInfo";

    /**
     * getUiStyle reads this key, and its value picks one of the three enter-transition branches in
     * setupTransitions.
     */
    public static final String KEY_UI_STYLE = "uiStyle";
    public static final int UI_STYLE_FULL = 0;
    public static final int UI_STYLE_MIDDLE = 1;
    public static final int UI_STYLE_BRIEF = 2;
    /**
     * Stays null until the category query finishes, because the adapter is only built in that
     * task's onPostExecute.
     */
    public CategoryAdapter adapter;
    public long connectionUid;
    public ContentType mediaType;
    public ConnectionInfoModel connectionInfo;
    public String mParam1;
    public String mParam2;
    /**
     * Only the UI_STYLE_MIDDLE branch of setupTransitions reads this field, and nothing shown sets
     * it, so it keeps its default of 0.
     */
    public int mTransitionMode;
    public VerticalGridView mGridView;
    public ContextThemeWrapper mThemeWrapper;

    /**
     * Set in onCreate from requireContext; the background tasks use it to reach AppDatabase and to
     * build the adapter.
     */
    public Context mContext;
    public BrowserViewModel mBrowserViewModel;

    public final CategoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * The fragment manager recreates the dialog through this constructor; onCreate then reads the
     * values back from the arguments.
     */
    public CategoryAddFragment() {
    }

    /**
     * These values are kept in the arguments for the fragment's lifetime. connectionUid is passed
     * to the category query that matches mediaType.
     */
    public CategoryAddFragment(long connectionUid, ContentType mediaType, ConnectionInfoModel connectionInfo) {
        this.connectionUid = connectionUid;
        this.mediaType = mediaType;
        this.connectionInfo = connectionInfo;
        Bundle args = new Bundle();
        args.putLong(ARG_CONNECTION_UID, connectionUid);
        args.putSerializable(ARG_MEDIA_TYPE, mediaType);
        args.putParcelable(ARG_CONNECTION_INFO, connectionInfo);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setMContext(requireContext());
        // Arguments are missing only when the no-argument constructor runs without setArguments.
        // The fields then keep their defaults: connectionUid 0 and null references.
        if (getArguments() != null) {
            mParam1 = requireArguments().getString(ARG_PARAM1);
            mParam2 = requireArguments().getString(ARG_PARAM2);
            connectionUid = requireArguments().getLong(ARG_CONNECTION_UID);
            mediaType = (ContentType) requireArguments().getSerializable(ARG_MEDIA_TYPE);
            connectionInfo = requireArguments().getParcelable(ARG_CONNECTION_INFO);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature must be requested before the dialog gets its content view, so this is
        // done here, before the fragment attaches its view.
        dialog.requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.WindowsAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        return inflater.inflate(com.polar.purple.player.R.layout.fragment_menu_add_remove, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: called" );
        Dialog dialog = getDialog();
        if (dialog != null) {

            // Integer math multiplies first, so a 1920-pixel-wide screen gives 1920 * 35 / 100 =
            // 672 pixels, and the panel keeps the full height.
            int width = UtilMethods.getScreenWidth(getContext());
            dialog.getWindow().setLayout((width * 35/100),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
            WindowManager.LayoutParams windowParams = dialog.getWindow()
                    .getAttributes();
            // Dims whatever lies behind the dialog to half strength.
            windowParams.dimAmount = 0.50f;
            dialog.getWindow().setAttributes(windowParams);
            dialog.getWindow().setWindowAnimations(R.style.WindowsAnimation);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState){

        super.onViewCreated(v, savedInstanceState);
        FragmentActivity act = getActivity();
        if (act != null) {
            // Scoping the view model to the activity gives the same instance the activity's other
            // screens hold, so the refresh calls made later reach them too.
            BrowserViewModel browserModel = ViewModelProviders.of(act, ViewModelFactory.Companion.getInstance(act)).get(BrowserViewModel.class);
            if (browserModel != null) {
                mBrowserViewModel = browserModel;
                TextView txtTitleLabel = v.findViewById(com.polar.purple.player.R.id.txtTitleLabel);
                txtTitleLabel.setText(getMContext().getResources().getString(R.string.select_category));

                mGridView = v.findViewById(R.id.recycler_sf);
                if (mGridView != null) {
                    // Makes the grid a single-column list; the spacing values below are in pixels.
                    mGridView.setNumColumns(1);
                }
                if (mGridView != null) {
                    mGridView.setHorizontalSpacing(10);
                }
                if (mGridView != null) {
                    mGridView.setVerticalSpacing(10);
                }

                // Filled in doInBackground and read in onPostExecute. The click lambda also
                // indexes this list, so adapter positions map directly to models.
                final ArrayList<BaseModel> menuList = new ArrayList<>();

                new BackgroundTask<Void, Void>(){
                    @Override
                    public Void doInBackground(Void... voids) {
                        // Picks the query by media type. Any other value leaves menuList empty, so
                        // the adapter shows no rows.
                        switch (getMediaType(CategoryAddFragment.this)) {
                            case CHANNEL:
                                List<LiveChannelModel> tempChannelData = AppDatabase.getInstance(getMContext()).getLiveChannelCategories(getConnectionUid(CategoryAddFragment.this));
                                menuList.addAll(tempChannelData);
                                break;
                            case VOD:
                                List<VodModel> tempVodList = AppDatabase.getInstance(getMContext()).getVodCategories(getConnectionUid(CategoryAddFragment.this));
                                menuList.addAll(tempVodList);
                                break;
                            case SHOW:
                                List<SeriesModel> tempShowList = AppDatabase.getInstance(getMContext()).getSeriesCategories(getConnectionUid(CategoryAddFragment.this));
                                menuList.addAll(tempShowList);
                                break;
                            default:
                                break;
                        }

                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);

                        // The click handler looks up the model at the clicked position and passes
                        // it, with that position, to onItemClick.
                        setAdapter(new CategoryAdapter(getMContext(), menuList, (viewHolder, pos) -> handleItemSelection(CategoryAddFragment.this, menuList.get(pos), pos)));
                        RecyclerView gridView = getGridView();
                        if (gridView != null) {
                            gridView.setAdapter(getAdapter());
                        }

                    }
                }.execute();
                // Returning here skips the exception below, which is only thrown when there is no
                // activity or no view model.
                return;
            }
        }
        // rethrow throws the checked Exception without declaring it, so the outer throw keyword is
        // never reached.
        throw rethrow(new Exception("Invalid Activity"));
    }

    public final int getUiStyle() {
        BaseBundle arguments = getArguments();
        // The shown constructor does not put KEY_UI_STYLE into the arguments, so getInt falls back
        // to 2 (UI_STYLE_BRIEF), and setupTransitions then clears both enter transitions.
        return arguments == null ? UI_STYLE_BRIEF : arguments.getInt(KEY_UI_STYLE, UI_STYLE_BRIEF);
    }

    public final VerticalGridView getGridView() {
        return mGridView;
    }

    public final void setGridView(VerticalGridView verticalGridView) {
        mGridView = verticalGridView;
    }

    /**
     * These static accessors let the anonymous BackgroundTask subclasses read the fragment's
     * fields through an explicit fragment reference.
     */
    public static final ContentType getMediaType(CategoryAddFragment fragment) {
        return fragment.mediaType;
    }

    public static final long getConnectionUid(CategoryAddFragment fragment) {
        return fragment.connectionUid;
    }

    public static final void handleItemSelection(CategoryAddFragment fragment, BaseModel baseModel, int position) {
        fragment.onItemClick(baseModel, position);
    }

    public static final ConnectionInfoModel getConnectionInfo(CategoryAddFragment fragment) {
        return fragment.connectionInfo;
    }

    /**
     * Deletes the menu row in the task, then calls refreshMenus on the shared view model once the
     * task completes, so screens observing the menus reload. mBrowserViewModel must already be set
     * by onViewCreated.
     */
    public final void deleteMenu(MenuModel menuModel) {

        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(getMContext()).deleteMenu(menuModel);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mBrowserViewModel.refreshMenus();
            }
        }.execute();
    }

    public static final BrowserViewModel getBrowserViewModel(CategoryAddFragment fragment) {
        return fragment.mBrowserViewModel;
    }

    /**
     * Picks the enter and shared-element transitions from getUiStyle, then always sets a slide-out
     * exit transition toward the start edge.
     */
    public final void setupTransitions() {

        Object transition;
        Object transition2;
        Object transition3;
        Object transition4;
        Object transition5;
        Object transition6;

        Log.e(TAG, "onProvideFragmentTransitions: .......1");
        Log.e(TAG, "onProvideFragmentTransitions: .......2");
        switch (getUiStyle()) {
            case UI_STYLE_FULL:
                Log.e(TAG, "onProvideFragmentTransitions: .......3");
                // Slides in from the end edge. Both background views are excluded so they stay put
                // while the content moves.
                Object enter = TransitionHelper.createFadeAndShortSlide(Gravity.END);
                TransitionHelper.exclude(enter, R.id.guidedstep_background, true);
                TransitionHelper.exclude(enter, R.id.guidedactions_sub_list_background, true);
                this.setEnterTransition(enter);
                Object parallel = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN | TransitionHelper.FADE_OUT);
                TransitionHelper.include(parallel, R.id.guidedactions_sub_list_background);
                Object changeImageBounds = TransitionHelper.createChangeBounds(false);
                // The false argument makes the set non-sequential, so the sub-list fade and the
                // bounds change run together as the shared-element transition.
                Object parallel2 = TransitionHelper.createTransitionSet(false);
                TransitionHelper.addTransition(parallel2, parallel);
                TransitionHelper.addTransition(parallel2, changeImageBounds);
                this.setSharedElementEnterTransition(parallel2);
                break;
            case UI_STYLE_MIDDLE:
                Log.e(TAG, "onProvideFragmentTransitions: .......4");
                // Mode 0 fades the background and slides the content and action panes in. Any
                // other mode slides only the background root up from the bottom.
                if (this.mTransitionMode == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5");
                    transition = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN | TransitionHelper.FADE_OUT);
                    TransitionHelper.include(transition, R.id.guidedstep_background);
                    transition2 = TransitionHelper.createFadeAndShortSlide(Gravity.START | Gravity.END);
                    TransitionHelper.include(transition2, R.id.content_fragment);
                    TransitionHelper.include(transition2, R.id.action_fragment_root);
                    transition3 = TransitionHelper.createTransitionSet(false);
                    TransitionHelper.addTransition(transition3, transition);
                    TransitionHelper.addTransition(transition3, transition2);
                    this.setEnterTransition(transition3);
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6");
                    transition4 = TransitionHelper.createFadeAndShortSlide(Gravity.BOTTOM);
                    TransitionHelper.include(transition4, R.id.guidedstep_background_view_root);
                    transition5 = TransitionHelper.createTransitionSet(false);
                    TransitionHelper.addTransition(transition5, transition4);
                    this.setEnterTransition(transition5);
                }
                // The middle style has no shared-element animation, so any earlier one is cleared.
                this.setSharedElementEnterTransition(null);
                break;
            case UI_STYLE_BRIEF:
                Log.e(TAG, "onProvideFragmentTransitions: .......7");
                this.setEnterTransition(null);
                this.setSharedElementEnterTransition(null);
                break;
        }
        // Runs for every style, including values outside the three cases, which leave the enter
        // transitions unchanged.
        transition6 = TransitionHelper.createFadeAndShortSlide(Gravity.START);
        TransitionHelper.exclude(transition6, R.id.guidedstep_background, true);
        TransitionHelper.exclude(transition6, R.id.guidedactions_sub_list_background, true);
        this.setExitTransition(transition6);
        Log.e(TAG, "onProvideFragmentTransitions: .......8");
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context context) {
        mContext = context;
    }

    public final void setAdapter(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public final int getInvalidValue() {
        return -1;
    }

    /**
     * doInBackground saves the selection; onPostExecute then refreshes the view model's list for
     * that media type, redraws the clicked row and closes the dialog. The instanceof order is the
     * same in both methods, so the refresh always matches the type that was saved.
     */
    public final void onItemClick(BaseModel baseModel, int position) {
        new BackgroundTask<Void, Void>() {

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (baseModel instanceof LiveChannelModel) {
                    mBrowserViewModel.refreshLiveCategory();
                } else if (baseModel instanceof VodModel) {
                    mBrowserViewModel.refreshVodCategory();
                } else if (baseModel instanceof SeriesModel) {
                    mBrowserViewModel.refreshSeriesCategory();
                }

                CategoryAdapter adapter = getAdapter();
                if (adapter != null) {
                    // The adapter can still be null if the category query has not finished, so the
                    // row is only redrawn when an adapter exists.
                    adapter.notifyItemChanged(position);
                }
                // Dismisses only after the view model refresh has been requested, so observers see
                // the new default once the dialog is gone.
                CategoryAddFragment.this.dismiss();
            }

            @Override
            public Void doInBackground(Void... voids) {
                String category_name;

                // Each branch writes the category name to two places: the app-wide preference
                // manager and the matching L19 field on the connection record, which
                // updateConnection then saves.
                if (baseModel instanceof LiveChannelModel) {
                    category_name = ((LiveChannelModel) baseModel).getCategory_name();
                    MyApplication.getInstance().getPrefManager().setDefaultLiveCategory(((LiveChannelModel) baseModel).getCategory_name());

                    // Changes the ConnectionInfoModel read from the arguments in place, then saves
                    // it. A null connectionInfo argument would make the setter call fail.
                    ConnectionInfoModel connection = getConnectionInfo(CategoryAddFragment.this);
                    connection.setDefaultLiveCategoryL19(((LiveChannelModel) baseModel).getCategory_name());

                    AppDatabase.getInstance(getMContext()).updateConnection(connection);

                    Log.e(TAG, "onPostExecute: item clicked live tv:" + category_name);
                } else if (baseModel instanceof VodModel) {

                    category_name = ((VodModel) baseModel).getCategory_name();
                    MyApplication.getInstance().getPrefManager().setDefaultVodCategory(((VodModel) baseModel).getCategory_name());

                    ConnectionInfoModel connection = getConnectionInfo(CategoryAddFragment.this);
                    connection.setDefaultVodCategoryL19(((VodModel) baseModel).getCategory_name());

                    AppDatabase.getInstance(getMContext()).updateConnection(connection);

                    Log.e(TAG, "onPostExecute: item clicked vod :" + category_name);
                } else if (baseModel instanceof SeriesModel) {
                    category_name = ((SeriesModel) baseModel).getCategory_name();
                    MyApplication.getInstance().getPrefManager().setDefaultSeriesCategory(((SeriesModel) baseModel).getCategory_name());

                    ConnectionInfoModel connection = getConnectionInfo(CategoryAddFragment.this);
                    connection.setDefaultSeriesCategoryL19(((SeriesModel) baseModel).getCategory_name());

                    AppDatabase.getInstance(getMContext()).updateConnection(connection);

                    Log.e(TAG, "onPostExecute: item clicked series :" + category_name);
                }
                // A model of any other type falls through every branch, so nothing is saved and
                // onPostExecute only redraws the row and dismisses.
                return null;

            }

        }.execute();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Companion Class
    public static final class Companion {
        public Companion() {
        }
    }

}
