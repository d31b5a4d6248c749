/*
 * Robolectric tests of the ComponentMain component called through the CC framework.
 * OpenMainActivity and OpenMainApp start MainActivity with the call's id and a RemoteCC as extras,
 * and OpenMainApp starts it as a new task. Another action fails without starting anything. A last
 * test checks that TestFragment can be started from the shell.
 */
package com.torvatix.modernlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.remote.RemoteCC;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentMainTest {
    @Test
    public void openMainActivityStartsItWithTheCall() {
        // launch leaves the splash showing, which is enough here, since only a context is needed
        // to start the activity.
        MainActivity activity = Shell.launch();
        CC cc = CC.obtainBuilder("ComponentMain").setActionName("OpenMainActivity").setContext(activity).build();
        assertTrue(cc.call().isSuccess());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the call id and a RemoteCC under the cc_extra keys.
        assertEquals(cc.getCallId(), started.getStringExtra("cc_extra_call_id"));
        assertEquals("OpenMainActivity", ((RemoteCC) started.getParcelableExtra("cc_extra_remote_cc")).getActionName());
    }

    @Test
    public void openMainAppStartsANewTask() {
        // The call is started from the application context rather than an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP is expected along with it.
        CCResult result = CC.obtainBuilder("ComponentMain").setActionName("OpenMainApp")
                .setContext(RuntimeEnvironment.getApplication()).build().call();
        assertTrue(result.isSuccess());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("ComponentMain", ((RemoteCC) started.getParcelableExtra("cc_extra_remote_cc")).getComponentName());
    }

    @Test
    public void otherActionAnswersAnError() {
        List<CCResult> answers = new ArrayList<>();
        // The async result is collected after idling the main looper: exactly one failed result
        // and no started activity are expected.
        CC.obtainBuilder("ComponentMain").setActionName("Other").build().callAsync((cc, result) -> answers.add(result));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.size() == 1 && !answers.get(0).isSuccess());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void testFragmentOpensWithItsLayout() {
        MainActivity activity = Shell.open();
        // start pushes the fragment, and idling runs the transaction so the fragment is on top.
        activity.start(TestFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTopFragment() instanceof TestFragment);
        assertTrue(activity.getTopFragment().getView() instanceof FrameLayout);
    }
}
