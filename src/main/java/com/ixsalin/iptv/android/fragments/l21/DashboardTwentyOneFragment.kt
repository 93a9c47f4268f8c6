/*
 * Builds a TV dashboard screen with a header row of icons, a three-page pager and an expiry
 * banner, and sends icon clicks to other activities or to system settings. onCreate reads the
 * connection model from the arguments, onCreateView finds the views and applies the remote config
 * flags, and onViewCreated wires the pager, the activity-scoped view model and the background
 * expiry lookup, so the arguments must already be set, as newInstance does. Each onResume builds a
 * new billing helper whose callbacks write the stored purchased flag and may hide the ads icon.
 * D-pad handling moves focus from the first content row up to the header.
 */
package com.ixsalin.iptv.android.fragments.l21

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.polar.purple.player.R
import com.ixsalin.iptv.android.MyApplication
import com.ixsalin.iptv.android.activities.AnnouncementActivity
import com.ixsalin.iptv.android.activities.CustomLoginActivity
import com.ixsalin.iptv.android.activities.DashBoardActivity
import com.ixsalin.iptv.android.activities.LiveTVActivity
import com.ixsalin.iptv.android.activities.PurchaseActivity
import com.ixsalin.iptv.android.activities.RemainderListActivity
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity
import com.ixsalin.iptv.android.database.AppDatabase
import com.ixsalin.iptv.android.models.ConnectionInfoModel
import com.ixsalin.iptv.android.models.RemoteConfigModel
import com.ixsalin.iptv.android.models.XstreamUserInfoModel
import com.ixsalin.iptv.android.utils.UtilMethods
import com.ixsalin.iptv.android.views.TVViewPager

import io.nn.neun.AccountUtils
import io.nn.neun.AppConstants
import io.nn.neun.BackgroundTask
import io.nn.neun.BillingHelper
import io.nn.neun.BrowserViewModel
import io.nn.neun.CrashReporter
import io.nn.neun.DashboardPage
import io.nn.neun.DashboardPagerAdapter
import io.nn.neun.DialogListeners
import io.nn.neun.DialogUtils
import io.nn.neun.DimensionUtils
import io.nn.neun.FragmentAnimator
import io.nn.neun.FragmentAnimators
import io.nn.neun.LoginState
import io.nn.neun.PurchaseDetails
import io.nn.neun.ScaleFocusListener
import io.nn.neun.ViewModelFactory

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * One instance serves as its own pager listener, click listener, focus listener and billing
 * handler, so all of those callbacks arrive on this object and share its fields.
 */
class DashboardTwentyOneFragment :
    Fragment(),
    ViewPager.OnPageChangeListener,
    View.OnFocusChangeListener,
    View.OnClickListener,
    BillingHelper.BillingHandler {

    private lateinit var currentNavItem: AppCompatTextView
    private lateinit var headerLayout: LinearLayout
    private lateinit var pager: TVViewPager
    private lateinit var mainFrame: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var appListIcon: ImageView
    private lateinit var searchIcon: ImageView
    private lateinit var settingsIcon: ImageView
    private lateinit var animator: FragmentAnimator
    private lateinit var wifiIcon: ImageView
    private lateinit var refreshIcon: ImageView
    private lateinit var logoutIcon: ImageView
    private lateinit var switchAccountIcon: ImageView
    private lateinit var lockAppListIcon: ImageView
    private lateinit var reminderListIcon: ImageView
    private lateinit var radioIcon: ImageView
    private lateinit var notificationIcon: ImageView
    private lateinit var adsIcon: ImageView
    /**
     * Read once in bindViews; onClick, checkExpiry and navigateToLogin all depend on it, so they
     * work only after onCreateView has run.
     */
    private lateinit var remoteConfig: RemoteConfigModel
    private lateinit var expiryFrame: FrameLayout
    private lateinit var expiryTitle: TextView
    private lateinit var constraintSet: ConstraintSet
    /**
     * Assigned only in onCreate when arguments exist; onViewCreated, the click branches and
     * checkExpiry read it, so a fragment built without arguments throws
     * UninitializedPropertyAccessException at the first read.
     */
    private lateinit var connectionInfoModel: ConnectionInfoModel
    private lateinit var browserViewModel: BrowserViewModel
    private var secondaryParam: String? = null
    /**
     * Replaced by a new helper on every onResume; setupBillingListener dereferences it with !!,
     * relying on the initialized callback arriving after initBilling has assigned it.
     */
    var billingClient: BillingHelper? = null
    /**
     * Set by a cast in onCreate; a host activity of another type throws ClassCastException there,
     * and a detached fragment leaves it null.
     */
    private var dashBoardActivity: DashBoardActivity? = null
    private var currentFragment: Fragment? = null
    private var pagerAdapter: DashboardPagerAdapter? = null
    /**
     * Set to true when onPurchasesSuccess finds any owned item and to false on purchase or billing
     * errors; only the true value has a visible effect, hiding the ads icon.
     */
    private var billingError = false

    /**
     * Observer for the view model's loaded state: the bar becomes visible only when the value is
     * false, while true or null hide it.
     */
    private fun updateProgressBar(isLoading: Boolean?) {
        if (isLoading == false) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Runs the activity's delayed action shortly after the fragment is created.
     */
    private fun runDelayedInit() {
        // The safe calls mean nothing runs if the activity is gone or has no delayed action set.
        dashBoardActivity?.delayedAction?.run()
    }

    /**
     * Runs the same activity action as runDelayedInit, but it is posted after each onResume, so
     * the action can run once after creation and again after every resume.
     */
    private fun runDelayedResume() {
        dashBoardActivity?.delayedAction?.run()
    }

    /**
     * Finds every header view, gives each icon the same 1.7f scale-on-focus effect and routes its
     * clicks to onClick, then sets visibility from remote config flags.
     */
    private fun bindViews(rootView: View) {
        remoteConfig = MyApplication.getRemoteConfig()
        currentNavItem = rootView.findViewById(R.id.current_nav_item)
        headerLayout = rootView.findViewById(R.id.llHeaderItem)
        pager = rootView.findViewById(R.id.content_description_pager)
        mainFrame = rootView.findViewById(R.id.main_frames)
        progressBar = rootView.findViewById(R.id.progress_bar)

        appListIcon = rootView.findViewById(R.id.iv_app_list)
        searchIcon = rootView.findViewById(R.id.iv_search)
        settingsIcon = rootView.findViewById(R.id.iv_setting)
        wifiIcon = rootView.findViewById(R.id.iv_wifi)
        refreshIcon = rootView.findViewById(R.id.iv_refresh)
        logoutIcon = rootView.findViewById(R.id.iv_logout)
        switchAccountIcon = rootView.findViewById(R.id.iv_switch_account)
        lockAppListIcon = rootView.findViewById(R.id.iv_lock_app_list)
        reminderListIcon = rootView.findViewById(R.id.iv_reminder_list)
        radioIcon = rootView.findViewById(R.id.iv_radio)

        adsIcon = rootView.findViewById(R.id.icAds)
        notificationIcon = rootView.findViewById(R.id.ivNotification)
        expiryFrame = rootView.findViewById(R.id.flExpiry)
        expiryTitle = rootView.findViewById(R.id.txtExpiryTitle)

        // Hidden here with no config flag controlling it, though it still has its focus and click
        // listeners.
        notificationIcon.visibility = View.GONE
        notificationIcon.setOnFocusChangeListener(ScaleFocusListener(notificationIcon, 1.7f))
        adsIcon.setOnFocusChangeListener(ScaleFocusListener(adsIcon, 1.7f))

        appListIcon.setOnFocusChangeListener(ScaleFocusListener(appListIcon, 1.7f))
        searchIcon.setOnFocusChangeListener(ScaleFocusListener(searchIcon, 1.7f))
        settingsIcon.setOnFocusChangeListener(ScaleFocusListener(settingsIcon, 1.7f))
        wifiIcon.setOnFocusChangeListener(ScaleFocusListener(wifiIcon, 1.7f))
        refreshIcon.setOnFocusChangeListener(ScaleFocusListener(refreshIcon, 1.7f))
        logoutIcon.setOnFocusChangeListener(ScaleFocusListener(logoutIcon, 1.7f))
        switchAccountIcon.setOnFocusChangeListener(ScaleFocusListener(switchAccountIcon, 1.7f))
        lockAppListIcon.setOnFocusChangeListener(ScaleFocusListener(lockAppListIcon, 1.7f))
        reminderListIcon.setOnFocusChangeListener(ScaleFocusListener(reminderListIcon, 1.7f))
        radioIcon.setOnFocusChangeListener(ScaleFocusListener(radioIcon, 1.7f))

        notificationIcon.setOnClickListener(this)
        adsIcon.setOnClickListener(this)
        appListIcon.setOnClickListener(this)
        searchIcon.setOnClickListener(this)
        settingsIcon.setOnClickListener(this)
        wifiIcon.setOnClickListener(this)
        refreshIcon.setOnClickListener(this)
        logoutIcon.setOnClickListener(this)
        switchAccountIcon.setOnClickListener(this)
        lockAppListIcon.setOnClickListener(this)
        reminderListIcon.setOnClickListener(this)
        radioIcon.setOnClickListener(this)
        // Each flag maps to VISIBLE or GONE; an icon set to GONE is also skipped by the header
        // scan in requestFirstFocus.
        if (remoteConfig.isShowWIFI) {
            wifiIcon.visibility = View.VISIBLE
        } else {
            wifiIcon.visibility = View.GONE
        }
        if (remoteConfig.isShowSettings) {
            settingsIcon.visibility = View.VISIBLE
        } else {
            settingsIcon.visibility = View.GONE
        }
        if (remoteConfig.isShowAppList) {
            appListIcon.visibility = View.VISIBLE
        } else {
            appListIcon.visibility = View.GONE
        }
        if (remoteConfig.isPrivate_menu) {
            lockAppListIcon.visibility = View.VISIBLE
        } else {
            lockAppListIcon.visibility = View.GONE
        }
        if (remoteConfig.remind_me) {
            reminderListIcon.visibility = View.VISIBLE
        } else {
            reminderListIcon.visibility = View.GONE
        }
        // Logout and switch account are shown as alternatives, so exactly one of the two is
        // visible after this block.
        if (UtilMethods.isLogoutEnabled(remoteConfig)) {
            switchAccountIcon.visibility = View.GONE
            logoutIcon.visibility = View.VISIBLE
        } else {
            switchAccountIcon.visibility = View.VISIBLE
            logoutIcon.visibility = View.GONE
        }
        // Checked after the logout flag, so multi-profile wins: with both logout and multi-profile
        // enabled, switch account ends up visible and logout hidden.
        if (CustomLoginActivity.isMultiProfileEnabled(remoteConfig.multi_profile)) {
            switchAccountIcon.visibility = View.VISIBLE
            logoutIcon.visibility = View.GONE
        }
        if (UtilMethods.isShowRemoveAds()) {
            adsIcon.visibility = View.VISIBLE
        } else {
            adsIcon.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardActivity = activity as DashBoardActivity?
        Handler(Looper.getMainLooper()).postDelayed({
            runDelayedInit()
        }, 500)
        // Without arguments, connectionInfoModel stays uninitialized and secondaryParam stays
        // null.
        if (getArguments() != null) {
            // The !! throws NullPointerException if a bundle exists but holds no "param1"
            // parcelable.
            connectionInfoModel = requireArguments().getParcelable<ConnectionInfoModel?>("param1")!!
            secondaryParam = requireArguments().getString("param2")
        }
    }

    /**
     * Nothing happens on a purchase here; the purchased flag is written only by the error
     * callbacks and setupBillingListener.
     */
    override fun onProductPurchased(
        productId: String,
        purchase: PurchaseDetails?
    ) {
    }

    override fun onPurchaseHistoryRestored() {
    }

    override fun onBillingError(
        responseCode: Int,
        billingResponse: Throwable?
    ) {
        // Any code other than 5 clears billingError and stores purchased as false with a source
        // label; code 5 leaves the stored state unchanged.
        if (responseCode != 5) {
            billingError = false
            MyApplication.getInstance().prefManager.setPurchased(false, "DashboardNineteenFragonBillingError")
        }
    }

    /**
     * Fires once for each helper built in onResume, so owned purchases are reloaded on every
     * resume.
     */
    override fun onBillingInitialized() {
        setupBillingListener()
    }

    /**
     * Logout and switch account both call this before navigateToLogin, so the login screen opens
     * with the account name, uid and auto-login status blank.
     */
    private fun clearPreferences() {
        MyApplication.getInstance().prefManager.accountName = ""
        MyApplication.getInstance().prefManager.uid = ""
        MyApplication.getInstance().prefManager.autologinstatus = ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        animator = FragmentAnimators.create()
        // The true argument also delivers callbacks for fragments nested under the registered
        // ones; onDestroyView unregisters this same animator.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(animator, true)
    }

    private fun setupConstraints() {
        // Clones mainFrame's current constraints, so it must run after bindViews has found
        // mainFrame.
        constraintSet = ConstraintSet()
        constraintSet.clone(mainFrame)
    }

    private fun noOpSetup() = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Uses the pager's current item rather than the position argument to look up the page fragment
     * from the adapter.
     */
    override fun onPageSelected(position: Int) {
        if (pagerAdapter != null) {
            currentFragment = pagerAdapter!!.getItem(pager.getCurrentItem())
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id; an id with no matching branch does nothing, and a null view
        // throws at the !!.
        when (v!!.getId()) {
            R.id.icAds -> {
                // Opens the purchase screen with no extras, unlike the other branches, which pass
                // the connection model.
                val intent = Intent(dashBoardActivity, PurchaseActivity::class.java)
                requireActivity().startActivity(intent)
            }

            R.id.ivNotification -> {
                val intent = Intent(dashBoardActivity, AnnouncementActivity::class.java)
                // Each target activity receives the connection model under the
                // "connectionInfoModel" key.
                intent.putExtra("connectionInfoModel", connectionInfoModel)
                requireActivity().startActivity(intent)
            }

            R.id.iv_app_list -> {
                val intent1 = Intent(dashBoardActivity, SettingsFragmentActivity::class.java)
                intent1.putExtra("connectionInfoModel", connectionInfoModel)
                // SettingsFragmentActivity receives a request name and a numeric tag: 22 for the
                // app list, 23 for the private list and 17 for refresh.
                intent1.putExtra("req_name", AppConstants.APP_LIST)
                intent1.putExtra("req_tag", 22)
                requireActivity().startActivity(intent1)
            }

            R.id.iv_lock_app_list -> {
                val intent1 = Intent(dashBoardActivity, SettingsFragmentActivity::class.java)
                intent1.putExtra("connectionInfoModel", connectionInfoModel)
                intent1.putExtra("req_name", AppConstants.PRIVATE_APP_LIST)
                intent1.putExtra("req_tag", 23)
                requireActivity().startActivity(intent1)
            }

            R.id.iv_logout -> {
                // Logout asks for confirmation first; only the positive button clears preferences,
                // marks the user logged out and opens login, while the negative one just
                // dismisses.
                val it = dashBoardActivity!!
                DialogUtils.showConfirmationDialog(
                    it,
                    it.getResources()
                        .getString(R.string.str_logout_warning),
                    object : DialogListeners.ConfirmationListener {
                        override fun onPositive(clickedDialog: Dialog) {
                            clickedDialog.dismiss()
                            clearPreferences()
                            LoginState.isLoggedIn = false
                            navigateToLogin()
                        }

                        override fun onNegative(clickedDialog: Dialog) {
                            clickedDialog.dismiss()
                        }
                    })
            }

            R.id.iv_radio -> {
                val intent = Intent(dashBoardActivity, LiveTVActivity::class.java)
                intent.putExtra("connectionInfoModel", connectionInfoModel)
                // The media type string tells LiveTVActivity which content to show, here radio
                // streams.
                intent.putExtra("media_type", "radio_streams")
                requireActivity().startActivity(intent)
            }

            R.id.iv_refresh -> {
                val intent1 = Intent(dashBoardActivity, SettingsFragmentActivity::class.java)
                intent1.putExtra("connectionInfoModel", connectionInfoModel)
                intent1.putExtra("req_name", AppConstants.REFRESH_DATA)
                intent1.putExtra("req_tag", 17)
                startActivity(intent1)
            }

            R.id.iv_reminder_list -> {
                val intent2 = Intent(dashBoardActivity, RemainderListActivity::class.java)
                intent2.putExtra("connectionInfoModel", connectionInfoModel)
                intent2.putExtra("media_type", "catch_up")
                requireActivity().startActivity(intent2)
            }

            R.id.iv_search -> {
                val intent = Intent(dashBoardActivity, UniversalSearchHistoryLiveActivity::class.java)
                intent.putExtra("connectionInfoModel", connectionInfoModel)
                intent.putExtra("media_type", "universal_search")
                requireActivity().startActivity(intent)
            }

            R.id.iv_setting -> {
                // Confirms first, then opens the TV settings component when that package is
                // installed, and the generic settings action otherwise.
                DialogUtils.showConfirmationDialog(
                    dashBoardActivity!!,
                    dashBoardActivity!!.resources.getString(R.string.str_system_setting_warning),
                    object : DialogListeners.ConfirmationListener {
                        override fun onPositive(clickedDialog: Dialog) {
                            clickedDialog.dismiss()
                            try {
                                if (UtilMethods.isAppInstalled(dashBoardActivity, "com.android.tv.settings")) {
                                    val intent = Intent()
                                    // NEW_TASK starts the settings screen in its own task instead
                                    // of this app's task.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    intent.component = ComponentName(
                                        "com.android.tv.settings",
                                        "com.android.tv.settings.MainSettings"
                                    )
                                    startActivity(intent)
                                } else {
                                    startActivity(Intent(Settings.ACTION_SETTINGS))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(dashBoardActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onNegative(clickedDialog: Dialog) {
                            clickedDialog.dismiss()
                        }
                    })
            }

            R.id.iv_switch_account -> {
                // Unlike logout, switching accounts clears preferences and opens login with no
                // confirmation dialog.
                clearPreferences()
                LoginState.isLoggedIn = false
                navigateToLogin()
            }

            R.id.iv_wifi -> {
                requireActivity().startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            R.id.ll_settings -> {
                // Settings opening is left to UtilMethods, which gets the remote config, the
                // activity and the connection model.
                UtilMethods.openSettings(remoteConfig, dashBoardActivity, connectionInfoModel)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // bindViews runs before the view is returned, so every lateinit view field is set by the
        // time onViewCreated runs.
        val rootView = inflater.inflate(R.layout.fragment_dashboard_nineteen, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onActivityCreated registers a new animator with the next view.
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(animator)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any posted switchRunnable so it cannot call switchPage after the fragment is
        // destroyed.
        handler.removeCallbacks(switchRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(LOG_TAG, "SPECI_onViewCreated: called")
        CrashReporter.getInstance().setKey("FRAGMENT ", "L19")
        // The order matters: setupConstraints needs mainFrame, the adapter needs
        // connectionInfoModel, and initViewModel calls switchPage, which needs the pager's adapter
        // already set.
        setupConstraints()
        currentNavItem.textSize = DimensionUtils.scaledTextSize(currentNavItem.context, 10)
        currentNavItem.setTextColor(Color.WHITE)
        pagerAdapter = DashboardPagerAdapter(childFragmentManager, connectionInfoModel)
        pager.setAdapter(pagerAdapter)
        // Index 1 is the page switchPage uses for HOME, so the pager opens on the middle page.
        pager.setCurrentItem(1)
        currentFragment = pagerAdapter?.getItem(pager.getCurrentItem())
        pager.setPageTransformer(true) { page, position ->
            page.translationX = -position * page.width
            // The alpha tracks distance from center: at position -0.25 a page has alpha 0.75, and
            // at or beyond ±1 it is fully transparent.
            page.alpha = when {
                position <= -1 || position >= 1 -> 0f
                position == 0f -> 1f
                else -> 1 - abs(position)
            }
        }
        // Converts 40 dp to pixels and applies it as the pager's left margin only, keeping the
        // other margins at zero.
        val hiddenLeftMargin = UtilMethods.dpToPx(40)
        val layoutParams = pager.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(hiddenLeftMargin, 0, 0, 0)
        pager.layoutParams = layoutParams
        initViewModel()
        refreshExpiry()
    }

    private fun initViewModel() {
        val factory = ViewModelFactory.Companion.getInstance(requireActivity())
        // The view model is scoped to the activity, so it is shared with anything else that gets
        // BrowserViewModel from that activity; a null activity throws.
        browserViewModel = activity?.let {
            ViewModelProviders.of(it, factory).get(BrowserViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // Observing with viewLifecycleOwner stops progress updates once this view is destroyed.
        browserViewModel.getLoadedState().observe(viewLifecycleOwner) { updateProgressBar(it) }
        browserViewModel.loadData()
        browserViewModel.setCurrentPage(DashboardPage.HOME)
        switchPage(DashboardPage.HOME)
    }

    private fun switchPage(page: DashboardPage) {
        Log.e(LOG_TAG, "switchPage: called " + page.name + " " + System.currentTimeMillis())
        // SEARCH maps to page 0, SETTINGS to page 2, and HOME or any other value to page 1.
        val targetIndex = when (page) {
            DashboardPage.SEARCH -> 0
            DashboardPage.SETTINGS -> 2
            else -> 1
        }
        pager.setCurrentItem(targetIndex)
        // The adapter is refreshed after the page changes, which makes the pager query its pages
        // again.
        pager.getAdapter()?.notifyDataSetChanged()
        // The listener is added on every call, so after several switches each page change reaches
        // onPageSelected once per registration.
        pager.addOnPageChangeListener(this)
    }

    /**
     * TimeUnit.toDays truncates toward zero: 36 hours ahead gives 1, 10 hours ahead gives 0, and
     * any past time gives 0 or less, which is clamped to 0.
     */
    fun getDaysRemaining(futureTimestamp: Long): Long {
        val differenceMillis = futureTimestamp - System.currentTimeMillis()
        val days = TimeUnit.MILLISECONDS.toDays(differenceMillis)
        return if (days < 0) 0 else days
    }

    var handler = Handler(Looper.getMainLooper())
    /**
     * switchRunnable reads currentPage when it runs, not when it is created, so setting
     * currentPage before posting chooses the target page.
     */
    var switchRunnable: Runnable = Runnable {
        switchPage(currentPage)
    }
    var currentPage = DashboardPage.HOME

    /**
     * Public entry point that reruns the expiry lookup and banner update.
     */
    fun refreshExpiry() {
        checkExpiry()
    }

    @SuppressLint("StaticFieldLeak")
    private fun checkExpiry() {
        // The user info is read from the database in doInBackground, and the banner views are
        // updated in onPostExecute after that read finishes.
        object : BackgroundTask<Void?, Void?>() {
            var x: XstreamUserInfoModel? = null
            private var tt = ""
            override fun doInBackground(vararg voids: Void?): Void? {
                // Chooses whose record to read: the parent profile id when the config says to use
                // the parent profile, otherwise the connection's own uid.
                x = if (AccountUtils.useParentProfile(remoteConfig)) {
                    AppDatabase.getInstance(dashBoardActivity)
                        .getUserInfo(connectionInfoModel.parent_profile_id)
                } else {
                    AppDatabase.getInstance(dashBoardActivity).getUserInfo(connectionInfoModel.uid)
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                Log.e(LOG_TAG, "expire check onPostExecute: ....1")
                if (x != null) {
                    Log.e(LOG_TAG, "expire check onPostExecute: ....2")
                    // expiry_date is a string of epoch seconds; null, empty or any casing of
                    // "NULL" hides the banner and leaves tt empty.
                    if (x!!.expiry_date != null && !x!!.expiry_date.equals("", ignoreCase = true) && !x!!.expiry_date.equals("NULL", ignoreCase = true)) {
                        Log.e(LOG_TAG, "expire check onPostExecute: ....3")
                        expiryFrame.visibility = View.VISIBLE
                        // Seconds are multiplied by 1000 for milliseconds; a non-numeric value
                        // throws NumberFormatException here, and a non-empty tt marks that a date
                        // was found.
                        tt = UtilMethods.getTimeFromMilli(x!!.expiry_date.toLong() * 1000, "dd MMM yyyy")
                    } else {
                        Log.e(LOG_TAG, "expire check onPostExecute: ....4")
                        expiryFrame.visibility = View.GONE
                    }
                    UtilMethods.logMessage("expire123_", tt.toString())
                    if (tt.length > 0) {
                        // For example, an expiry 10 days and a few hours ahead gives 10, shown as
                        // "10 Days" in white bold text.
                        val longVal = getDaysRemaining(x!!.expiry_date.toLong() * 1000)
                        Log.e(LOG_TAG, "expire check onPostExecute: ....5$longVal")
                        // API 24 and above use the overload with the CSS color option; older
                        // versions fall back to the single-argument form.
                        val styledText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<span style=\"color: #FFFFFF;\">Your access plan will end in <b>" + longVal + " Days </b></span>", Html.FROM_HTML_OPTION_USE_CSS_COLORS)
                        } else {
                            Html.fromHtml("<span style=\"color: #FFFFFF;\">Your access plan will end in <b>" + longVal + " Days </b></span>")
                        }
                        expiryTitle.text = styledText
                    } else {
                        Log.e(LOG_TAG, "expire check onPostExecute: ....6")
                        expiryFrame.visibility = View.GONE
                        // The banner is hidden, yet its title is still set to the unlimited
                        // string.
                        expiryTitle.text = dashBoardActivity!!.getString(R.string.str_unlimited)
                    }
                } else {
                    Log.e(LOG_TAG, "expire check onPostExecute: ....7")
                    expiryFrame.visibility = View.GONE
                    // No stored user info is treated like a missing date: the banner is hidden and
                    // titled unlimited.
                    expiryTitle.text = dashBoardActivity!!.getString(R.string.str_unlimited)
                }
            }
        }.execute()
    }

    private fun setupBillingListener() {
        billingClient!!.loadOwnedPurchasesAsync(object : BillingHelper.PurchasesListener {
            // A load failure stores purchased as false and clears billingError.
            override fun onPurchasesError() {
                MyApplication.getInstance().prefManager.setPurchased(false, "DashboardNineteenFragonPurchasesError")
                billingError = false
            }

            // Any owned product or subscription sets billingError and stores purchased as true; if
            // both lists are empty nothing is stored and billingError keeps its earlier value.
            override fun onPurchasesSuccess() {
                if (billingClient!!.listOwnedProducts().isNotEmpty()) {
                    billingError = true
                    MyApplication.getInstance().prefManager.setPurchased(true, "onBillingError")
                }
                if (billingClient!!.listOwnedSubscriptions().isNotEmpty()) {
                    billingError = true
                    MyApplication.getInstance().prefManager.setPurchased(true, "onBillingError")
                }
                if (billingError) {
                    // Only hides the ads icon; nothing in this callback makes it visible again.
                    adsIcon.visibility = View.GONE
                }
            }
        })
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        Log.e(LOG_TAG, "onFocusChange:   v=" + v)
        if (v != null) {
            ScaleFocusListener(v, 1.7f)
        }
    }

    private fun canMoveDown(): Boolean = false

    /**
     * Only key-down events are handled; down always reports unhandled, up tries the header, and
     * other keys return false so the caller keeps its default handling.
     */
    fun handleDpadKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> return canMoveDown()
            KeyEvent.KEYCODE_DPAD_UP -> {
                val focused = requestFirstFocus()
                Log.e(LOG_TAG, "onUp: focusedRowIndex  rv=" + focused)
                return focused
            }

            else -> return false
        }
    }

    private fun requestFirstFocus(): Boolean {
        // Acts only when the view model reports row 0 as focused; any other row returns false.
        if (browserViewModel.getFocusedRowIndex() == 0) {
            // Focus the first visible header item, falling back to the switch account icon
            var firstVisible: View? = null
            // Scans only the header's direct children in order, so a visible container counts as
            // visible whatever its nested icons show.
            for (index in 0 until headerLayout.childCount) {
                if (headerLayout.getChildAt(index).isVisible) {
                    firstVisible = headerLayout.getChildAt(index)
                    break
                }
            }
            if (firstVisible != null) {
                return firstVisible.requestFocus()
            }
            // The switch account icon may itself be GONE, in which case requestFocus returns false
            // and the key counts as unhandled.
            return switchAccountIcon.requestFocus()
        }
        return false
    }

    fun setConnectionInfo(model: ConnectionInfoModel) {
    }

    fun navigateToLogin() {
        // The login screen is opened by AccountUtils with the activity, the current connection
        // model and the remote config.
        AccountUtils.openLogin(dashBoardActivity, connectionInfoModel, remoteConfig)
    }

    override fun onResume() {
        super.onResume()
        // A new billing helper is built on every resume, and its callbacks come back to this
        // fragment.
        initBilling()
        Handler(Looper.getMainLooper()).postDelayed({
            runDelayedResume()
        }, 500)
    }

    private fun initBilling() {
        // This fragment is passed as the handler, so initialization and errors arrive in
        // onBillingInitialized and onBillingError.
        billingClient = BillingHelper(
            requireContext(),
            "YOUR_BASE64_ENCODED_LICENSE_KEY",
            this
        )
        billingClient?.initialize()
    }

    companion object {
        const val LOG_TAG = "DashboardNineteenFrag"

        @JvmStatic
        fun newInstance(param1: ConnectionInfoModel, param2: String): DashboardTwentyOneFragment {
            val fragment = DashboardTwentyOneFragment()
            val args = Bundle()
            args.putParcelable("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
