/*
 * Robolectric tests of the web shell's bridge between the page and the components. A call made
 * through the xview interface is answered with JavaScript that calls a function named after the
 * component and action, passing the answer's JSON. Back presses, from the activity or from the
 * engine's view, reach the page as a ComponentAppOnBack() call. The last test checks that the
 * engine follows the activity's resume, pause and destroy.
 */
package com.jalralio.webxview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.jalralio.util.app.WebViewFragment;
import com.torvatix.modernlife.MainActivity;
import com.torvatix.modernlife.Shell;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    @Test
    public void pageCallsAComponentAndItsResultReachesThePageCallback() throws Exception {
        MainActivity shell = Shell.open();
        Shell.call(shell, "ComponentApp", "GetStatusBarHeight", "{}");
        // The callback name is the component name followed by the action, here
        // ComponentAppGetStatusBarHeight.
        JSONObject answer = Shell.lastAnswer(shell, "ComponentAppGetStatusBarHeight");
        assertEquals(0, answer.getInt("code"));
        assertEquals(24.0, answer.getJSONObject("data").getDouble("statusBarHeight"), 0.01);
    }

    @Test
    public void missingKeyAndUnknownActionAnswerMinusOne() throws Exception {
        MainActivity shell = Shell.open();
        // Without url, JumpWeb answers -1 with a message naming the key and opens no
        // WebViewFragment.
        Shell.call(shell, "ComponentApp", "JumpWeb", "{\"title\":\"t\"}");
        JSONObject missing = Shell.lastAnswer(shell, "ComponentAppJumpWeb");
        assertEquals(-1, missing.getInt("code"));
        assertTrue(missing.getString("msg").contains("url"));
        assertFalse(shell.getTopFragment() instanceof WebViewFragment);

        Shell.call(shell, "ComponentApp", "Nothing", "{}");
        JSONObject unknown = Shell.lastAnswer(shell, "ComponentAppNothing");
        assertEquals(-1, unknown.getInt("code"));
        assertEquals("unknown Action", unknown.getString("msg"));
    }

    @Test
    public void backKeyCallsThePageOnBack() {
        MainActivity shell = Shell.open();
        // Back is handed to the page instead of finishing the activity.
        shell.onBackPressed();
        assertEquals("ComponentAppOnBack()", Shell.lastJs(shell));
        assertFalse(shell.isFinishing());
    }

    @Test
    public void engineBackButtonCallsThePageOnBack() {
        MainActivity shell = Shell.open();
        View cordova = shell.findViewById(R.id.web_cordova);
        // Both key down and key up are sent, as a real key press has both.
        cordova.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cordova.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("ComponentAppOnBack()", Shell.lastJs(shell));
    }

    @Test
    public void fragmentLifecycleReachesTheEngine() {
        // The activity is built with a controller so its later lifecycle steps can be driven;
        // tv_skip is clicked, as in Shell.open, to reach the web shell.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(com.torvatix.modernlife.R.id.tv_skip).performClick();
        ShadowWebView engine = shadowOf(Shell.engine(controller.get()));
        assertTrue(engine.wasOnResumeCalled());
        controller.pause();
        assertTrue(engine.wasOnPauseCalled());
        controller.stop().destroy();
        assertTrue(engine.wasDestroyCalled());
    }
}
