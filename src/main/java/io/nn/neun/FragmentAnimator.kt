package io.nn.neun

import android.widget.TextView
import androidx.fragment.app.FragmentManager

private const val DURATION = 300L

/**
 * Fragment-lifecycle animator: sets texts on views with a short fade. It leaves the fragments' own
 * views alone, whose alpha the pagers' transformers own.
 */
class FragmentAnimator : FragmentManager.FragmentLifecycleCallbacks() {

    fun animateText(texts: List<Pair<TextView, String>>) {
        for ((view, text) in texts) {
            view.text = text
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(DURATION).start()
        }
    }
}
