package com.valvidex.verbMate.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

import com.valvidex.verbMate.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class MyUtilities{
    private static final String TAG = "MyUtilities";

    /**
     * Returns the given string with up to three non-repeating random entries of
     * R.array.random_input (not already contained in it) appended, then shuffled.
     */
    public static String randomGenerator(String baseChar, Context context) {
        Random rand = new Random();
        LinkedList<String> randomChars =  new LinkedList<String>();
        // Draws 0 to 3 extra entries.
        int numberOfRandoms = rand.nextInt(4);
        String[] randomInput = context.getResources().getStringArray(R.array.random_input);
        for (String input : randomInput) {
            if (!baseChar.contains(input)) {
                randomChars.add(input);
            }
        }

        for (int count = 0; count < numberOfRandoms; count++) {
            // Throws if fewer candidates remain than numberOfRandoms, for example when baseChar
            // already contains most entries.
            int randomCharIndex = rand.nextInt(randomChars.size());
            String singleRandomChar = randomChars.get(randomCharIndex);
            // Removing the chosen entry keeps any single entry from being appended twice.
            randomChars.remove(randomCharIndex);
            baseChar  += singleRandomChar;
        }
        baseChar =  shuffle(baseChar);
        return baseChar;
    }

    /**
     * Reaarange a string to a more random order.
     */
    private static String shuffle(String input){
        StringBuilder builder = new StringBuilder(input.length());
        for(Character c : input.toCharArray()){
            double ran = Math.random();
            if(ran < 0.34)
                builder.append(c);
            else if (ran < 0.67)
                builder.insert(builder.length()/2, c);
            else
                builder.insert(0, c);
        }
        return builder.toString();
    }

    public static int getScreenWidthInPx(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeightInPx(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * This method makes the keyboard visible (if its hiidden at least).
     *
     * @param activity
     * @param et EditText view of the input. i.e whereever you have a textEdit field you call
     *           the method e.i setTextEditField(findViewById(R.id.myET));
     */
    public static void showKeyboard(Activity activity, EditText et) {
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
        // Forces the keyboard open in case showSoftInput had no effect, for example while the view
        // is not yet focused.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.findViewById(android.R.id.content).getRootView();
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Recursive, so the stack depth grows with word length; a position at or past the end returns
     * 0.
     */
    public static int countOccurences(String word, char lookUpChar, int position) {
        int length = word.length();
        int count = 0;
        //Counts the occurrences of lookUpChar from position onwards
        if (position >= length) return 0;
        if (word.charAt(position) == lookUpChar) count = 1;
        return count + countOccurences(word, lookUpChar, position + 1);
    }

    /**
     * Adds the content text of a view to a MaterialShaowcase Sequence.
     */
    public static void addContentText(View target, String text,
                                      MaterialShowcaseSequence sequence, boolean shapeRectangle, Activity activity) {
        MaterialShowcaseView.Builder buidler = new MaterialShowcaseView.Builder(activity)
                .setTarget(target)
                .setDismissText(activity.getString(R.string.tutorial_next))
                .setContentText(text)
                .setSkipText(activity.getString(R.string.tutorial_skip))
                .setDismissOnTouch(true);
        if (shapeRectangle) {
            buidler.withRectangleShape();
        }
        sequence.addSequenceItem(buidler.build());
    }


    /**
     * this method takes an id of one of the tenses and than looks up it's description
     * i.e past simple,  the description of the past simple tenseWill be found at index 0
     * present simple and present continues descriptions will both be found at index 1.
     * Arrays of tese strings are found in strings.xml files.
     */
    public static String getDescription(int tenseId, Context context) {
        String[] desList = context.getResources().getStringArray(R.array.tense_usage_description);
        // Several tense ids share one group index; an index outside the array returns null.
        int index = Conjugations.tenseIdToGroup(tenseId);
        if (index < desList.length) {
            return desList[index];
        }
        return null;
    }

    /*
    check if a String is alphanumeric with at most one space in between.
     */
    public static boolean alphaNumericOneSpace(String string) {
        if (string == null || string.equals("")) {
            return false;
        }
        // Matches one or more alphanumerics, then an optional whitespace, then optional
        // alphanumerics. "ab cd" passes and "a  b" fails.
        return ((string.matches("(^[a-zA-Z0-9]+)(\\s?)([a-zA-Z0-9]*$)"))? true: false );
    }

    public static boolean isOnlyLetters(String text) {
       char[] characters = text.toCharArray();
        for (Character character: characters) {
            if (!Character.isLetter(character)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only when every character is a letter or a space, so "a 1" fails.
     */
    public static boolean isOnlyLettersOrSpace(String text) {
        char[] characters = text.toCharArray();
        for (Character character: characters) {
            if (!Character.isLetter(character)) {

               if (character != ' ') {
                   return false;
               }
            }
        }
        return true;
    }

    public static String nummberFormater(int number) {
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        return format.format(number);
    }

    public static void buttonEffect (View view, Context context) {

        // The pressed colour is 20% of the way from the view's solid colour to black.
        int color = ColorUtils.blendARGB(view.getSolidColor(), context.getResources().getColor(R.color.colorBlack), 0.2f);

        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                //Darkens and drops view elevation when clicked
                case MotionEvent.ACTION_DOWN: {
                    v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    v.setElevation(0);
                    v.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    v.getBackground().clearColorFilter();
                    v.setElevation(context.getResources().getDimension(R.dimen.default_button_elevation));
                    v.invalidate();
                    break;
                }
            }
            // Returning false lets clicks still reach the view.
            return false;
        });

    }

    public static void viewEffect (View view, Context context, boolean darkenBackground) {
        int color = ColorUtils.blendARGB(view.getSolidColor(), context.getResources().getColor(R.color.colorBlack), 0.2f);

        //Darkens background when passed with press on true
        //removes effect when passed with press on false
        if (darkenBackground) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            view.invalidate();
        } else {
            view.getBackground().clearColorFilter();
            view.invalidate();
        }

    }

    public static float convertDpToPixel(float dp, Context context){
        // densityDpi/160, so 10 dp at 480 dpi gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }


    public static float convertPixelsToDp(float px, Context context){
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static MaterialAlertDialogBuilder yesNoDialog(String title, String message, Context context) {

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        materialAlertDialogBuilder.setTitle(title);
        materialAlertDialogBuilder.setMessage(message);
        // The dialog created here is thrown away; callers get the builder and must create or show
        // it themselves.
        materialAlertDialogBuilder.create();
        return materialAlertDialogBuilder;
    }
}
