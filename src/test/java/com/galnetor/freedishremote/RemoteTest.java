/*
 * Robolectric tests for the Remote screen, with StandInIrEmitter registered as the consumer IR
 * binder so each transmit is recorded, not sent. Expected patterns are the Samsung entries read
 * through CodeManager.getInstance(), which returns null unless the table was loaded first. The
 * cases cover power's vibration, bubble and code, a distinct code per digit, exactly one code per
 * button, and Back hiding the bubble before leaving.
 */
package com.galnetor.freedishremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Vibrator;

import com.galnetor.freedishremote.ir.codes.CodeManager;
import com.galnetor.freedishremote.ir.codes.IRButton;

import irdevice.StandInIrEmitter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    private StandInIrEmitter emitter;
    private Remote remote;

    @Before
    public void setUp() {
        emitter = new StandInIrEmitter();
        // Registered before buildActivity so any ConsumerIrManager the screen obtains during setup
        // binds to this recorder.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE,
                IConsumerIrService.class, emitter);
        remote = Robolectric.buildActivity(Remote.class).setup().get();
    }

    @Test
    public void powerVibratesShowsBubbleAndSendsTablePattern() {
        // The first Back hides the bubble shown at start, so the next Back stays in the activity
        // only if the power click showed the bubble again.
        remote.onBackPressed();
        remote.findViewById(R.id.power).performClick();
        remote.onBackPressed();
        assertFalse(remote.isFinishing());
        // getMilliseconds gives the duration of the last vibrate call, so power must vibrate for
        // 50 ms.
        assertEquals(50, shadowOf((Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        int[] expected = pattern("power");
        assertEquals(1, emitter.patterns.size());
        // The recorder keeps a copy of each pattern, so this match against the table's array is by
        // content.
        assertEquals(38000, (int) emitter.frequencies.get(0));
        assertArrayEquals(expected, emitter.patterns.get(0));
        assertEquals(67, expected.length);
    }

    /**
     * Linear search by exact name. An unknown name gives null, and assertArrayEquals then fails
     * against the recorded non-null array; a missing Samsung entry throws NullPointerException.
     */
    private static int[] pattern(String name) {
        for (IRButton button : CodeManager.getInstance().getManufacturer("Samsung").getButtons()) {
            if (button.getName().equals(name)) {
                return button.getCommand().getPattern();
            }
        }
        return null;
    }

    @Test
    public void digitsSendTheirOwnCodes() {
        int[] ids = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9};
        // The loop index names the digit, its view id and its emitter entry together, because each
        // click adds exactly one entry: the num3 click must be patterns.get(3).
        for (int digit = 0; digit < ids.length; digit++) {
            remote.findViewById(ids[digit]).performClick();
            assertArrayEquals("digit " + digit, pattern(String.valueOf(digit)),
                    emitter.patterns.get(digit));
        }
    }

    @Test
    public void everyButtonSendsExactlyOneCode() {
        int[] ids = {R.id.power, R.id.menu, R.id.up, R.id.down, R.id.left, R.id.right, R.id.ok,
                R.id.info, R.id.exit, R.id.guide, R.id.livetv, R.id.recordedtv, R.id.num0, R.id.num1,
                R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        for (int i = 0; i < ids.length; i++) {
            remote.findViewById(ids[i]).performClick();
            // After click i the list must hold i + 1 entries, so a button that sends zero or two
            // codes fails at that button.
            assertEquals("button " + i, i + 1, emitter.patterns.size());
        }
    }

    @Test
    public void backHidesBubbleBeforeLeaving() {
        remote.onBackPressed();
        assertFalse(remote.isFinishing());
        // With the bubble already hidden, this Back finishes the activity.
        remote.onBackPressed();
        assertTrue(remote.isFinishing());
    }
}
