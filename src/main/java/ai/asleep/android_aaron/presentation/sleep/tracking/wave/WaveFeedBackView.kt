package ai.asleep.android_aaron.presentation.sleep.tracking.wave

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Live loudness feedback on the tracking screen: layered sine waves, filled from the wave down to
 * the bottom edge with a gradient, that roll sideways while running and rise with the progress
 * (the sound level, 0..1).
 *
 * Each wave comes from one line of setWaves, "amplitude,offset,frequency,speed,phase": amplitude
 * and offset are relative to the largest amplitude plus offset of the set, which spans the full
 * view height at progress 1; frequency is the number of periods across the width; speed scales the velocity
 * for that wave; phase is in degrees.
 */
class WaveFeedBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private class Wave(
        val amplitude: Float,
        val offset: Float,
        val frequency: Float,
        val speed: Float,
        val phase: Float
    )

    private var waves: List<Wave> = listOf()
    private var colorAlpha = 1f
    private var progress = 0f
    // Radians per second the waves roll by.
    private var velocity = 1f
    // Direction of the gradient in degrees, counter-clockwise from left-to-right: 90 runs bottom
    // to top and 270 top to bottom.
    private var gradientAngle = 270

    // Seconds of animation so far; the waves only move while the animator runs.
    private var elapsed = 0f
    private var lastFrameTime = -1L

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            val now = SystemClock.uptimeMillis()
            if (lastFrameTime >= 0 && now >= lastFrameTime) {
                elapsed += (now - lastFrameTime) / 1000f
            }
            lastFrameTime = now
            invalidate()
        }
    }

    fun setColorAlpha(alpha: Float) {
        colorAlpha = alpha.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setVelocity(velocity: Float) {
        this.velocity = velocity
    }

    fun setGradientAngle(angle: Int) {
        gradientAngle = angle
        updateShader()
        invalidate()
    }

    /**
     * One wave per line, "amplitude,offset,frequency,speed,phase".
     */
    fun setWaves(waves: String) {
        this.waves = waves.lines()
            .filter { it.isNotBlank() }
            .map { line ->
                val values = line.split(",").map { it.trim().toFloat() }
                Wave(values[0], values[1], values[2], values[3], values[4])
            }
        invalidate()
    }

    fun start() {
        if (animator.isStarted) return
        lastFrameTime = -1L
        animator.start()
    }

    fun stop() {
        animator.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun updateShader() {
        if (width == 0 || height == 0) return
        val radians = Math.toRadians(gradientAngle.toDouble())
        val cx = width / 2f
        val cy = height / 2f
        // Half the extent of the view along the gradient direction, so the gradient spans it.
        val dx = (cos(radians) * width / 2).toFloat()
        val dy = (-sin(radians) * height / 2).toFloat()
        paint.shader = LinearGradient(
            cx - dx, cy - dy, cx + dx, cy + dy,
            WAVE_COLOR, WAVE_COLOR and 0x00FFFFFF,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (waves.isEmpty() || width == 0 || height == 0) return
        val maxAmplitude = waves.maxOf { it.amplitude + it.offset }.takeIf { it > 0f } ?: 1f
        val scale = height / maxAmplitude
        paint.alpha = (colorAlpha * 255).toInt()
        val step = max(width / 120f, 2f)
        waves.forEach { wave ->
            val amplitude = wave.amplitude * scale * progress
            val base = height - wave.offset * scale
            val shift = Math.toRadians(wave.phase.toDouble()).toFloat() + elapsed * velocity * wave.speed
            path.reset()
            path.moveTo(0f, height.toFloat())
            var x = 0f
            while (x <= width + step) {
                val angle = 2 * PI.toFloat() * wave.frequency * x / width + shift
                // The crest rises from the base by up to the amplitude.
                path.lineTo(x, base - amplitude * (1 + sin(angle)) / 2)
                x += step
            }
            path.lineTo(width.toFloat(), height.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    companion object {
        private const val WAVE_COLOR = 0xFF5453F8.toInt()
    }
}
