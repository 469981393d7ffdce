/*
 * Robolectric tests of MainActivity's login screen, run against a local account server that is
 * started once for the class. Each helper call builds a fresh activity, so saved preferences carry
 * state between starts. press fills the form, clicks, and waits for the reply dialog that
 * dialogMessage reads.
 */
package com.evreza.megatvplus;

import static org.junit.Assert.*;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startAccountService() throws Exception {
        // Binds port 7777 once per class, because starting it for each test would try to bind the
        // same port again.
        tvservice.AccountService.main(null);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void press(String id, String pass, boolean remember) {
        MainActivity activity = start();
        activity.userid.setText(id);
        activity.password.setText(pass);
        activity.rememberme.setChecked(remember);
        ShadowDialog.reset();
        activity.active.performClick();
        // The dialog must not appear during the click itself, so the reply is expected to arrive
        // later.
        assertNull(ShadowDialog.getLatestDialog());
        // Runs posted main-thread work until a dialog shows, and gives up after 1e8 passes.
        for (int i = 0; i < 1e8 && ShadowDialog.getLatestDialog() == null; i++) ShadowLooper.idleMainLooper();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void opensTheLoginScreen() {
        MainActivity activity = start();
        assertTrue(activity.userid.isShown() && activity.password.isShown() && activity.rememberme.isShown());
    }

    @Test
    public void remembersTheUserOnlyWhenTicked() {
        press("ayse", "1234", true);
        MainActivity next = start();
        assertEquals("ayse", next.userid.getText().toString());
        assertEquals("1234", next.password.getText().toString());
        assertTrue(next.rememberme.isChecked());
        // Pressing with the box unticked must clear the saved user, so the next start shows an
        // empty id.
        press("ayse", "1234", false);
        assertEquals("", start().userid.getText().toString());
    }

    @Test
    public void showsTheServiceMessage() {
        press("ayse", "1234", false);
        assertEquals("Welcome, ayse", dialogMessage());
        press("ayse", "9999", false);
        assertEquals("Wrong user id or password", dialogMessage());
        // A URL whose host cannot be reached gives an empty object rather than an exception.
        assertEquals(0, new JSONParser().getJSONFromUrl("http://tvservice.example:7777/none", null).length());
    }
}
