/*
 * Shows a device ID and a key that the user registers with a remote service, then polls that
 * service until the pair is accepted and playlists can be imported. After the view is built,
 * resolveIpAddress fills ipAddress and hands off to verifyDevice. A verified device goes on to
 * loginWithMacKey, which stores each returned playlist through saveConnectionInfo and opens
 * MainActivity once loggedIn is set. Every refusal or error queues retryRunnable on the
 * main-thread handler; by default that runs countAttempt and so verifyDevice again, up to
 * maxAttempts times. The fields deviceVerified, loggedIn and attemptCount carry results between
 * these callbacks, and the submit button is re-enabled only when polling gives up.
 */
package com.ixsalin.iptv.android.fragments.logins

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.polar.purple.player.R
import com.ixsalin.iptv.android.MainActivity
import com.ixsalin.iptv.android.MyApplication
import com.ixsalin.iptv.android.activities.CustomLoginActivity
import com.ixsalin.iptv.android.database.AppDatabase
import com.ixsalin.iptv.android.models.ConnectionInfoModel
import com.ixsalin.iptv.android.models.RemoteConfigModel
import com.ixsalin.iptv.android.utils.UtilMethods
import io.nn.neun.Analytics
import io.nn.neun.BackgroundTask
import io.nn.neun.HttpHelper
import io.nn.neun.LoginTracker
import okhttp3.MultipartBody
import io.nn.neun.NetworkCallback
import io.nn.neun.NetworkTask
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import java.security.SecureRandom
import java.util.HashMap
import kotlin.random.asKotlinRandom

/**
 * Must be hosted by a CustomLoginActivity, because onCreate casts the host activity to that type
 * and throws ClassCastException for any other host.
 */
class LoginWithMacKeyFragment : Fragment() {
    /**
     * Filled in onCreate from the arguments bundle that newInstance builds; stays null when the
     * fragment is created without arguments.
     */
    private var firstArg: String? = null
    private var secondArg: String? = null
    private lateinit var remoteConfigModel: RemoteConfigModel
    private lateinit var btnLoginCodeSubmit: TextView
    private lateinit var txtCode: TextView
    private lateinit var txtSteps: TextView
    private lateinit var txtMacCode: TextView
    private lateinit var btnLoginAddPlaylist: TextView
    /**
     * Empty until onViewCreated runs. From then on they hold the values persisted in prefs, and
     * both request bodies send them.
     */
    private var macDeviceKey: String = ""
    private var macDeviceId: String = ""
    private lateinit var mContext: CustomLoginActivity
    private var progressDialog: ProgressDialog? = null
    private var loginTracker: LoginTracker? = null
    /**
     * Set to true by saveConnectionInfo once a playlist entry has been parsed, and read by
     * loginWithMacKey's onSuccess to decide between opening MainActivity and retrying.
     */
    private var loggedIn = false
    /**
     * Whatever this holds when retryRunnable fires is what runs, so assigning a new lambda changes
     * the retry action without changing the Runnable that removeCallbacks must match.
     */
    var pendingRetry: () -> Unit = { countAttempt() }
    // a single Runnable instance so that removeCallbacks matches what postDelayed queued
    private val retryRunnable = Runnable { pendingRetry() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginTracker = LoginTracker.getInstance()
        // Stored once here and used as the Context for dialogs, network tasks, the database and
        // navigation for the fragment's whole life.
        mContext = requireActivity() as CustomLoginActivity
        remoteConfigModel = MyApplication.getRemoteConfig()
        arguments?.let {
            firstArg = it.getString(ARG_PARAM1)
            secondArg = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_login_with_mac_key, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any queued retry so it cannot touch the buttons of a destroyed view, and the
        // checking dialog with it.
        handler.removeCallbacks(retryRunnable)
        progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logScreen("LOGIN ", "Login With MAC KEY")
        // Draws a value from 1001 to 9999 inclusive, so the key is always four digits. For
        // example, a draw of 4821 becomes the text "4821".
        macDeviceKey = (1001..9999).random(SecureRandom().asKotlinRandom()).toString()
        macDeviceId = LoginWithActiveDeviceFragment.uniquePseudoID


        // The generated ID and key are persisted only the first time. On later visits the fresh
        // values from the two lines above are discarded, so the user sees the same pair every
        // time.
        if(!MyApplication.getInstance().prefManager.isMacKeySaved){
            MyApplication.getInstance().prefManager.setMacKeySaved(true)
            MyApplication.getInstance().prefManager.setMacDeviceId(macDeviceId)
            MyApplication.getInstance().prefManager.setMacDeviceKey(macDeviceKey)
        }

        // Reads the pair back from prefs so the displayed and submitted values are always the
        // persisted ones, whether they were just saved or saved on an earlier visit.
        macDeviceKey = MyApplication.getInstance().prefManager.loginWithMacDeviceKey
        macDeviceId = MyApplication.getInstance().prefManager.loginWithMacDeviceID

        txtCode = view.findViewById<TextView>(R.id.txtCode)
        txtSteps = view.findViewById<TextView>(R.id.txtSteps)
        txtMacCode = view.findViewById<TextView>(R.id.txtMacCode)
        btnLoginCodeSubmit = view.findViewById<TextView>(R.id.btnLoginCodeSubmit)
        btnLoginAddPlaylist = view.findViewById<TextView>(R.id.btnLoginAddPlaylist)

        // Submit starts disabled and unfocusable. Only countAttempt re-enables it, after automatic
        // polling has used up maxAttempts.
        btnLoginCodeSubmit.isEnabled = false
        btnLoginCodeSubmit.alpha = 0.5f
        btnLoginCodeSubmit.isFocusable = false
        btnLoginCodeSubmit.setOnClickListener {
            onCodeSubmitClick(it)
        }
        btnLoginAddPlaylist.setOnClickListener {
            onAddPlaylistClick(it)
        }

        txtCode.text = macDeviceKey
        txtMacCode.text = macDeviceId

        // The legal message is set only on TV devices and only when the remote config supplies
        // one; it is parsed as HTML.
        if(!remoteConfigModel?.legal_msg.isNullOrEmpty()){
            if(UtilMethods.isTvDevice(mContext)) {
                view.findViewById<TextView>(R.id.txtLegalMsg).text = Html.fromHtml(remoteConfigModel?.legal_msg)
            }
        }

        if(!remoteConfigModel?.mackey_step.isNullOrEmpty()){
            // On non-TV devices a non-empty startupMsg replaces this text, so mackey_step is
            // visible there only when startupMsg is empty.
            txtSteps.text = remoteConfigModel?.mackey_step.toString()
        }

        if(!UtilMethods.isTvDevice(mContext)){
            if(!remoteConfigModel?.startupMsg.isNullOrEmpty()){
                txtSteps.text = remoteConfigModel?.startupMsg
            }
        }

        // The !! throws if the remote config is null.
        if (UtilMethods.shouldHideAddPlaylist(remoteConfigModel!!)) {
            btnLoginAddPlaylist.visibility = View.GONE
        }

        // Resets the counter so that each visit to the view gets a full maxAttempts of automatic
        // retries.
        attemptCount = 0
        // The blocking "checking" dialog is shown only when both pref flags are on. Either way the
        // IP lookup and the verification chain start immediately.
        if(MyApplication.getInstance().prefManager.isMacLoginEnabled && MyApplication.getInstance().prefManager.isMacKeyEnabled){
            progressDialog = ProgressDialog(mContext)
            progressDialog?.setMessage(mContext.getString(R.string.str_checking))
            progressDialog?.isIndeterminate = true
            progressDialog?.setCancelable(false)
            progressDialog?.show()
            resolveIpAddress()
        } else {
            resolveIpAddress()
        }
    }

    /**
     * Leaves the MAC login flow for MainActivity with fromAddPlaylist set to false, unlike
     * openMainActivity, which sets it to true. The login activity is finished, so Back does not
     * return here.
     */
    private fun onAddPlaylistClick(view: View) {
        Analytics.getInstance().logEvent(this@LoginWithMacKeyFragment,"add pl")
        MyApplication.getInstance().prefManager.setLoginWithMac(true)
        MyApplication.getInstance().prefManager.setFromAddPlaylist(false)
        startActivity(Intent(mContext,MainActivity::class.java))
        mContext.finish()
    }

    /**
     * A manual submit restarts polling with a fresh attempt budget. The button is disabled again
     * and focus moves to the add-playlist button, so the submit cannot be pressed twice while the
     * chain is running.
     */
    private fun onCodeSubmitClick(view: View) {
        Analytics.getInstance().logEvent(this@LoginWithMacKeyFragment,"code submit")
        attemptCount = 0
        btnLoginCodeSubmit.isEnabled = false
        btnLoginCodeSubmit.alpha = 0.5f
        btnLoginCodeSubmit.isFocusable = false
        btnLoginAddPlaylist.requestFocus()
        resolveIpAddress()
    }

    /**
     * Resolves the public IP and then always calls verifyDevice from onPostExecute, even when the
     * lookup failed, because failures fall back to the default address instead of ending the
     * chain.
     */
    private fun resolveIpAddress() {
        object : BackgroundTask<String, String>() {
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                ipAddress = result
                verifyDevice()
            }

            override fun doInBackground(vararg params: String?): String? {
                // Returned unchanged whenever a lookup step is skipped or throws.
                var ip: String? = "127.0.0.1"
                try {
                    val httpHelper = HttpHelper()
                    // The lookup runs only when check_ip is non-empty, is not "#", starts with
                    // "http" and an ip_stack_key is configured; otherwise the default address is
                    // kept.
                    if (remoteConfigModel!!.check_ip != "") {
                        if (remoteConfigModel!!.check_ip != "#") {
                            val checkIp = remoteConfigModel!!.check_ip
                            if (checkIp.startsWith("http")) {
                                if (remoteConfigModel!!.ip_stack_key.length != 0) {
                                    var response = httpHelper.fetch(remoteConfigModel!!.check_ip)
                                    val jsonObject = JSONObject(response)
                                    if (jsonObject.has("ip")) {
                                        ip = jsonObject.getString("ip")
                                    }
                                    // The first response's "ip" is passed to ipstack together with
                                    // the access key. If the first response had no "ip", the
                                    // default address is sent instead, because ip is never the
                                    // empty string at this point.
                                    if (ip != "") {
                                        response = httpHelper.fetch(
                                            "http://api.ipstack.com/" + ip
                                                    + "?access_key=" + remoteConfigModel!!.ip_stack_key
                                        )
                                        val jsonObject1 = JSONObject(response)
                                        if (jsonObject1.has("ip")) {
                                            ip = jsonObject1.getString("ip")
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any network or JSON failure is only logged, so ip keeps the last value it
                    // reached: the default or the address from the first lookup.
                    Log.e(TAG, "doInBackground: catch:" + e.message)
                }
                return ip
            }
        }.execute()
    }

    /**
     * Written by resolveIpAddress's onPostExecute before verifyDevice is called, and read when
     * verifyDevice builds its form body.
     */
    private var ipAddress: String? = "127.0.0.1"
    /**
     * With maxAttempts at 30, automatic polling waits at most 30 × 8000 ms = 240 seconds in delays
     * before the submit button comes back.
     */
    val retryDelayMs = 8000L
    private var attemptCount = 0
    private var maxAttempts = 30
    var handler: Handler = Handler(Looper.getMainLooper())
    private var deviceVerified = false

    /**
     * Trace: attemptCount starts at 0, and the first verifyDevice call is not counted. Retries 1
     * to 29 call verifyDevice again; at 30 polling stops and submit is re-enabled, so there are 30
     * verification requests in all.
     */
    private fun countAttempt() {
        attemptCount++
        if (attemptCount < maxAttempts) verifyDevice()
        else {
            btnLoginCodeSubmit.isEnabled = true
            btnLoginCodeSubmit.alpha = 1f
            btnLoginCodeSubmit.isFocusable = true
            btnLoginCodeSubmit.requestFocus()
        }
    }

    /**
     * Posts the device details to the configured verifyDevice URL. onResponse records the verdict
     * in deviceVerified, and onSuccess acts on it, either logging in or scheduling another retry.
     */
    private fun verifyDevice() {
        val url = remoteConfigModel?.verifyDevice
        val networkTask = NetworkTask(mContext, 11111,
        url,null,object : NetworkCallback{
            override fun getHeaders(): HashMap<String, String>? {
                return null
            }

            override fun buildRequestBody(): RequestBody? {
                // MAC_ADDRESS and MAC_ID both carry macDeviceId. A null ipAddress is sent as the
                // loopback address.
                return MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(LoginWithActiveDeviceFragment.MAC_ADDRESS, macDeviceId)
                    .addFormDataPart(LoginWithActiveDeviceFragment.IP_ADDRESS, if (ipAddress != null) ipAddress!! else "127.0.0.1")
                    .addFormDataPart(LoginWithActiveDeviceFragment.DEVICE_TYPE, Analytics.getDeviceType())
                    .addFormDataPart(LoginWithActiveDeviceFragment.MAC_TYPE, Analytics.getMacType(mContext))
                    .addFormDataPart(LoginWithActiveDeviceFragment.PLATFORM, "Android")
                    .addFormDataPart(LoginWithActiveDeviceFragment.APPNAME, mContext.resources.getString(R.string.app_name))
                    .addFormDataPart(LoginWithActiveDeviceFragment.MAC_ID, macDeviceId)
                    .addFormDataPart(LoginWithActiveDeviceFragment.MAC_KEY, macDeviceKey)
                    .build()
            }

            // Only a "success" field whose text equals "true", ignoring case, counts as verified.
            // An empty body, malformed JSON or any other value leaves deviceVerified false.
            override fun onResponse(response: String?) {
                var success = false
                try {
                    if(!response.isNullOrEmpty()){
                        val jsonObject = JSONObject(response)
                        if (jsonObject.has("success") && jsonObject.getString("success").equals("true", ignoreCase = true)) {
                            success = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                deviceVerified = success
            }

            // Removing before posting keeps at most one retry queued, so repeated errors cannot
            // stack up parallel polling chains.
            override fun onError(error: String?, responseCode: Int) {
                progressDialog?.dismiss()
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, retryDelayMs)
            }

            override fun onStream(instream: InputStream?) {}

            override fun onFinish() {
            }

            // The dialog is dismissed on the first completed check, so later polling runs without
            // it.
            override fun onSuccess() {
                progressDialog?.dismiss()
                if (deviceVerified) {
                    loginWithMacKey()
                } else {
                    handler.removeCallbacks(retryRunnable)
                    handler.postDelayed(retryRunnable, retryDelayMs)
                }
            }
        })
        networkTask.execute()
    }

    /**
     * Marks the login as MAC-based with fromAddPlaylist set to true, then replaces the login
     * activity with MainActivity.
     */
    private fun openMainActivity() {
        MyApplication.getInstance().prefManager.setLoginWithMac(true)
        MyApplication.getInstance().prefManager.setFromAddPlaylist(true)
        val intent = Intent(mContext, MainActivity::class.java)
        mContext.startActivity(intent)
        mContext.finish()
    }

    /**
     * Runs only after a positive verification. It fetches the playlists bound to the ID and key
     * pair; if none can be stored, it schedules a retry, which goes back through countAttempt and
     * verifyDevice.
     */
    private fun loginWithMacKey() {
        val url = remoteConfigModel?.mackey
        val networkTask = NetworkTask(mContext, 11111,
            url, null,object : NetworkCallback {
                override fun getHeaders(): HashMap<String, String>? {
                    return null
                }

                override fun buildRequestBody(): RequestBody? {
                    return MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("mac_id", macDeviceId)
                        .addFormDataPart("mac_key", macDeviceKey)
                        .build()
                }

                // hasPlaylist becomes true only when success is "true" and data is a JSONArray. It
                // is set back to false when that array is empty, and on every other branch
                // including parse errors.
                override fun onResponse(response: String?) {
                    try{
                        if(!response.isNullOrEmpty()){
                            val jsonObject = JSONObject(response)
                            if(jsonObject.has("success") && jsonObject.getString("success").equals("true", ignoreCase = true)){
                                if(jsonObject.has("data") && jsonObject.get("data") is JSONArray){
                                    MyApplication.getInstance().prefManager.setHasPlaylist(true)
                                    MyApplication.getInstance().prefManager.logPrefs(false,TAG+":parsejson 1")
                                    val dataArray = jsonObject.getJSONArray("data")
                                    if(dataArray.length()>0){
                                        MyApplication.getInstance().prefManager.setHasPlaylist(true)
                                        MyApplication.getInstance().prefManager.logPrefs(false,TAG+":parsejson 2")
                                        // Each entry's fields are read with getString, which
                                        // throws on a missing key. That sends the whole response
                                        // to the catch below, and entries after the failing one
                                        // are not processed.
                                        for(i in 0 until dataArray.length()){
                                            val dataObjectMain = dataArray.getJSONObject(i)
                                            val id = dataObjectMain.getString("id")
                                            val userId = dataObjectMain.getString("user_id")
                                            val playlistId = dataObjectMain.getString("playlist_id")
                                            val deviceId = dataObjectMain.getString("device_id")
                                            val createdAt = dataObjectMain.getString("created_at")
                                            val updatedAt = dataObjectMain.getString("updated_at")
                                            val deletedAt = dataObjectMain.getString("deleted_at")
                                            // Entries without a "playlist" object are skipped;
                                            // only entries that have one can set loggedIn.
                                            if(dataObjectMain.has("playlist") && dataObjectMain.get("playlist") is JSONObject){
                                                val dataObject = dataObjectMain.getJSONObject("playlist")
                                                saveConnectionInfo(dataObject)
                                            }
                                        }
                                    } else {
                                        // An empty array means the device is registered but has no
                                        // playlists, so loggedIn is not set and onSuccess retries.
                                        MyApplication.getInstance().prefManager.setHasPlaylist(false)
                                        MyApplication.getInstance().prefManager.logPrefs(true,TAG+":parsejson 3 else ")
                                    }
                                } else {
                                    MyApplication.getInstance().prefManager.setHasPlaylist(false)
                                    MyApplication.getInstance().prefManager.logPrefs(true,TAG+":parsejson 4 else")
                                }
                            } else {
                                MyApplication.getInstance().prefManager.setHasPlaylist(false)
                                MyApplication.getInstance().prefManager.logPrefs(true,TAG+":parsejson 5 else")
                            }
                        } else {
                            MyApplication.getInstance().prefManager.setHasPlaylist(false)
                            MyApplication.getInstance().prefManager.logPrefs(true,TAG+":parsejson 6 else")
                        }
                    } catch (e: Exception) {
                        // Any parse failure counts as having no playlist.
                        e.printStackTrace()
                        MyApplication.getInstance().prefManager.setHasPlaylist(false)
                        MyApplication.getInstance().prefManager.logPrefs(true,TAG+":parsejson 7 catch")
                    }
                }

                // Only logs prefs, then falls through to the same retry as a refused login.
                override fun onError(error: String?, responseCode: Int) {
                    MyApplication.getInstance().prefManager.logPrefs(true,TAG+":fetchPlayList")
                    // A failed login request goes on polling like a refused one.
                    handler.removeCallbacks(retryRunnable)
                    handler.postDelayed(retryRunnable, retryDelayMs)
                }

                override fun onStream(instream: InputStream?) {}

                // Resets the flag that saveConnectionInfo sets.
                override fun onFinish() {
                    loggedIn = false
                }

                // Login analytics and the tracker are recorded only when at least one playlist was
                // saved, just before leaving for MainActivity.
                override fun onSuccess() {
                    if(loggedIn){
                        Analytics.logLogin("Login With MAC & KEY",mContext)
                        loginTracker?.logLoginMethod("MacKey")
                        openMainActivity()
                    } else {
                        handler.removeCallbacks(retryRunnable)
                        handler.postDelayed(retryRunnable, retryDelayMs)
                    }
                }

            })
        networkTask.execute()
    }

    /**
     * Upserts one playlist into the local database, matched by name plus formatted URL. Entries
     * without a dns value are stored as playlist type with the M3U URL; all others are stored as
     * portal type with username and password.
     */
    private fun saveConnectionInfo(dataObject: JSONObject) {
        try{
            val id = dataObject.getString("id")
            val userId = dataObject.getString("user_id")
            val playlistName = dataObject.getString("playlist_name")
            val type = dataObject.getString("type")
            val dns = dataObject.getString("dns")
            val username = dataObject.getString("username")
            val password = dataObject.getString("password")
            val m3uUrl = dataObject.getString("m3u_url")
            val epg = dataObject.getString("epg")
            val userAgent = dataObject.getString("user_agent")
            val status = dataObject.getString("status")
            val createdAt = dataObject.getString("created_at")
            val updatedAt = dataObject.getString("updated_at")
            val deletedAt = dataObject.getString("deleted_at")
            // With Android's org.json, a JSON null read through getString comes back as the text
            // "null", so that text is treated the same as an empty dns.
            if(dns.isNullOrEmpty() || dns.equals("null", ignoreCase = true)){
                // Set before any database work, so loggedIn stays true even if a later database
                // call throws into the catch below.
                loggedIn = true
                val playlistInfoModel = ConnectionInfoModel()
                playlistInfoModel.friendly_name = playlistName
                playlistInfoModel.domain_url = UtilMethods.formatUrl(m3uUrl)
                playlistInfoModel.epg_url = m3uUrl
                playlistInfoModel.vod_url = ""
                playlistInfoModel.type = "playlist"
                playlistInfoModel.epg_mode = "Normal"
                playlistInfoModel.epg_offset = "0"
                playlistInfoModel.group_channel_numbering = "Yes"
                playlistInfoModel.setOnline(false)
                playlistInfoModel.expire_date = -1
                playlistInfoModel.setMacKey(true)
                // A positive ID means a row with this name and URL exists. Its fields are
                // overwritten in place, so a repeated login updates the row instead of adding a
                // duplicate.
                val playlistId: Long = AppDatabase.getInstance(mContext).findPlaylistId(playlistName , UtilMethods.formatUrl(m3uUrl))
                if (playlistId > 0) {
                    val dbInfo: ConnectionInfoModel? = AppDatabase.getInstance(mContext).getConnection(playlistId)
                    if (dbInfo != null) {
                        dbInfo.friendly_name = playlistName
                        dbInfo.domain_url = UtilMethods.formatUrl(m3uUrl)
                        dbInfo.epg_url = m3uUrl
                        dbInfo.vod_url = ""
                        dbInfo.type = "playlist"
                        dbInfo.epg_mode = "Normal"
                        dbInfo.epg_offset = "0"
                        dbInfo.group_channel_numbering = "Yes"
                        dbInfo.setOnline(false)
                        dbInfo.expire_date = -1
                        dbInfo.setMacKey(true)
                        AppDatabase.getInstance(mContext).update(dbInfo)
                    } else {
                        // When the ID was found but its row could not be loaded, the freshly built
                        // model is passed to update instead of insert.
                        AppDatabase.getInstance(mContext).update(playlistInfoModel)
                    }
                } else {
                    AppDatabase.getInstance(mContext).insert(playlistInfoModel)
                }
            } else {
                // Same upsert as the branch above, but keyed by the formatted dns and storing
                // credentials instead of an M3U URL.
                loggedIn = true
                val playlistInfoModel = ConnectionInfoModel()
                playlistInfoModel.friendly_name = playlistName
                playlistInfoModel.domain_url = UtilMethods.formatUrl(dns)
                playlistInfoModel.username = username
                playlistInfoModel.password = password
                playlistInfoModel.type = "portal"
                playlistInfoModel.epg_mode = "Normal"
                playlistInfoModel.epg_offset = "0"
                playlistInfoModel.group_channel_numbering = "Yes"
                playlistInfoModel.setOnline(false)
                playlistInfoModel.expire_date = -1
                playlistInfoModel.setMacKey(true)
                val playlistId: Long = AppDatabase.getInstance(mContext).findPlaylistId(playlistName , UtilMethods.formatUrl(dns))
                if (playlistId > 0) {
                    val dbInfo: ConnectionInfoModel? = AppDatabase.getInstance(mContext).getConnection(playlistId)
                    if (dbInfo != null) {
                        dbInfo.friendly_name = playlistName
                        dbInfo.domain_url = UtilMethods.formatUrl(dns)
                        dbInfo.username = username
                        dbInfo.password = password
                        dbInfo.type = "portal"
                        dbInfo.epg_mode = "Normal"
                        dbInfo.epg_offset = "0"
                        dbInfo.group_channel_numbering = "Yes"
                        dbInfo.setOnline(false)
                        dbInfo.expire_date = -1
                        dbInfo.setMacKey(true)
                        AppDatabase.getInstance(mContext).update(dbInfo)
                    } else {
                        AppDatabase.getInstance(mContext).update(playlistInfoModel)
                    }
                } else {
                    AppDatabase.getInstance(mContext).insert(playlistInfoModel)
                }
            }
        } catch (e: Exception) {
            // Failures are printed only. Nothing is rethrown, so one bad entry never stops
            // onResponse from moving on.
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = LoginWithMacKeyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        const val TAG = "LoginWithMacFragment"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
