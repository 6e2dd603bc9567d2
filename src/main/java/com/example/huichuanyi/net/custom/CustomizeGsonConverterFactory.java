package com.example.huichuanyi.net.custom;

import com.example.huichuanyi.bean.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for BaseResponse envelopes. A success envelope (code 200) is parsed into the
 * declared type; any other code becomes an ApiException carrying the envelope's code and msg.
 * Request bodies are prebuilt RequestBody objects, which Retrofit sends as they are, so this
 * factory converts responses only.
 */
public class CustomizeGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomizeGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomizeGsonConverterFactory create() {
        return new CustomizeGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Built for every response type, so every call through this Retrofit gets the envelope
        // check.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // A body that is not JSON throws JsonParseException, reported as a parse error.
                    JsonElement json = JsonParser.parseString(value.string());
                    // A top-level array or primitive has no envelope to check, so it goes straight
                    // to Gson.
                    if (json.isJsonObject()) {
                        JsonObject envelope = json.getAsJsonObject();
                        JsonElement code = envelope.get("code");
                        // An object without a code field counts as a success, the same as code
                        // 200.
                        if (code != null && code.getAsInt() != BaseResponse.SUCCESS) {
                            JsonElement msg = envelope.get("msg");
                            // A JSON null msg becomes "", so the message never reads "null".
                            throw new ApiException(code.getAsInt(),
                                    msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                        }
                    }
                    // Parses the tree already built, because value.string() has consumed the body.
                    return gson.fromJson(json, type);
                } finally {
                    // Closes the body on every path, including when ApiException is thrown.
                    value.close();
                }
            }
        };
    }
}
