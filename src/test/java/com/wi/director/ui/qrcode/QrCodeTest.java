package com.wi.director.ui.qrcode;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The QR screens: a step's code, and from its link the sign-in code, each decoding to its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    /** The screens show the code alone, as drawn: without this hint about one code in a hundred (the token's) is not found. */
    private static final Map<DecodeHintType, Object> PURE = Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    private static String decode(Activity screen) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), PURE).getText();
    }

    @Test
    public void stepAndSignInCodesDecodeToTheirLinks() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Activity landing = driver.signInAnn();
            // nothing in the app opens these screens yet: the step screen as a job step would open it
            Intent step = new Intent(landing, GenerateStepQrCodeActivity.class)
                    .putExtra("job_id", "job-123").putExtra("extra_job_base_step_id", "step-77")
                    .putExtra("extra_job_lookup_id", "J-9").putExtra("extra_step_title", "Check valve");
            Activity stepCode = AppDriver.start(step);
            assertEquals("director://jobs/job-123?jobBaseStepId=step-77", decode(stepCode));

            TextView link = stepCode.findViewById(R.id.tv_qr_code_link);
            ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
            AppDriver.settle();
            // the link first asks to accept the beta agreement
            Dialog agreement = ShadowDialog.getLatestDialog();
            AppDriver.find(agreement.getWindow().getDecorView(), stepCode.getString(R.string.accept_caps)).performClick();
            AppDriver.settle();
            Activity signInCode = AppDriver.follow(stepCode);
            assertEquals("director://app/sso-success?authToken=" + AccountManager.getInstance().getAuthToken()
                    + "&userId=user-ann", decode(signInCode));
        } finally {
            driver.stop();
        }
    }
}
