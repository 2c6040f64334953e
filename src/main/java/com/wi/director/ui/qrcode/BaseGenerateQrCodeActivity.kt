/*
 * Base activity for screens that show a QR code. It routes the LandingErrorView callbacks to
 * TabActivity behaviour. setQrCode encodes a URL into a square bitmap sized from the screen and
 * puts it in iv_qr_code. setupActionBar installs a custom bar that offers either a back arrow or a
 * cancel label, with both leading to onBackPressed. Subclass layouts need iv_qr_code and
 * main_content views.
 */
package com.wi.director.ui.qrcode

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.client.android.encode.QRCodeEncoder
import com.wi.common.ui.LocalizationTextView
import com.wi.director.R
import com.wi.director.ui.landing.LandingErrorView
import com.wi.director.ui.landing.TabActivity
import com.google.zxing.WriterException
import mvp.BasePresenter
import mvp.BaseView

abstract class BaseGenerateQrCodeActivity<V : BaseView, P : BasePresenter<*>> :
        TabActivity<P>(), LandingErrorView {

    override fun showError(throwable: Throwable?) {
        displayErrorDialog(throwable)
    }

    override fun getTrackScreenName(): String {
        return className
    }

    /**
     * Reports alive until the activity is destroyed, so views or presenters can check before
     * touching the UI.
     */
    override fun isAlive(): Boolean {
        return !isActivityDestroyed
    }

    override fun forceRelogin(reLogin: Boolean) {
        super.forceRelogin(reLogin)
    }

    override fun permitDiskOperations(runnable: Runnable, block: Boolean) {
        super.permitDiskOperations(runnable, block)
    }

    fun setQrCode(url: String) {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        val smallerDimension = if (width < height) width else height
        // Integer math multiplies before dividing. A 1080×1920 display gives a smaller side of
        // 1080, so the QR bitmap is 1080*7/8 = 945 pixels square.
        val newSmallerDimension = smallerDimension * 7 / 8

        try {
            val encoder = QRCodeEncoder(this,
                    url, newSmallerDimension, false)
            val bitmap = encoder.encodeAsBitmap()
            val imageView = findViewById<ImageView>(R.id.iv_qr_code)
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            logger.logError(e)
        }

    }

    fun setupActionBar(title: String, showBack: Boolean) {
        // main_content is passed only so layout params resolve. attachToRoot is false because
        // setCustomActionBar places the view.
        val customLayout = layoutInflater.inflate(
                R.layout.generate_qr_code_action_bar,
                findViewById<ViewGroup>(R.id.main_content),
                false)
        setCustomActionBar(customLayout, false)

        val tvTitle: TextView = customLayout.findViewById<LocalizationTextView>(
                R.id.tv_qr_code_gen_title)
        tvTitle.setText(title)
        val ivBack = customLayout.findViewById<AppCompatImageView>(
                R.id.iv_qr_code_gen_back)
        val tvCancel = customLayout.findViewById<LocalizationTextView>(
                R.id.tv_qr_code_gen_cancel)
        // Exactly one of the two controls is visible, and both end in onBackPressed.
        if (showBack) {
            ivBack.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
            ivBack.setOnClickListener { onBackPressed() }
        } else {
            ivBack.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
            tvCancel.setOnClickListener { onBackPressed() }
        }
        // The title, arrow and cancel label all take the same secondary colour from
        // customColorWrapper.
        tvTitle.setTextColor(customColorWrapper.secondaryCColor())
        ivBack.setColorFilter(customColorWrapper.secondaryCColor())
        tvCancel.setTextColor(customColorWrapper.secondaryCColor())

        // Menu invalidation is posted so it runs after the current work. It is skipped if the
        // activity was destroyed in between.
        handler.post {
            if (!isActivityDestroyed)
                invalidateOptionsMenu()
        }
    }
}
