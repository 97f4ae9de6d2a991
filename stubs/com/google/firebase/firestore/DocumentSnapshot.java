/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore). toObject maps the data
 * onto the class's properties with Jackson, leaving out fields the class does not have.
 */
package com.google.firebase.firestore;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

public class DocumentSnapshot {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String mId;
    private final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public Map<String, Object> getData() {
        return mData;
    }

    public <T> T toObject(Class<T> valueType) {
        return MAPPER.convertValue(mData, valueType);
    }
}
