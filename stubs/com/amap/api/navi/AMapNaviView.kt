// Stand-in for the AMap navigation view, a map renderer that cannot run here.
package com.amap.api.navi

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Draws no map, unlike AMap's navigation view.
 */
class AMapNaviView(context: Context, attrs: AttributeSet?) : View(context, attrs)
