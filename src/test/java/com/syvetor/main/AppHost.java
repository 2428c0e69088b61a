/*
 * Drives an app under Robolectric the way a device would, using one shared stack of activity
 * controllers. The constructor creates the manifest's content providers, guarded by a static flag.
 * launch resolves and starts the launcher activity. settle then repeatedly idles the main looper,
 * starts every activity the app asked for and closes finished ones, until a round changes nothing.
 * top, dialog and roots read that stack to find what is on screen, and describe, tap and savePng
 * walk those root views, so launch must run before any of them.
 */
package com.syvetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run under Robolectric, as Android does it: the Application from the manifest
 * (made by Robolectric), then the launcher activity found by its intent filter, then each activity
 * the app starts; finished activities leave the stack. It reads the top screen (a showing dialog
 * over the top activity), taps a view by id name or text, and saves a screen as PNG.
 */
public class AppHost {
    /**
     * The Application Robolectric built from the manifest; its package manager resolves intents
     * and its shadow reports the activities the app asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the live activities, bottom first, so the last element is the screen on top;
     * only start adds to it and only settle removes from it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Static, so only the first AppHost creates providers; later instances in the same class
     * loading return from the constructor at once.
     */
    private static boolean providersCreated;

    /** Creates the manifest's content providers (androidx.startup's among them), as Android does at a process start. */
    @SuppressWarnings("unchecked")
    public AppHost() {
        if (providersCreated) {
            return;
        }
        // Set before any provider is created, so a failure below is not tried again by a later
        // AppHost.
        providersCreated = true;
        try {
            android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            // A package without providers reports a null array, which is treated as empty.
            for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
                // Each provider is built from its class name and created with its manifest
                // ProviderInfo, so its onCreate runs as it would at a process start.
                org.robolectric.Robolectric.buildContentProvider(
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            // A provider class that cannot be loaded or built, or an unknown package, stops the
            // host here instead of leaving the app half started.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public void launch() {
        // Restricting the package keeps resolution to this app's own launcher filter.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        // An explicit component makes start skip its own resolution step.
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        start(main);
        // Picks up whatever the launcher activity started or finished during its setup, such as a
        // splash screen that forwards to another activity.
        settle();
    }

    /** Leaves the app: every activity finishes, as backing out of it does (the process stays). */
    public void leave() {
        // Only marks each activity as finishing; settle then closes them and removes them from the
        // stack, top down.
        for (ActivityController<? extends Activity> c : stack) {
            c.get().finish();
        }
        settle();
    }

    /** Runs the main looper and follows activity starts and finishes until nothing changes. */
    public void settle() {
        // Fifty rounds bound a loop of activities that keep starting each other; after the last
        // round settle returns even if work is still queued.
        for (int round = 0; round < 50; round++) {
            // Idling first runs posted work, which may start or finish activities that this same
            // round then handles.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            // Drains every intent the app has started since the last check; each one pushes a new
            // activity onto the stack.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            // Walks from the top down, so removing index i leaves the indexes still to visit
            // unchanged.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    // The activity below comes back to the foreground only when the closed one was
                    // on top.
                    boolean wasTop = i == stack.size() - 1;
                    c.close();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        // restart and resume bring the newly exposed activity back to the
                        // foreground, as going back to it does.
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            // A round in which nothing started or finished means the app is idle.
            if (!changed) {
                return;
            }
        }
    }

    /**
     * Pushes a new activity for the intent. An intent without a component is first resolved
     * through the package manager, and one nobody answers is only printed. The current top is
     * paused, the new activity is set up, and then the old top is stopped unless it has finished
     * meanwhile.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                // An implicit intent no activity answers is logged and ignored instead of failing
                // the run.
                System.out.println("(no activity answers " + intent + ")");
                return;
            }
            cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity class missing: " + cn.getClassName(), e);
        }
        if (!stack.isEmpty()) {
            // Pausing the old top before the new one is created keeps the platform's order: the
            // old screen pauses, the new one resumes, then the old one stops.
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // on the stack before it runs: a screen that stops the app while it starts stays the one shown
        stack.add(c);
        try {
            c.setup();
        } finally {
            // Runs in finally so the screen below is stopped even when the new activity throws
            // during setup; one that finished itself is left for settle to close.
            if (below != null && !below.get().isFinishing()) {
                below.stop();
            }
        }
    }

    /** The activity on top, or null when the app has no activity left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog showing over the app, or null. */
    public Dialog dialog() {
        // ShadowDialog keeps every dialog shown, in order, so the last one still showing is the
        // front one; dismissed dialogs are skipped, and null means none is up.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The activity's decor view comes first and the dialog's second; tap searches from the end and
     * savePng draws in this order, so the dialog counts as the front layer.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        return roots;
    }

    /** The screen's name, visible texts and view ids, one view a line. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append(a == null ? "(no activity: the app is closed)" : a.getClass().getName());
        if (dialog() != null) {
            sb.append(" + dialog");
        }
        sb.append('\n');
        for (View root : roots()) {
            describe(root, sb);
        }
        return sb.toString();
    }

    /**
     * Lists only visible views that have an id name or non-empty text, each indented by two
     * spaces, for example "  Button #start "Go"". An invisible or gone view hides its whole
     * subtree.
     */
    private void describe(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            sb.append("  ").append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), sb);
            }
        }
    }

    private static String idName(View v) {
        // Views without an id give null; 0 is checked too, because it is never a resource id.
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            // An id with no resource entry, such as one generated in code, throws
            // Resources.NotFoundException (a RuntimeException), so such a view counts as unnamed.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the visible view whose id name or text is the given one (the dialog first), then settles. */
    public void tap(String what) {
        // Searches the last root first, so a showing dialog wins over a view with the same name in
        // the activity beneath it.
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), what);
            if (v != null) {
                v.performClick();
                settle();
                return;
            }
        }
        // The message carries the whole screen description, which shows what could have been
        // tapped.
        throw new IllegalArgumentException("no visible view \"" + what + "\" on " + describe());
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An id name must match exactly, while text ignores case, so tap("ok") hits a view whose
        // text is "OK". The first match in depth-first order wins, which means a matching parent
        // is returned before its children.
        if (what.equals(idName(v)) || (v instanceof TextView && what.equalsIgnoreCase(String.valueOf(((TextView) v).getText())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen (the activity, then a dialog over it) into a PNG file. */
    public void savePng(File file) throws Exception {
        // The bitmap takes the display size from the resources' metrics; wherever no view paints,
        // the background stays black.
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            View v = roots.get(i);
            // A root never laid out has a zero size and is measured here. The activity fills the
            // screen exactly; a dialog gets the full width but at most the full height, so it
            // keeps its own height.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, i == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
            canvas.save();
            // Every root after the first is a dialog. A translucent black wash dims what lies
            // below, then the dialog is centred: on a 1080x1920 screen a 1080x600 dialog moves
            // down by (1920-600)/2 = 660.
            if (i > 0) {
                canvas.drawColor(0x99000000);
                canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            }
            v.draw(canvas);
            canvas.restore();
        }
        // Creates folders such as target/start on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
