package com.ixsalin.iptv.android.fragments.netflix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsalin.iptv.android.models.BaseModel
import io.nn.neun.FragmentAnimator
import io.nn.neun.FragmentAnimators
import io.nn.neun.NetflixChannelPreviewBinding

/**
 * Now playing on one channel: EpgLoadTask finds the programme on air and shows its title and
 * description; the time left is shown through RemainingTimeCallback and counts down each minute.
 */
class NetflixChannelPreviewFragment : Fragment() {
    lateinit var binding: NetflixChannelPreviewBinding
    val animator: FragmentAnimator = FragmentAnimators.create()
    private val handler = Handler(Looper.getMainLooper())
    private var countdown: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NetflixChannelPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EpgLoadTask(requireArguments().getParcelable(ARG_CHANNEL), this).execute()
    }

    /** Shows the time left now, then one minute less each minute until the programme ends. */
    fun updateRemainingTime(remainingTime: Long) {
        val callback = RemainingTimeCallback(remainingTime, this)
        countdown?.let { handler.removeCallbacks(it) }
        countdown = object : Runnable {
            var minute = 0L
            override fun run() {
                callback(minute++)
                if ((minute + 1) * DateUtils.MINUTE_IN_MILLIS <= remainingTime) handler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS)
            }
        }.also { it.run() }
    }

    override fun onDestroyView() {
        countdown?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CHANNEL = "channel"

        @JvmStatic
        fun newInstance(channel: BaseModel) =
            NetflixChannelPreviewFragment().apply { arguments = bundleOf(ARG_CHANNEL to channel) }
    }
}
