/*
 * Static factory that gives Java callers a new FragmentAnimator on each call.
 */
package io.nn.neun

object FragmentAnimators {
    @JvmStatic
    fun create(): FragmentAnimator = FragmentAnimator()
}
