/*
 * Converts a String-to-String HashMap to bytes with Java object serialization and back;
 * deserialize expects bytes that serialize wrote. Both methods catch their I/O and class errors
 * and return null, so callers must check the result.
 */
package com.zensadex.beaconstac.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class SerializableInterface {

    public static byte[] serialize(HashMap<String, String> data) {

        byte[] serializedData = null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteArrayOutputStream);
            objectStream.writeObject(data);
            objectStream.close();
            byteArrayOutputStream.close();
            // The array is read after close, so the ObjectOutputStream has flushed its buffered
            // bytes; closing a ByteArrayOutputStream leaves its contents readable.
            serializedData = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // do nothing
        }

        return serializedData;
    }

    /**
     * Function to deserialize data
     * @param serializedData Bytes produced by {@link #serialize(HashMap)}
     * @return Deserialized data, or null on failure
     */
    public static HashMap<String, String> deserialize(byte[] serializedData) {

        HashMap<String, String> data = null;

        try {
            // Bytes that do not start a serialization stream make the ObjectInputStream
            // constructor throw an IOException, so the method returns null.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedData);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked, so any serialized HashMap is accepted whatever its element
            // types.
            data = (HashMap<String, String>) objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
        }  catch (ClassNotFoundException | IOException e) {
            // do nothing
        }

        return data;
    }
}
