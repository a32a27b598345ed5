/*
 * Builds the JSON registry the auth code uses, with adapters for Date, StringValue, ByteSequence
 * and the two approval enums. The builder is created and configured once, under the class lock,
 * and kept in a static field. Each call to registry() then runs build() on that shared builder.
 */
package util.auth.adapter;

import java.util.Date;

import util.approval.ApprovalStatus;
import util.approval.AuthResponseView;
import util.auth.json.JsonBuilder;
import util.auth.json.JsonRegistry;
import util.data.ByteSequence;
import util.data.StringValue;

public final class JsonAdapters {
    private static JsonBuilder builder;

    public static synchronized JsonRegistry registry() {
        // Because the method is synchronized, concurrent first calls cannot both see null and
        // register the adapters twice.
        if (builder == null) {
            JsonBuilder prepared = new JsonBuilder().prepare();
            builder = prepared;
            prepared.configure();
            // Every type gets several adapters, registered in this fixed order. Which one serves a
            // given direction depends on how JsonBuilder treats repeated registrations for the
            // same class.
            builder.registerTypeAdapter(Date.class, new DateDeserializer());
            builder.registerTypeAdapter(Date.class, new DateSerializer());
            builder.registerTypeAdapter(StringValue.class, new KeyedPayloadReader());
            builder.registerTypeAdapter(StringValue.class, new EntitySerializer());
            builder.registerTypeAdapter(StringValue.class, new ByteStreamDeserializer());
            builder.registerTypeAdapter(ByteSequence.class, new ByteStreamSerializer());
            builder.registerTypeAdapter(ByteSequence.class, new ByteArraySerializer());
            builder.registerTypeAdapter(ByteSequence.class, new ByteArrayDeserializer());
            builder.registerTypeAdapter(ApprovalStatus.Outcome.class, new AcceptedSerializer());
            builder.registerTypeAdapter(AuthResponseView.Decision.class, new ResultSerializer());
        }
        // build() runs on every call, including calls after the first.
        return builder.build();
    }
}
