/*
 * Base for the screen tests: launches MainActivity under Robolectric, runs the main looper until
 * idle after each action, and finds views by walking the visible tree under the fragment
 * container. Tests find texts and buttons by their shown words and the choice buttons of the
 * latest step under content_layout. Premium is switched off after each test so it does not carry
 * into the next.
 */
package nz.co.karmicshift.engine.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.ui.SceneButton;
import billing.PremiumBilling;
import nz.co.karmicshift.echoes_of_cxcothl.R;

/**
 * Starts MainActivity as the launcher does and finds what it shows by its words.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @After
    public void noPremium() {
        // The premium switch is set through a static call, so it is cleared after every test.
        PremiumBilling.setPremium(false);
    }

    void launch() {
        // A second launch in one test tears the earlier activity down before building a new one,
        // letting tests relaunch after saving.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void idle() {
        // Runs queued main-thread work so the views reflect the last action.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown view of the given type, in layout order. */
    <T extends View> List<T> shown(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.findViewById(R.id.fragment_container), type, found);
        return found;
    }

    private <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The last shown button with these words. */
    Button button(String text) {
        // The loop keeps overwriting match, so when several buttons share the words, the last one
        // in layout order wins.
        Button match = null;
        for (Button view : shown(Button.class)) {
            if (view.getText().toString().equals(text)) {
                match = view;
            }
        }
        // The failure message lists every shown text, to help find a mistyped label.
        assertNotNull(text + " in " + texts(), match);
        return match;
    }

    void click(String text) {
        button(text).performClick();
        idle();
    }

    /** The choice buttons of the last step. */
    List<SceneButton> choices() {
        ViewGroup steps = activity.findViewById(R.id.content_layout);
        List<SceneButton> found = new ArrayList<>();
        // Only the last child of content_layout is searched, so buttons of earlier steps are left
        // out.
        collect(steps.getChildAt(steps.getChildCount() - 1), SceneButton.class, found);
        return found;
    }

    void choose(int index) {
        choices().get(index).performClick();
        idle();
    }
}
