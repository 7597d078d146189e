/*
 * Builds the sign-up body for a new user. Names, email and password always go under
 * data.attributes. The optional profile fields are added only when they are set. A meta block then
 * sets both terms flags to true and lists the chosen interests by numeric id.
 */
package com.fenlarix.api.serializers.user;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.enums.Interest;
import com.fenlarix.models.user.NewUser;

import java.io.IOException;

public class NewUserSerializer extends JsonSerializer<NewUser> {

    @Override
    public void serialize(NewUser value, JsonGenerator jg, SerializerProvider serializerProvider)
            throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeObjectFieldStart("attributes");
        jg.writeStringField("firstname", value.getFirstName());
        jg.writeStringField("lastname", value.getLastName());
        jg.writeStringField("email", value.getEmail());
        // The password is encoded to UTF-8 bytes and written through writeUTF8String, which emits
        // it as a JSON string value.
        jg.writeFieldName("password");
        byte[] password = value.getPassword().getBytes("UTF-8");
        jg.writeUTF8String(password, 0, password.length);
        // Null job, company and industry are left out of the body, not sent as JSON null.
        if (value.getJob() != null) {
            jg.writeStringField("title", value.getJob());
        }
        if (value.getCompany() != null) {
            jg.writeStringField("company", value.getCompany());
        }
        // it_year is sent only for a positive start year, so 0 or a negative value omits the
        // field.
        if (value.getStartYear() > 0) {
            jg.writeNumberField("it_year", value.getStartYear());
        }
        if (value.getIndustry() != null) {
            jg.writeStringField("industry", value.getIndustry());
        }
        jg.writeEndObject();
        jg.writeEndObject();
        // Both terms flags are always true.
        jg.writeObjectFieldStart("meta");
        jg.writeBooleanField("terms", true);
        jg.writeBooleanField("terms_shown", true);
        jg.writeArrayFieldStart("group_categories");
        // group_categories is an array of interest ids. For two interests with ids 3 and 5 it is
        // [3,5]; with no interests it is [].
        for (Interest interest : value.getInterests()) {
            jg.writeNumber(interest.getId());
        }
        jg.writeEndArray();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
