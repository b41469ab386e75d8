/*
 * Shows one entry at a time from a JSON array read from assets, with arrow buttons to step through
 * it, and runs a tap counter that cycles from 1 to 33 while keeping a running total. onCreate
 * loads the array into jsonArray before the first updateTextViews call. Both arrow listeners
 * change currentIndex and then call updateTextViews, which redraws the three texts and hides the
 * arrow at either end. The tap handler, resetCount and the reset dialog share count, totalCount
 * and isFirstTap. The dialog is opened from the options menu and calls resetCount only from its
 * positive button.
 */
package com.renraro.conunter.tassbeeeh;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private TextView textArabic, textBangla, textMeaning, textTashbeeCount,textTashbeeTotal;
    private LinearLayout buttonBackward, buttonForward, buttonTashbeeCount;
    private Vibrator vibrator;
    private JSONArray jsonArray;
    private int currentIndex = 0; // Keep track of the current index
    /**
     * Lets the first tap after start or reset show count 1 without incrementing, since count
     * already starts at 1.
     */
    private boolean isFirstTap = true; // to track if it's the first tap
    private int count = 1; // Initialize count
    private int totalCount = 0; // Initialize total count
    /**
     * Upper bound of the displayed cycle; the tap handler wraps any value above it back to 1.
     */
    private static final int MAX_COUNT = 33; // Set the maximum count limit
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The system bar colours set next take effect only when the window draws the system bar
        // backgrounds, and the translucent status flag is cleared so the status bar uses that
        // colour.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set the status and navigation bar colors
        getWindow().setStatusBarColor(Color.parseColor("#00C10A"));
        getWindow().setNavigationBarColor(Color.parseColor("#00C10A"));
        // The toolbar takes the place of the hidden default action bar, so the getSupportActionBar
        // calls below configure this toolbar; its navigation icon is wired to onBackPressed.
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        setSupportActionBar(topAppBar);
        // Enable the up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Show the home button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        topAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These views must be bound before updateTextViews runs, because it writes to all of them.
        textArabic = findViewById(R.id.textArabic);
        textBangla = findViewById(R.id.textBangla);
        textMeaning = findViewById(R.id.textMeaning);
        buttonBackward = findViewById(R.id.buttonBackward);
        buttonForward = findViewById(R.id.buttonForward);

        // Load JSON data from assets
        loadJsonData();
        // Display the first item
        updateTextViews();

        // Set onClick listeners for arrows
        // Backward button
        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound guard so currentIndex never drops below 0.
                if (currentIndex > 0) {
                    currentIndex--;
                    updateTextViews();
                }
            }
        });
        // Forward button
        buttonForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is the last array index; with 5 entries currentIndex stops at 4.
                if (currentIndex < jsonArray.length() - 1) {
                    currentIndex++;
                    updateTextViews();
                }
            }
        });

        // Tashbeeh Counter
        textTashbeeCount = findViewById(R.id.textTashbeeCount);
        textTashbeeTotal = findViewById(R.id.textTotalTashbee);
        buttonTashbeeCount = findViewById(R.id.buttonTasbeehCounter);
        // The service may be null or lack hardware, and vibrateDevice checks both before use.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        buttonTashbeeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap vibrates for 1000 ms before the count changes.
                vibrateDevice(1000);
                // Trace: count starts at 1, so the first tap keeps 1 and makes the total 1. Tap 33
                // shows 33. Tap 34 raises count to 34, which exceeds MAX_COUNT and wraps to 1,
                // while totalCount reaches 34.
                if (isFirstTap) {
                    isFirstTap = false;
                } else {
                    count++;
                    if (count > MAX_COUNT) {
                        count = 1;
                    }
                }
                // totalCount never wraps and only returns to 0 through resetCount.
                totalCount++;
                textTashbeeCount.setText(toBengaliDigits(String.valueOf(count)));
                // The total is shown with a fixed suffix text appended after the converted number.
                textTashbeeTotal.setText(toBengaliDigits(String.valueOf(totalCount)) + " \u09ac\u09be\u09b0 \u09aa\u09dc\u09be \u09b9\u09df\u09c7\u099b\u09c7");


            }
        });
    }

    /**
     * Maps each ASCII digit to the entry at the same index in the second table through one replace
     * pass per digit. The replacements contain no ASCII digits, so a later pass cannot remap an
     * earlier result. For example, "34" is rewritten at index 3 and then at index 4, and non-digit
     * characters pass through unchanged.
     */
    private String toBengaliDigits(String number) {
        String[] englishDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String[] bengaliDigits = {"০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯"};

        for (int i = 0; i < englishDigits.length; i++) {
            number = number.replace(englishDigits[i], bengaliDigits[i]);
        }
        return number;
    }
    // Load JSON data from assets
    private void loadJsonData() {
        // Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
        // parses it as a top-level JSON array. On an I/O or parse error the exception is only
        // printed, and jsonArray keeps its previous value.
        try {
            // Open the JSON file from assets
            InputStream is = getAssets().open("tasbeeh.json");
            // Get the file size
            int size = is.available();
            // Create a buffer to read the file
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer to a string
            String json = new String(buffer, StandardCharsets.UTF_8);
            // Create a JSONArray from the string
            jsonArray = new JSONArray(json);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is read as an object with string keys arabic, bangla and meaning. All three
     * values are fetched before any text is set, so a missing key throws before the views change
     * and leaves the previous entry and arrow visibility on screen.
     */
    private void updateTextViews() {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(currentIndex);
            String arabic = jsonObject.getString("arabic");
            String bangla = jsonObject.getString("bangla");
            String meaning = jsonObject.getString("meaning");
            textArabic.setText(arabic);
            textBangla.setText(bangla);
            textMeaning.setText(meaning);

            // Hide backward button if at the first item
            if (currentIndex == 0) {
                buttonBackward.setVisibility(View.INVISIBLE);
            }else {
                buttonBackward.setVisibility(View.VISIBLE);
            }

            // Hide forward button if at the last item
            if (currentIndex == jsonArray.length() - 1) {
                buttonForward.setVisibility(View.INVISIBLE);
            }else {
                buttonForward.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Setup the Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu appear, and its reset item is handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.tasbeeh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.tasbeehReset) {
            // reset task
            showResetConfirmationDialog();
            return true;
        } else {
            // Any other item is passed to the superclass handler.
            return super.onOptionsItemSelected(item);
        }
    }

    //Reset Confirmation Dialog
    private void showResetConfirmationDialog() {
        // Create an AlertDialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The custom layout supplies the title, the message and two clickable layouts in place of
        // the builder's own title and buttons, so the listeners below must dismiss the dialog
        // themselves.
        View dialogView = inflater.inflate(R.layout.dialog_tashbee_reset, null);
        builder.setView(dialogView);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        LinearLayout dialogPositiveButton = dialogView.findViewById(R.id.dialog_positive_button);
        LinearLayout dialogNegativeButton = dialogView.findViewById(R.id.dialog_negative_button);
        dialogTitle.setText("রিসেট তসবিহ");
        dialogMessage.setText("আপনি কি তসবিহ রিসেট করতে চান?");

        // Create the AlertDialog
        final AlertDialog dialog = builder.create();
        // Show the AlertDialog
        dialog.show();

        // Set up the positive button (reset action)
        dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset runs before dismissal, so the counter texts are already cleared when
                // the dialog closes.
                resetCount();
                dialog.dismiss();

            }
        });

        // Set up the negative button (dismiss action)
        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    // Reset Method
    private void resetCount() {
        // Reset the counter and update the TextView to show "0"
        count = 1;
        totalCount = 0;
        isFirstTap = true;
        // The display shows 0 while count is back at 1 with isFirstTap set, so the next tap shows
        // 1 and makes the total 1.
        textTashbeeCount.setText(toBengaliDigits("0"));
        textTashbeeTotal.setText(toBengaliDigits(String.valueOf(totalCount)) + " \u09ac\u09be\u09b0 \u09aa\u09dc\u09be \u09b9\u09df\u09c7\u099b\u09c7");
    }
    //Vibrate Method
    private void vibrateDevice(long milliseconds) {
        // Does nothing when there is no vibrator service or no vibration hardware.
        if (this.vibrator != null && this.vibrator.hasVibrator()) {
            // VibrationEffect exists from API 26, and older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For API level 26 (Oreo) and above
                VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
                this.vibrator.vibrate(effect);
            } else {
                // For API levels below 26
                this.vibrator.vibrate(milliseconds);
            }
        }
    }

}
