package com.xq.qyad.ui.v2.drama

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hzrslkj.zlw.R
import com.xq.qyad.widget.CircularProgressView

// Spinning red packet over a drama or short video: a ring fills over the given seconds, then the host
// awards a point; tapping the red packet asks the host for a reward video.
class DramaPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface DramaPointListener {
        // the ring is full: award a point
        fun onTap()

        // the award has been shown: start the next round or mark the limit
        fun onLimit()

        // the red packet was tapped: show a reward video
        fun onTaskRequest()
    }

    private val progressView: CircularProgressView
    private val rpImage: ImageView
    private val numText: TextView
    private val countText: TextView
    private var listener: DramaPointListener? = null
    private var timer: CountDownTimer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var totalMillis = 0L
    private var remainingMillis = 0L
    private var counting = false
    private var paused = false
    private var maxReached = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_drama_news_count, this)
        progressView = findViewById(R.id.progress)
        rpImage = findViewById(R.id.rp)
        numText = findViewById(R.id.num)
        countText = findViewById(R.id.count)
        rpImage.setOnClickListener { listener?.onTaskRequest() }
    }

    fun setListener(listener: DramaPointListener) {
        this.listener = listener
    }

    // Starts a round of the given seconds unless one is running or the limit is reached.
    fun start(seconds: Int) {
        if (counting || maxReached) {
            return
        }
        // Seconds below 1 are raised to 1, so the tick can never divide by zero. For example, 20
        // gives 20000 ms and 0 gives 1000 ms.
        totalMillis = maxOf(1, seconds) * 1000L
        remainingMillis = totalMillis
        counting = true
        progressView.setProgress(0)
        // A round started while paused waits here. resume later runs it from remainingMillis.
        if (!paused) {
            runTimer()
        }
    }

    private fun runTimer() {
        // Any earlier timer is cancelled so that two timers never drive the ring at once.
        timer?.cancel()
        timer = object : CountDownTimer(remainingMillis, 100) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                // Progress is the elapsed share in percent. With 20000 ms total and 5000 left it
                // is 100 - 25 = 75.
                progressView.setProgress(100 - (millisUntilFinished * 100 / totalMillis).toInt())
            }

            override fun onFinish() {
                remainingMillis = 0
                counting = false
                // A null timer marks the round as not running, which resume relies on.
                timer = null
                progressView.setProgress(100)
                listener?.onTap()
            }
        }.start()
    }

    // Stops the ring where it is.
    fun pause() {
        paused = true
        timer?.cancel()
        timer = null
    }

    // Goes on from where pause stopped.
    fun resume() {
        paused = false
        // Only a round that is counting and has time left resumes. A finished or never-started
        // round stays idle.
        if (counting && timer == null && remainingMillis > 0) {
            runTimer()
        }
    }

    fun setCountShow(text: String) {
        countText.text = text
    }

    // At the limit the ring stops and no new round starts.
    fun setMaxReached(reached: Boolean) {
        maxReached = reached
        if (reached) {
            timer?.cancel()
            timer = null
            counting = false
            progressView.setProgress(100)
        }
    }

    // Shows the credit just earned (type 2: withdrawal coupons, else coins), then tells the host.
    fun showAward(creditType: Int, credit: Int) {
        numText.text = if (creditType == 2) "+${credit}提现券" else "+${credit}金币"
        numText.visibility = View.VISIBLE
        // A second award within 1.5 s replaces the pending hide, so onLimit fires once, for the
        // latest award.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            numText.visibility = View.INVISIBLE
            listener?.onLimit()
        }, 1500)
    }

    fun release() {
        timer?.cancel()
        timer = null
        counting = false
        // Pending callbacks and the listener are dropped, so nothing calls the host after release.
        handler.removeCallbacksAndMessages(null)
        listener = null
    }
}
