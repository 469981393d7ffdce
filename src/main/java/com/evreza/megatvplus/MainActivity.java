/*
 * Shows a login form and fills it from the local login table at startup. On a button press it
 * clears that table, and it stores the current entries again only if the remember box is ticked.
 * It then builds a query URL from the entries, fetches JSON on a background thread, and shows the
 * response's mesaj field in a dialog back on the UI thread. The fields link and text pass data
 * from the click handler to the worker thread and from there to the dialog, so each must be set
 * before the next step runs.
 */
package com.evreza.megatvplus;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    Button active;
    EditText userid, password;
    CheckBox rememberme;
    Cursor reader;
    SQLiteDatabase db;
    private String[] sutunlar = {
            "userid", "password", "checkbox"
    };

    private Database database;
    String useridString, passwordString, checkboxString, link, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        database = new Database(this);

        userid = findViewById(R.id.userid);
        password = findViewById(R.id.password);
        rememberme = findViewById(R.id.rememberme);

        active = findViewById(R.id.active);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // getData must run after the views are looked up, because it writes into them.
        getData();
        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                useridString = userid.getText().toString();
                passwordString = password.getText().toString();
                // The table is emptied on every press, so an unticked box leaves nothing saved and
                // a ticked one leaves exactly one row.
                database.getWritableDatabase().delete("login", null, null);
                if(rememberme.isChecked()) {
                    checkboxString = "check";
                    putDataToDB(useridString, passwordString, checkboxString);
                }

                // Uri.encode escapes the entries so that characters such as & or spaces cannot
                // split the query string; for example a@b becomes a%40b.
                link = "http://tvservice.example:7777/xplay/check_adult.php?userid=" + Uri.encode(useridString) + "&password=" + Uri.encode(passwordString);
                // The fetch runs off the main thread, since Android rejects network calls made on
                // the UI thread.
                new Thread(MainActivity.this::getJson).start();
            }
        });
    }

    private void putDataToDB(String name, String userPass, String nameCheckbox) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("userid", name);
        content.put("password", userPass);
        content.put("checkbox", nameCheckbox);
        // insertOrThrow raises an SQLException on failure instead of returning -1 as insert does.
        db.insertOrThrow("login", null, content);
    }

    private void getData() {
        db = database.getReadableDatabase();
        reader = db.query("login", sutunlar, null, null, null, null, null);
        // Each row overwrites the form fields, so the last row wins, and with no rows the form
        // stays empty.
        while (reader.moveToNext()) {
            String useridFrDB = reader.getString(reader.getColumnIndex("userid"));
            String passwordFrDB = reader.getString(reader.getColumnIndex("password"));
            String checkboxDB = reader.getString(reader.getColumnIndex("checkbox"));

            // The box is only ever ticked here, never cleared.
            if(checkboxDB.equals("check")) {
                rememberme.setChecked(true);
            }
            userid.setText(useridFrDB);
            password.setText(passwordFrDB);
        }
        reader.close();

    }

    private void getJson() {
        JSONParser jsonParser = new JSONParser();
        JSONObject json = jsonParser.getJSONFromUrl(link, null);
        try {

            System.out.println(json.get("mesaj"));
            text = String.valueOf(json.get("mesaj"));
            // text is assigned before the dialog is posted, so the dialog shows this response's
            // message.
            runOnUiThread(this::showInDialog);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showInDialog() {
        // The response can arrive after the activity has been destroyed, and a dialog cannot be
        // shown on a finished activity, so nothing is shown in that case.
        if(isDestroyed()) {
            return;
        }
        // Creating alert Dialog with one Button
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("MEGA IPTV PLUS");
        alert.setMessage(text);
        alert.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button only dismisses the dialog
            }
        });
        alert.show();
    }
}
