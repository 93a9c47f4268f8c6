/*
 * Shows a dialog docked to the end-bottom corner of the screen that lists menu entries from the
 * app database and lets the user toggle whether each one is shown. onCreate stores the context and
 * arguments, onCreateView inflates the binding, and onStart sizes and dims the window.
 * onViewCreated gets the activity's browser view model, loads the menus on a background task and
 * attaches an adapter whose click handler flips the clicked entry's shown flag. Each toggle is
 * written back by updateMenu, which then asks the view model to refresh its menus.
 * setupTransitions chooses enter and exit transitions from the uiStyle argument.
 */
package com.ixsalin.iptv.android.fragments.l19;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BackgroundTask;
import io.nn.neun.BrowserViewModel;
import io.nn.neun.MenuAdapter;
import io.nn.neun.MenuAddRemoveBinding;
import io.nn.neun.StabilityInferred;
import io.nn.neun.ViewModelFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Dialog fragment for picking visible menus; Companion.newInstance builds it with its argument
 * bundle.
 */
@SuppressLint("RestrictedApi")
@StabilityInferred(parameters = 0)
public final class MenuAddRemoveFragment extends DialogFragment {

    @NotNull
    public static final String TAG = "MenuAddRemoveFragment";
    @NotNull
    public static final String ARG_PARAM1 = "param1";
    /**
     * Argument key read by getUiStyle; its value (0, 1 or 2) selects a branch in setupTransitions,
     * and a missing key counts as UI_STYLE_NONE.
     */
    @NotNull
    public static final String ARG_UI_STYLE = "uiStyle";
    public static final int UI_STYLE_SHARED = 0;
    public static final int UI_STYLE_NONE = 2;
    @NotNull
    public static final String ARG_PARAM2 = "param2";
    public static final int UI_STYLE_ENTRANCE = 1;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Copied from the "param1" argument in onCreate; stays null when there are no arguments or the
     * key is absent.
     */
    @Nullable
    public String mParam1;
    @Nullable
    public String mParam2;

    @Nullable
    public MenuAdapter mMenuAdapter;
    @Nullable
    public VerticalGridView mRecyclerView;

    /**
     * Set in onCreate; getAppContext throws if it is read before then, so onViewCreated and both
     * background tasks depend on onCreate having run.
     */
    public Context mContext;

    /**
     * Assigned only in onViewCreated once a view model is obtained; updateMenu's refresh needs it
     * to be set.
     */
    public BrowserViewModel mBrowserViewModel;

    /**
     * Only consulted for UI_STYLE_ENTRANCE: 0 (the default int value) gives a side slide, any
     * other value a slide from the bottom.
     */
    public int mTransitionType;

    /**
     * Set in onCreateView; read through getBinding, which asserts it is non-null.
     */
    @Nullable
    public MenuAddRemoveBinding mBinding;
    @Nullable
    public ContextThemeWrapper mThemeWrapper;

    public static final int MENU_LIMIT = 8;

    /**
     * Persists one menu's changed state: the database write is done in doInBackground and the view
     * model refresh is requested in onPostExecute, after that write, so observers reload the
     * stored state.
     */
    private final void updateMenu(final MenuModel menu) {
        new BackgroundTask<Void, Void>() {
            @Override
            public void onPostExecute(@Nullable Void result) {
                super.onPostExecute(result);

                BrowserViewModel browserViewModel = mBrowserViewModel;
                if (browserViewModel == null) {
                    // Throws when onViewCreated has not stored a view model; the assignment below
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mBrowserViewModel");
                    browserViewModel = null;
                }
                browserViewModel.refreshMenus();
            }

            @Override
            @Nullable
            public Void doInBackground(@NotNull Void... params) {
                Intrinsics.checkNotNullParameter(params, "params");
                AppDatabase.getInstance(getAppContext()).updateMenu(menu);
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context must be stored here, before onViewCreated and the database tasks call
        // getAppContext.
        setAppContext(requireContext());
        if (getArguments() != null) {
            this.mParam1 = requireArguments().getString("param1");
            this.mParam2 = requireArguments().getString("param2");
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        // A window feature has to be requested before the dialog's content is set, so this is done
        // while the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.getAttributes().windowAnimations = R.style.WindowsAnimation;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Log.e(this.TAG, "onCreateView: ");
        // Inflated with attachToParent false because the dialog attaches the returned root view
        // itself.
        this.mBinding = MenuAddRemoveBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.e(this.TAG, "onStart: called");

        Dialog it = getDialog();
        if (it != null) {
            // The width is 35 percent of the screen width, multiplied before dividing to keep
            // integer precision: 1920 px gives 1920*35/100 = 672 px; the height fills the screen.
            int width = UtilMethods.getScreenWidth(getContext());
            Window window = it.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(((width * 35) / 100), ViewGroup.LayoutParams.MATCH_PARENT);
            // Docks the panel to the end-bottom corner, the right side in left-to-right layouts.
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims whatever lies behind the dialog to half brightness.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.WindowsAnimation);
        }

    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable final Bundle savedInstanceState) {
        // Every failure in this method, including the "Invalid Activity" exception below, is
        // rethrown unwrapped through sneakyThrow.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);


            //Initialize ViewModels
            //Init View Model
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // Scoped to the activity, so the view model is shared with the activity's other
                // fragments and their menus see refreshMenus.
                BrowserViewModel browserViewModel = ViewModelProviders.of(
                    activity,
                    ViewModelFactory.Companion.getInstance(activity)
                ).get(BrowserViewModel.class);
                if (browserViewModel != null) {
                    this.mBrowserViewModel = browserViewModel;
                    TextView textView = getBinding().title;
                    if (textView != null) {
                        textView.setText(getAppContext().getResources().getString(R.string.select_menu));
                    }
                    // One column with 10 px spacing, so the grid behaves as a vertical list.
                    this.mRecyclerView = view.findViewById(R.id.recycler_sf);
                    VerticalGridView verticalGridView = this.mRecyclerView;
                    if (verticalGridView != null) {
                        verticalGridView.setNumColumns(1);
                    }
                    if (verticalGridView != null) {
                        verticalGridView.setHorizontalSpacing(10);
                    }
                    if (verticalGridView != null) {
                        verticalGridView.setVerticalSpacing(10);
                    }

                    final MenuAddRemoveFragment fragment = this;
                    // A shared holder so the background task fills the same list that
                    // onPostExecute and every later click read and change.
                    final Ref.ObjectRef<ArrayList<MenuModel>> menuList = new Ref.ObjectRef<>();
                    menuList.element = new ArrayList<>();
                    new BackgroundTask<Void, Void>() {
                        @Override
                        @Nullable
                        public Void doInBackground(@NotNull Void... params) {
                            Intrinsics.checkNotNullParameter(params, "params");

                            menuList.element.addAll(AppDatabase.getInstance(getAppContext()).getMenus());
                            return null;
                        }

                        @Override
                        public void onPostExecute(@Nullable Void result) {
                            super.onPostExecute(result);
                            // Click handler: flips the entry's shown flag, rebinds only that row,
                            // then saves the entry. Example: entry 3 shown becomes hidden, row 3
                            // redraws, and updateMenu writes it and triggers a refresh.
                            fragment.setMenuAdapter(new MenuAdapter(getAppContext(), menuList.element, (item, position) -> {
                                String menuName = menuList.element.get(position).getMenuName();
                                Intrinsics.checkNotNullExpressionValue(menuName, "getMenuName(...)");
                                MenuModel menu = menuList.element.get(position);
                                menu.setMenuShown(!menu.isMenuShown());
                                menuList.element.set(position, menu);
                                RecyclerView.Adapter adapter = fragment.getMenuAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemChanged(position);
                                }
                                Log.e(MenuAddRemoveFragment.this.TAG, "onPostExecute: item clicked:" + menuName);
                                fragment.updateMenu(menu);
                                return;
                            }));
                            // The grid gets no adapter until the menus have loaded.
                            BaseGridView gridView = fragment.getRecyclerView();
                            if (gridView != null) {
                                gridView.setAdapter(fragment.getMenuAdapter());
                            }
                        }
                    }.execute(new Void[0]);
                    return;
                }
            }
            // Reached when there is no activity or no view model was returned.
            throw new Exception("Invalid Activity");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns -1, which matches none of the UI_STYLE constants.
     */
    public final int getInvalidStyle() {
        return -1;
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    public final MenuAddRemoveBinding getBinding() {
        MenuAddRemoveBinding binding = this.mBinding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Sets enter transitions by getUiStyle: SHARED slides in from the end and adds a fade plus
     * bounds change for shared elements, ENTRANCE picks a side or bottom slide by mTransitionType,
     * and NONE clears both; any other value leaves the enter transitions unchanged.
     */
    public final void setupTransitions() {
        Log.e(TAG, "onProvideFragmentTransitions: .......1");
        Log.e(TAG, "onProvideFragmentTransitions: .......2");
        int uiStyle = getUiStyle();
        if (uiStyle == UI_STYLE_SHARED) {
            Log.e(TAG, "onProvideFragmentTransitions: .......3");
            Object enterTransition = TransitionHelper.createFadeAndShortSlide(Gravity.END);
            TransitionHelper.exclude(enterTransition, R.id.guidedstep_background, true);
            TransitionHelper.exclude(enterTransition, R.id.guidedactions_sub_list_background, true);
            setEnterTransition(enterTransition);
            Object backgroundTransition = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN | TransitionHelper.FADE_OUT);
            TransitionHelper.include(backgroundTransition, R.id.guidedactions_sub_list_background);
            Object boundsTransition = TransitionHelper.createChangeBounds(false);
            Object sharedTransition = TransitionHelper.createTransitionSet(false);
            TransitionHelper.addTransition(sharedTransition, backgroundTransition);
            TransitionHelper.addTransition(sharedTransition, boundsTransition);
            setSharedElementEnterTransition(sharedTransition);
        } else if (uiStyle == UI_STYLE_ENTRANCE) {
            Log.e(TAG, "onProvideFragmentTransitions: .......4");
            if (mTransitionType == 0) {
                Log.e(TAG, "onProvideFragmentTransitions: .......5");
                Object backgroundTransition = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN | TransitionHelper.FADE_OUT);
                TransitionHelper.include(backgroundTransition, R.id.guidedstep_background);
                Object sideTransition = TransitionHelper.createFadeAndShortSlide(Gravity.START | Gravity.END);
                TransitionHelper.include(sideTransition, R.id.content_fragment);
                TransitionHelper.include(sideTransition, R.id.action_fragment_root);
                Object allSlides = TransitionHelper.createTransitionSet(false);
                TransitionHelper.addTransition(allSlides, backgroundTransition);
                TransitionHelper.addTransition(allSlides, sideTransition);
                setEnterTransition(allSlides);
            } else {
                Log.e(TAG, "onProvideFragmentTransitions: .......6");
                Object bottomTransition = TransitionHelper.createFadeAndShortSlide(Gravity.BOTTOM);
                TransitionHelper.include(bottomTransition, R.id.guidedstep_background_view_root);
                Object allSlides2 = TransitionHelper.createTransitionSet(false);
                TransitionHelper.addTransition(allSlides2, bottomTransition);
                setEnterTransition(allSlides2);
            }
            setSharedElementEnterTransition(null);
        } else if (uiStyle == UI_STYLE_NONE) {
            Log.e(TAG, "onProvideFragmentTransitions: .......7");
            setEnterTransition(null);
            setSharedElementEnterTransition(null);
        }
        // Applied after every branch, so the exit slide toward the start is set for every style,
        // unknown ones included.
        Object exitTransition = TransitionHelper.createFadeAndShortSlide(Gravity.START);
        TransitionHelper.exclude(exitTransition, R.id.guidedstep_background, true);
        TransitionHelper.exclude(exitTransition, R.id.guidedactions_sub_list_background, true);
        setExitTransition(exitTransition);
        Log.e(TAG, "onProvideFragmentTransitions: .......8");
    }

    /**
     * Returns the context stored in onCreate; the throw call never returns normally, so the null
     * return is not reached.
     */
    @NotNull
    public final Context getAppContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final void setAppContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    public final void setRecyclerView(@Nullable VerticalGridView verticalGridView) {
        this.mRecyclerView = verticalGridView;
    }

    public final void setMenuAdapter(@Nullable MenuAdapter menuAdapter) {
        this.mMenuAdapter = menuAdapter;
    }

    @Nullable
    public final MenuAdapter getMenuAdapter() {
        return this.mMenuAdapter;
    }

    @Nullable
    public final VerticalGridView getRecyclerView() {
        return this.mRecyclerView;
    }


    /**
     * Missing bundle or missing key both give UI_STYLE_NONE (2); a bundle holding uiStyle = 1
     * gives UI_STYLE_ENTRANCE.
     */
    public final int getUiStyle() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return UI_STYLE_NONE;
        }
        return arguments.getInt(ARG_UI_STYLE, UI_STYLE_NONE);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable propagates as is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Holds the factory used to create the fragment with its arguments.
     */
    public static final class Companion {
        /**
         * Constructor taking a marker argument; it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores both strings under "param1" and "param2", which onCreate reads back; no uiStyle
         * key is set, so getUiStyle returns UI_STYLE_NONE for fragments made here.
         */
        @NotNull
        public final MenuAddRemoveFragment newInstance(@Nullable String param1, @Nullable String param2) {
            MenuAddRemoveFragment fragment = new MenuAddRemoveFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }
    }

}
