/*
 * Provides 200 ms view animations: a rotation toggle, plus paired slide-and-fade entry and exit
 * moves whose start and end states match, so a view hidden by one helper can be brought back by
 * another.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

object AnimUtils {

    fun rotateFab(v: View, rotate: Boolean): Boolean {
        v.animate().setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        }).rotation((if (rotate) 135f else 0f))
        // Returns the requested state unchanged; true turns the view to 135 degrees, false turns
        // it back to 0.
        return rotate
    }


    fun showIn(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 0f
        // The view starts one full height below its resting place; if it has not been laid out yet
        // its height is 0, so only the fade shows.
        v.translationY = v.height.toFloat()
        v.animate().setDuration(200).translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation);
                }
            }).alpha(1f).start()
    }

    fun showOut(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 1f;
        v.translationY = 0f
        v.animate().setDuration(200).translationY(v.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only after the slide ends, so it stays visible while it
                    // moves out.
                    v.visibility = View.GONE
                    super.onAnimationEnd(animation);
                }
            }).alpha(0f).start();
    }

    fun hideTargetedView(v : View){
        v.visibility = View.GONE
        v.translationY = v.height.toFloat()
        v.alpha =0f
    }
}
