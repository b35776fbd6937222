/*
 * Runs the app under Robolectric from its launcher intent and records each screen it reaches, as a
 * PNG and as a printed list of visible texts. After the start screen, it advances the main looper
 * 2.5 s and builds the activity the start screen launched. When a phone number is given, it fills
 * the log-in form and polls for up to ten seconds. The poll ends when a dialog other than the
 * loading one appears or another activity is started, and whichever comes first is recorded.
 */
package com.norvovel.cavsmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.ui.StartActivity;
import com.norvovel.cavsmart.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the program, not a test (surefire runs it only when named): the server stand-in, then
 * StartActivity as the launcher's MAIN intent starts it, Robolectric being the app's host here.
 * Each screen it comes to is written as a picture into target/screens and its title and texts are
 * printed. Given -Dstart.phone and -Dstart.password, it types them into the log-in screen, ticks
 * the agreement and presses the log-in button, as a person would, and shows where that leads.
 *
 *     mvn -B test -Dtest=StartApp -Dstart.phone=13800138000 -Dstart.password=123456
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Relative to the working directory; run calls mkdirs on it before anything is written.
     */
    private final File folder = new File("target/screens");
    /**
     * Incremented before each picture, so files are numbered from 01 in the order they were taken.
     */
    private int shown;

    @Test
    public void run() {
        StubServer server = StubServer.start();
        System.out.println("server stand-in at " + server.baseUrl());
        folder.mkdirs();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        // setup runs create, start, postCreate, resume and visible, so the screen is fully running
        // before it is drawn.
        Activity screen = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        show(screen);
        // Moves the main looper's clock forward 2.5 s, running the delayed tasks the start screen
        // posted. The following next call expects that an activity has been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        screen = next(screen);

        String phone = System.getProperty("start.phone", "");
        // Without a phone number, the run stops after the second screen and never touches the
        // log-in form.
        if (phone.isEmpty()) {
            return;
        }
        type(screen, R.id.et_login_phone, phone);
        type(screen, R.id.et_login_phone_password, System.getProperty("start.password", ""));
        // Both fields and the agreement tick are set before the log-in button is pressed.
        press(screen, R.id.tv_login_agreementbefore);
        press(screen, R.id.tv_login_loginbt);
        // Polls for 10 s of wall-clock time, and each round idles the looper and sleeps 50 ms.
        // LoadingDialog is excluded, so only another kind of dialog ends the wait.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !(dialog instanceof LoadingDialog)) {
                show("dialog", dialog.getWindow().getDecorView());
                return;
            }
            // peekNextStartedActivity leaves the intent queued, so next can still take it with
            // getNextStartedActivity.
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = next(screen);
                idle();
                show(screen);
                return;
            }
        }
        // Reached after 10 s with neither a dialog nor a new screen; the current screen is
        // recorded as it stands.
        show(screen);
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded from the intent's component name. If it cannot be loaded, the
            // run fails with an IllegalStateException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            show(screen);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The short real-time sleep gives other threads time to post their work to the main
            // looper before the next idle.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void show(Activity screen) {
        idle();
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    /** Lays the window out at a phone's size, writes its picture and prints its texts. */
    private void show(String name, View root) {
        // Exact specs of 720 by 1280 px regardless of content, so every picture has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // %02d pads the counter, so the first call with StartActivity writes 01-StartActivity.png.
        File file = new File(folder, String.format("%02d-%s.png", ++shown, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== " + name + " (" + file + ")");
        TextView title = root.findViewById(R.id.tv_title_content);
        if (title != null && title.isShown()) {
            System.out.println("title: " + title.getText());
        }
        printTexts(root);
    }

    private void printTexts(View v) {
        // isShown requires this view and all its ancestors to be visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
