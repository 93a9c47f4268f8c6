package io.nn.neun

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

private const val DURATION = 300L

/**
 * Fragment-lifecycle animator: fades each fragment view in once it is created, and sets texts
 * on views with a short fade.
 */
class FragmentAnimator : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        v.alpha = 0f
        v.animate().alpha(1f).setDuration(DURATION).start()
    }

    fun animateText(texts: List<Pair<TextView, String>>) {
        for ((view, text) in texts) {
            view.text = text
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(DURATION).start()
        }
    }
}
