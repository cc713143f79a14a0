/*
 * Lets Room store an integer list in a single column as a comma-joined string and read it back.
 */
package com.valvidex.verbMate.roomAndViewModel;

import androidx.room.TypeConverter;

import java.util.ArrayList;

class Converters {
    @TypeConverter
    public ArrayList<Integer> ArrayListFromInt(String integers) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // The stored form starts with a comma, so the first split piece is empty and skipped;
        // ",3,7" gives [3, 7], and "" gives an empty list.
        String[] integerList = integers.split(",");
        for (String integer : integerList ) {
            if (!integer.isEmpty()) {
                arrayList.add(Integer.parseInt(integer));
            }
        }
        return arrayList;
    }

    @TypeConverter
    public String integerFromArrayList(ArrayList<Integer> arrayList) {
        String integers = "";
        for (Integer ints : arrayList ) {
             // Each value is prefixed with a comma: [3, 7] becomes ",3,7", and an empty list
             // becomes "".
             integers += "," + ints;
        }
        return integers;
    }


}
