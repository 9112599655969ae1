package com.zensadex.beaconstac.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Interface to {@link android.content.SharedPreferences}
 */
public class MSSharedPreference {

    /**
     * Only static accessors exist, so instantiation is blocked.
     */
    private MSSharedPreference() {

    }

    /**
     * Put String value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   String value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean put(Context context, String key, String value) {
        // Mode 0 is Context.MODE_PRIVATE. All put/get methods without "Fact" in the name share the
        // SHARED_PREFERENCE_KEY file, which is separate from both fact files below.
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread and returns false if the write
        // fails. That result is passed straight to the caller.
        return editor.commit();
    }

    /**
     * Put a boolean value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Boolean value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean put(Context context, String key, boolean value) {
        // Each put opens its own editor and commits it. Writing several keys therefore costs one
        // disk write per key.
        SharedPreferences.Editor editor = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Put an int value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Integer value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean put(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Put a long value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Long value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean put(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Put a float value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Float value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean put(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Get String value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);
        return settings.getString(key, defValue);
    }

    /**
     * Get Boolean value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);
        return settings.getBoolean(key, defValue);
    }

    /**
     * Get Integer value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);

        // SharedPreferences.getInt throws ClassCastException when the key holds a value of another
        // type.
        try {
            return settings.getInt(key, defValue);
        } catch (ClassCastException e) {
            // Value was stored as a long; convert and store it as an int
            int retValue = (int) settings.getLong(key, defValue);
            // Rewriting the key as an int lets later reads skip this path. The commit result is
            // ignored, so a failed rewrite still returns the narrowed value.
            put(context, key, retValue);
            return retValue;
        }
    }

    /**
     * Get long value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static long getLong(Context context, String key, long defValue) {
        // Unlike getInt, there is no fallback here. A value stored under another type makes
        // getLong throw ClassCastException. The same holds for getString, getBoolean and getFloat.
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);
        return settings.getLong(key, defValue);
    }

    /**
     * Get float value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences settings = context.getSharedPreferences(MSConstants.SHARED_PREFERENCE_KEY, 0);
        return settings.getFloat(key, defValue);
    }

    // Facts management

    private static final String factsPrefs = "beaconstac.facts";
    /**
     * The facts file and the facts dictionary file are two independent preference files, so the
     * same key can exist in both with different values.
     */
    private static final String factsDict = "facts.dictionary";

    /**
     * Put String value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   String value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean setFact(Context context, String key, String value) {
        // setFact writes only to the facts file. getAllFacts reads only the dictionary file and
        // never returns these values, while getAllKeys does.
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Put a boolean value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Boolean value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean setFact(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsPrefs, 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Put an int value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Integer value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean setFact(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsPrefs, 0).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Put a long value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Long value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean setFact(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsPrefs, 0).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Put a float value in
     * {@link android.content.SharedPreferences}
     *
     * @param context Context of Activity/ Service
     * @param key     Key for the data
     * @param value   Float value to put in
     *                {@link android.content.SharedPreferences}
     * @return Has the operation been successful?
     */
    public static boolean setFact(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsPrefs, 0).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Get String value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static String getFact(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        return settings.getString(key, defValue);
    }

    /**
     * Get Boolean value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static boolean getFact(Context context, String key, boolean defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        return settings.getBoolean(key, defValue);
    }

    /**
     * Get Integer value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static int getFact(Context context, String key, int defValue) {
        // No long-to-int fallback here, unlike getInt. A mismatched stored type throws
        // ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        return settings.getInt(key, defValue);
    }

    /**
     * Get long value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static long getFact(Context context, String key, long defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        return settings.getLong(key, defValue);
    }

    /**
     * Get float value from
     * {@link android.content.SharedPreferences}
     *
     * @param context  Context of Activity/ Service
     * @param key      Key of the data
     * @param defValue The default value to provide in case no value found
     * @return The stored value, or defValue
     */
    public static float getFact(Context context, String key, float defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        return settings.getFloat(key, defValue);
    }

    /**
     * Merges both fact files into a new map. The dictionary file is read second, so on a duplicate
     * key its value wins. For example, "k"→"a" in facts and "k"→"b" in the dictionary gives
     * "k"→"b". Returns an empty map when both files are empty.
     */
    public static HashMap<String, Object> getAllKeys(Context context) {
        HashMap<String, Object> allKeys = new HashMap<>();
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        SharedPreferences settingsDict = context.getSharedPreferences(factsDict, 0);
        Map<String, ?> factsMap = settings.getAll();
        Iterator<?> iterator = factsMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<?, ?> pairs = (Entry<?, ?>) iterator.next();
            allKeys.put((String) pairs.getKey(), pairs.getValue());
        }
        factsMap.clear();
        factsMap = settingsDict.getAll();
        iterator = factsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> pairs = (Entry<?, ?>) iterator.next();
            allKeys.put((String) pairs.getKey(), pairs.getValue());
        }
        return allKeys;
    }

    /**
     * Empties both fact files. Neither commit result is returned, so callers get no indication
     * whether either write succeeded.
     */
    public static void clearAllKeys(Context context) {
        SharedPreferences settings = context.getSharedPreferences(factsPrefs, 0);
        SharedPreferences settingsDict = context.getSharedPreferences(factsDict, 0);
        SharedPreferences.Editor editor = settings.edit();
        Map<String, ?> factsMap = settings.getAll();
        Iterator<?> iterator = factsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> pairs = (Entry<?, ?>) iterator.next();
            editor.remove((String) pairs.getKey());
        }
        factsMap.clear();
        // On commit, an editor applies clear() before any removes, whatever order the calls were
        // made in.
        editor.clear();
        editor.commit();

        factsMap = settingsDict.getAll();
        // The dictionary file gets a separate editor because an editor only changes the file it
        // was obtained from.
        SharedPreferences.Editor editor2 = settingsDict.edit();
        iterator = factsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> pairs = (Entry<?, ?>) iterator.next();
            editor2.remove((String) pairs.getKey());
        }
        editor2.commit();
    }

    /**
     * Get all facts set till now
     * @param context Context of Activity/ Service
     * @return HashMap containing facts
     */
    public static HashMap<String, Object> getAllFacts(Context context) {
        // Reads only the dictionary file. Values written with setFact are not included, and the
        // result is a new map that is empty when no dictionary facts exist.
        HashMap<String, Object> allKeys = new HashMap<>();
        SharedPreferences settingsDict = context.getSharedPreferences(factsDict, 0);
        Map<String, ?> factsMap;
        Iterator<?> iterator;
        factsMap = settingsDict.getAll();
        iterator = factsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> pairs = (Entry<?, ?>) iterator.next();
            allKeys.put((String) pairs.getKey(), pairs.getValue());
        }
        return allKeys;
    }

    /**
     * Setting string facts in dictionary
     * @return boolean
     */
    public static boolean setFactDict(Context context, String key, String value) {
        // Values stored here are the ones returned by getAllFacts and getFactDict.
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Setting boolean facts in dictionary
     * @return boolean
     */
    public static boolean setFactDict(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsDict, 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Setting int facts in dictionary
     * @return boolean
     */
    public static boolean setFactDict(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsDict, 0).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Setting long facts in dictionary
     * @return boolean
     */
    public static boolean setFactDict(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsDict, 0).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Setting float facts in dictionary
     * @return boolean
     */
    public static boolean setFactDict(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(factsDict, 0).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Getting string facts from dictionary
     * @return string
     */
    public static String getFactDict(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        return settings.getString(key, defValue);
    }

    /**
     * Getting boolean facts from dictionary
     * @return boolean
     */
    public static boolean getFactDict(Context context, String key, boolean defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        return settings.getBoolean(key, defValue);
    }

    /**
     * Getting int facts from dictionary
     * @return int
     */
    public static int getFactDict(Context context, String key, int defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        return settings.getInt(key, defValue);
    }

    /**
     * Getting long facts from dictionary
     * @return long
     */
    public static long getFactDict(Context context, String key, long defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        return settings.getLong(key, defValue);
    }

    /**
     * Getting float facts from dictionary
     * @return float
     */
    public static float getFactDict(Context context, String key, float defValue) {
        SharedPreferences settings = context.getSharedPreferences(factsDict, 0);
        return settings.getFloat(key, defValue);
    }

}
