/*
 * Reads the raw JSON resource once into a map from each top-level key to a Manufacturer whose
 * IRButtons keep the array's order. The first successful getInstance(Context) call does all
 * parsing and may throw IOException or JSONException; the no-argument getInstance only returns
 * what that call built. Lookups are by exact key.
 */
package com.galnetor.freedishremote.ir.codes;

import android.content.Context;

import com.galnetor.freedishremote.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IR code table that ships with the app (res/raw/codes.json), loaded once: each manufacturer's
 * name maps to its buttons, each with a name, a carrier frequency and an on/off pattern.
 */
public class CodeManager {
    private static CodeManager instance;
    /**
     * Filled only in the constructor and only read after it.
     */
    private final HashMap<String, Manufacturer> manufacturers = new HashMap<String, Manufacturer>();

    private CodeManager(Context context) throws IOException, JSONException {
        InputStream in = context.getResources().openRawResource(R.raw.codes);
        JSONObject table;
        try {
            // The whole stream is collected before decoding so UTF-8 is decoded in one piece;
            // decoding each 4096-byte chunk alone could split a multibyte character.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, n);
            }
            table = new JSONObject(data.toString("UTF-8"));
        } finally {
            in.close();
        }
        Iterator<String> names = table.keys();
        while (names.hasNext()) {
            String name = names.next();
            // Each top-level value must be an array, else getJSONArray throws and the whole load
            // fails with nothing kept.
            JSONArray codes = table.getJSONArray(name);
            List<IRButton> buttons = new ArrayList<IRButton>();
            for (int i = 0; i < codes.length(); i++) {
                JSONObject code = codes.getJSONObject(i);
                // Each entry needs name, frequency and pattern; a missing key throws
                // JSONException. RemoteTest expects Samsung's power entry to yield an IRCommand
                // with frequency 38000 and a 67-element int array.
                JSONArray times = code.getJSONArray("pattern");
                int[] pattern = new int[times.length()];
                for (int j = 0; j < pattern.length; j++) {
                    pattern[j] = times.getInt(j);
                }
                buttons.add(new IRButton(code.getString("name"),
                        new IRCommand(code.getInt("frequency"), pattern)));
            }
            manufacturers.put(name, new Manufacturer(buttons));
        }
    }

    /**
     * If the constructor throws, instance stays null and the next call parses again; after a
     * success the same object is returned and the context is ignored.
     */
    public static synchronized CodeManager getInstance(Context context) throws IOException, JSONException {
        if (instance == null) {
            instance = new CodeManager(context);
        }
        return instance;
    }

    /**
     * Not synchronized and never loads: gives null until a getInstance(Context) call has
     * succeeded. RemoteTest calls it only after building Remote.
     */
    public static CodeManager getInstance() {
        return instance;
    }

    /**
     * Case-sensitive key match; an unknown name gives null.
     */
    public Manufacturer getManufacturer(String name) {
        return manufacturers.get(name);
    }
}
