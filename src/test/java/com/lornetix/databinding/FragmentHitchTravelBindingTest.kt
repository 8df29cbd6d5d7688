/*
 * Checks the generated view binding for the hitch travel layout. inflate must fill each field with
 * the view that has the matching id, and bind on a view tree that lacks a required view must throw
 * naming that view's full resource name.
 */
package com.lornetix.databinding

import android.view.LayoutInflater
import com.lornetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentHitchTravelBindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflateBindsEveryView() {
        val binding = FragmentHitchTravelBinding.inflate(inflater)
        assertEquals(R.id.btn_cancel, binding.btnCancel.id)
        assertEquals(R.id.navi_view, binding.naviView.id)
        assertEquals(R.id.view_line2, binding.viewLine2.id)
        // btn_next must be a direct child of the layout's root view.
        assertSame(binding.root, binding.btnNext.parent)
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = FragmentHitchTravelBinding.inflate(inflater).root
        // After tv_price is removed, bind throws a NullPointerException whose message carries the
        // package, the type and the entry name.
        root.removeView(root.findViewById(R.id.tv_price))
        val e = assertThrows(NullPointerException::class.java) { FragmentHitchTravelBinding.bind(root) }
        assertEquals("Missing required view with ID: com.lornetix:id/tv_price", e.message)
    }
}
