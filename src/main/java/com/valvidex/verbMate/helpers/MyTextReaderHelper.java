package com.valvidex.verbMate.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MyTextReaderHelper {
    private Context mContext;
    public MyTextReaderHelper(Context context) {
        mContext = context;
    }

    /**
     * Returns every line of the asset file in order; on an IOException it returns the lines read
     * so far, possibly none. The stream is closed either way.
     */
    public ArrayList<String> readLine(String filePath) {
        ArrayList<String> lines = new ArrayList<>();
       AssetManager assetManager = mContext.getAssets();
        try (InputStream inputStream = assetManager.open(filePath);
            // Uses the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ( (line = br.readLine()) != null ) {
               lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
