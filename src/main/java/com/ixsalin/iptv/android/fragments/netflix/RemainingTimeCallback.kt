/*
 * Turns a minute count into countdown text for the fragment's time views, animating "~ " plus the
 * formatted duration split into words.
 */
package com.ixsalin.iptv.android.fragments.netflix

import android.text.format.DateUtils

import io.nn.neun.formatDuration
import io.nn.neun.splitWords

class RemainingTimeCallback(private val remainingTime:Long,private val fragment: NetflixChannelPreviewFragment):(Long?) -> Unit {
    override fun invoke(p1: Long?) {
        showRemainingTime(p1)
    }

    fun showRemainingTime(it: Long?){
        fragment.apply{
            // Subtracts the count plus one in minutes, and 0 takes away the same single minute.
            // Example: remainingTime 20 min with a count of 4 leaves 15 min.
            val countdown = if (it != 0L) remainingTime - ((it!! + 1)*DateUtils.MINUTE_IN_MILLIS) else {
            remainingTime - DateUtils.MINUTE_IN_MILLIS
        }
            val remainingText =  "~ %s".format(
                formatDuration(countdown))
            animator.animateText(listOf(binding.timeViews) zip listOf(remainingText.splitWords()))
        }
    }

}
