/*
 * A plain FrameLayout subclass that layout XML can inflate through its two-argument constructor.
 */
package com.lornetix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomSlideToUnlockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
