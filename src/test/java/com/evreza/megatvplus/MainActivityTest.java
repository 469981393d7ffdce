package com.evreza.megatvplus;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void press(String id, String pass, boolean remember) {
        MainActivity activity = start();
        activity.userid.setText(id);
        activity.password.setText(pass);
        activity.rememberme.setChecked(remember);
        activity.active.performClick();
    }

    @Test
    public void opensTheLoginScreen() {
        MainActivity activity = start();
        assertTrue(activity.userid.isShown() && activity.password.isShown() && activity.rememberme.isShown());
    }

    @Test
    public void remembersTheUserOnlyWhenTicked() {
        press("ayse", "1234", false);
        assertEquals("", start().userid.getText().toString());
        press("ayse", "1234", true);
        MainActivity next = start();
        assertEquals("ayse", next.userid.getText().toString());
        assertEquals("1234", next.password.getText().toString());
        assertTrue(next.rememberme.isChecked());
    }

}
