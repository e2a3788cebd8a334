/*
 * A Robolectric test that shows BigImageDialogFragment with no picture over a bare
 * FragmentActivity. It waits until the image view has a drawable, then clicks the fragment's root
 * view and waits until the fragment is no longer added, checking that it is not visible either.
 */
package com.evsatro.campus

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.center.dialog.BigImageDialogFragment
import com.qingyun.distributor.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared big-image view: without a picture it shows the "no picture" card, and a tap closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class BigImageDialogTest {

    @Test
    fun withoutAPictureItShowsThePlaceholderAndATapClosesIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BigImageDialogFragment.newInstance("")
        dialog.show(host.supportFragmentManager, "BigImageDialogFragment")
        // A lambda is used because the fragment's view exists only once the show transaction has
        // run.
        val image = { dialog.view?.findViewById<ImageView>(R.id.ivBigImage) }
        assertTrue(settleUntil { image()?.drawable != null })
        dialog.requireView().performClick()
        assertTrue(settleUntil { !dialog.isAdded })
        assertFalse(dialog.isVisible)
    }
}
