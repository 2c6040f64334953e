package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.wi.director.R;
import com.wi.director.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;


/**
 * The README's start command (run by name only: mvn -B -q test -Dtest=StartRun). Starts the
 * stand-in server on loopback, points the app's own server setting at it, and runs the app the way
 * Android would: Application.onCreate, the manifest's launcher activity, then each activity that
 * it starts in turn, its queued sync work run as Android's job scheduler would (AppDriver). With
 * -Dstart.email and -Dstart.password it signs in on the login screen.
 * Prints the screen it lands on with its visible texts and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        try {
            Activity screen = app.launch();
            String email = System.getProperty("start.email");
            if (email != null && screen.findViewById(R.id.username) != null) {
                screen = AppDriver.signIn(screen, email, System.getProperty("start.password", ""));
            }
            report(screen);
        } finally {
            app.stop();
        }
    }

    private static void report(Activity screen) throws Exception {
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        for (String text : AppDriver.texts(screen)) System.out.println("  text: " + text);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
