/*
 * LinearLayout that draws a rotating gradient ring behind its children. init reads the styled
 * attributes, pads the content by half the border width and clips to a rounded outline.
 * dispatchDraw rotates the canvas by currentSpeed to paint gradient rectangles, then paints an
 * unrotated rounded rectangle in the base color inset by half the border, so only an edge band of
 * the gradient stays visible. onSizeChanged starts an endless animator that drives currentSpeed
 * from 0 to 360. rectF and both gradients are lazy, built once from the size at first draw.
 */
package com.xq.qyad.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.withSave
import com.xq.qyad.R

class ApertureViewGroup
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 渐变色
     */
    @ColorInt
    private var gradientColor1 = 0
    @ColorInt
    private var gradientColor2 = 0

    /**
     * 边框宽度
     */
    private var borderWidth = 0f

    /**
     * 圆角
     */
    private var radius = 0f

    /**
     * 动画时长
     */
    private var duration = 0

    /**
     * 底色
     */
    @ColorInt
    private var color = 0

    // Shared by the gradient and background passes; the shader is cleared before the base color is
    // used.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Inset by half the border on each side, e.g. width 300 with border 20 gives left 10 and right
    // 290.
    private val rectF: RectF by lazy {
        val left = 0f + borderWidth / 2
        val top = 0f + borderWidth / 2
        val right = left + width - borderWidth
        val bottom = top + height - borderWidth
        RectF(left, top, right, bottom)
    }

    // Runs from the vertical middle to the bottom, from transparent to gradientColor1 at 90%,
    // clamped beyond.
    private val gradient1: LinearGradient by lazy {
        LinearGradient(
            1f * width, 1f * height / 2,
            1f * width, 1f * height,
            intArrayOf(0, gradientColor1),
            floatArrayOf(0.0f, 0.9f),
            Shader.TileMode.CLAMP
        )
    }

    // Runs from the center up to the top edge, in gradientColor2.
    private val gradient2: LinearGradient by lazy {
        LinearGradient(
            1f * width / 2, 1f * height / 2,
            1f * width / 2, 0f,
            intArrayOf(0, gradientColor2),
            floatArrayOf(0.0f, 0.9f),
            Shader.TileMode.CLAMP
        )
    }

    // 由属性动画通过 "currentSpeed" 反射调用 setter
    var currentSpeed: Float = 0f
        set(value) {
            field = value
            // Each animator frame sets this, and the invalidate triggers the redraw that rotates
            // the ring.
            invalidate()
        }

    private val animator: ObjectAnimator by lazy {
        // The animator finds the setter by the property name "currentSpeed". A null interpolator
        // makes it linear, so rotation speed stays constant.
        ObjectAnimator.ofFloat(this, "currentSpeed", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = null
            duration = this@ApertureViewGroup.duration.toLong()
        }
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
        // Reads the attributes by index, with defaults of yellow, white, a 20px border, a 20px
        // radius, 3000 ms and black.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ApertureViewGroup)
        try {
            gradientColor1 = a.getColor(2, Color.YELLOW)
            gradientColor2 = a.getColor(3, Color.WHITE)
            borderWidth = a.getDimension(1, 20f)
            // Truncates before halving, e.g. a border of 20.7 gives padding 10.
            val padding = (borderWidth.toInt()).div(2)
            setPadding(padding, padding, padding, padding)
            radius = a.getDimension(0, 20f)
            duration = a.getInt(4, 3000)
            color = a.getColor(5, Color.BLACK)

        } finally {
            // Recycled in finally, so the attributes are released even if a read throws.
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        //绘制旋转的渐变光圈
        val left = 1f * width / 2
        val top = 1f * height / 2
        val right = left + width
        val bottom = top + width
        canvas.withSave {
            canvas.rotate(currentSpeed, 1f * canvas.width / 2, 1f * canvas.height / 2)
            paint.shader = gradient1
            canvas.drawRect(left, top, right, bottom, paint)
            paint.shader = null
            // The second gradient is drawn only when its color differs from the default white.
            if (gradientColor2 != Color.WHITE) {
                paint.shader = gradient2
                canvas.drawRect(left, top, -right, -bottom, paint)
                paint.shader = null
            }
        }
        //绘制背景
        paint.color = color
        canvas.drawRoundRect(rectF, radius, radius, paint)
        // Children draw last, above the ring and the background.
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Starts the lazily built animator each time the size changes.
        animator.start()
    }
}
