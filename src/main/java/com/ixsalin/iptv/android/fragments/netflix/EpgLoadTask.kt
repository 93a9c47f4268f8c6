/*
 * Finds the programme now airing on a channel and shows it in a NetflixChannelPreviewFragment.
 * doInBackground loads the channel's EPG entries from AppDatabase into the shared epgModel field.
 * onPostExecute relies on that field being set first: it sorts the entries by start time, takes
 * the first one not yet ended, and passes its remaining time, title and description to the
 * fragment.
 */
package com.ixsalin.iptv.android.fragments.netflix

import android.util.Log
import com.ixsalin.iptv.android.activities.LiveTVActivity
import com.ixsalin.iptv.android.database.AppDatabase
import com.ixsalin.iptv.android.models.BaseModel
import com.ixsalin.iptv.android.models.EPGModelDescription
import com.ixsalin.iptv.android.models.LiveChannelModel
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel
import io.nn.neun.BackgroundTask

class EpgLoadTask(private val model: BaseModel?,val fragment:NetflixChannelPreviewFragment) : BackgroundTask<Void,Void>(){
    var epgModel: LiveChannelWithEpgModel? = null
    override fun onPostExecute(v: Void?) {
        super.onPostExecute(v)
        Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........1")
        // When no model was built or the list is null or empty, nothing on screen changes and only
        // a log line is written.
        if(epgModel!=null && epgModel!!.epgDes_list!=null && epgModel!!.epgDes_list.size>0){
            Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........2")
            // Entries with a start time of -1 compare equal to every other entry. If sorting
            // throws, the stack trace is printed and the scan below uses the list in its current
            // order.
            try {
                epgModel!!.epgDes_list.sortWith { o1, o2 -> compareByStartTime(o1, o2) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in 0 until epgModel!!.epgDes_list.size){
                Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........3")
                val description= epgModel!!.epgDes_list[i] as EPGModelDescription
                // The first entry in list order that ends after now is chosen, and finished
                // entries are skipped.
                if (description.end_time > System.currentTimeMillis()) {
                    Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........3.1")

                    Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........3.2")

                    val start : Long = description.start_time
                    val end : Long = description.end_time

                    val diffStart : Long = System.currentTimeMillis() - start
                    // Example: start 10:00, end 10:30 and now 10:10 give diffStart 600000 ms,
                    // which is only logged, and diffEnd 1200000 ms for the countdown.
                    val diffEnd : Long = end - System.currentTimeMillis()
                    fragment.updateRemainingTime(diffEnd)
                    Log.e("NFChannelPreviewFrag", "live_classic_epg_progress: setProgress $diffStart")

                    // A null title or description becomes an empty string, and the return ends the
                    // scan at the first match.
                    fragment.animator.animateText(listOf(fragment.binding.titleView,fragment.binding.descView) zip
                            listOf(description.programme_title?:"",description.programme_desc?:""))
                    return
                }
            }
            Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........4 not found")
        }
        else{
            Log.e("NFChannelPreviewFrag", "onPostExecute: epg ffff.........5 something")
        }
    }

    companion object {
        /**
         * Compares the given epg descriptions by the start time.
         *
         * @param o1 First epg description object to compare.
         * @param o2 Second epg description object to compare.
         * @return Returns 0 if either start time is -1, otherwise the order of the start times.
         */
        @JvmStatic
        private fun compareByStartTime(o1: EPGModelDescription, o2: EPGModelDescription): Int {
            // if any of the time are not valid, considered to be equal
            return if (o1.start_time == -1L || o2.start_time == -1L) 0 else o1.start_time.compareTo(o2.start_time)
        }
    }

    override fun doInBackground(vararg voids: Void?): Void? {
        if(LiveTVActivity.isLiveChannel(model)){
            // Reuses the passed model and replaces its EPG list in place, looked up by the channel
            // id of its inner liveTVModel.
            epgModel = model as LiveChannelWithEpgModel?
            epgModel!!.epgDes_list = AppDatabase.getInstance(fragment.requireContext()).getEpgDescriptions(epgModel!!.liveTVModel.epg_channel_id, -1, -1)
        }else{
            val liveTVModel: LiveChannelModel = model as LiveChannelModel
            Log.e("NFChannelPreviewFrag", "setLiveTVInfoBar: liveTVModel${liveTVModel}")
            // A plain channel gets a new wrapper that holds only the loaded list.
            epgModel= LiveChannelWithEpgModel()
            epgModel!!.epgDes_list = AppDatabase.getInstance(fragment.requireContext()).getEpgDescriptions(liveTVModel.epg_channel_id, -1L, -1L)
        }
        return null
    }

}
