/*
 * Opens the debug menu from a bare activity through DebugMenuLauncher and follows its screens by
 * hand. Nothing here starts activities automatically, so each started intent is taken from a
 * shadow and built into a DebugModelActivity. openMenu expects eight buttons, and openPage clicks
 * the button with a given title and builds the page it starts. The test types a value into the
 * page's first field, saves it with the first button and reads it back from InformationEdit.
 */
package com.talratra.guang.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.main.debug.InformationEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCore;
import unnamed.DebugMenuLauncher;

/** The debug menu DebugMenuLauncher opens lists the quiz's model and opens its pages; an edit is saved. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Collects every view of the given type depth-first, the root included, so index 0 is the
     * first one in layout order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    private DebugModelActivity openMenu() {
        DebugMenuLauncher.showDebugMenu(host);
        // Idling lets any posted start run before the queued intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the menu opens", started);
        assertEquals(DebugModelActivity.class.getName(), started.getComponent().getClassName());
        DebugModelActivity menu = Robolectric.buildActivity(DebugModelActivity.class, started).setup().get();
        assertEquals("the launcher's seven models and the quiz's", 8, find(menu.getWindow().getDecorView(), Button.class).size());
        return menu;
    }

    private DebugModelActivity openPage(DebugModelActivity menu, String title) {
        for (Button entry : find(menu.getWindow().getDecorView(), Button.class)) {
            // contentEquals compares the title with the button's text exactly, case included.
            if (title.contentEquals(entry.getText())) {
                entry.performClick();
                // The page is started from the menu, so its intent is read from the menu's shadow
                // and built as another DebugModelActivity.
                Intent page = shadowOf(menu).getNextStartedActivity();
                assertNotNull(page);
                return Robolectric.buildActivity(DebugModelActivity.class, page).setup().get();
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void editedValueIsSavedAndReadBack() {
        DebugModelActivity page = openPage(openMenu(), "调试数值");
        // Relies on the page's first EditText being the value field and its first Button being the
        // save button.
        EditText input = find(page.getWindow().getDecorView(), EditText.class).get(0);
        input.setText("12.5");
        Button save = find(page.getWindow().getDecorView(), Button.class).get(0);
        save.performClick();
        assertEquals("12.5", InformationEdit.getDebugValue());
    }
}
